/*
 * Empty default bodies for ActionListener's optional callbacks. Each method ignores its listener
 * and returns, so a listener that overrides only delete still works, and the other menu options
 * just close the popup.
 */
package com.cyrezo.ai.xinjian.dialog;

// 各回调的默认空实现
public final class MessageActionPopupKt {
    public static void handleRewind(MessageActionPopup.ActionListener listener) {}

    public static void handleCopy(MessageActionPopup.ActionListener listener) {}

    public static void handleMultiSelect(MessageActionPopup.ActionListener listener) {}

    public static void handleAddSticker(MessageActionPopup.ActionListener listener) {}

    public static void handleRevoke(MessageActionPopup.ActionListener listener) {}

    public static void handleReport(MessageActionPopup.ActionListener listener) {}

    public static void handleQuote(MessageActionPopup.ActionListener listener) {}

    public static void handleVoiceToText(MessageActionPopup.ActionListener listener) {}

    public static void handleActionI(MessageActionPopup.ActionListener listener) {}
}
