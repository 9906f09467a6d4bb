package com.cyrezo.ai.xinjian.dialog;

// 各回调的默认空实现
public final class MessageActionPopupKt {
    /**
     * These methods ignore their listener and do nothing. handleActionI has no matching
     * ActionListener method.
     */
    public static void handleActionD(MessageActionPopup.ActionListener listener) {}

    public static void handleActionA(MessageActionPopup.ActionListener listener) {}

    public static void handleActionB(MessageActionPopup.ActionListener listener) {}

    public static void handleActionH(MessageActionPopup.ActionListener listener) {}

    public static void handleActionG(MessageActionPopup.ActionListener listener) {}

    public static void handleActionF(MessageActionPopup.ActionListener listener) {}

    public static void handleActionC(MessageActionPopup.ActionListener listener) {}

    public static void handleActionE(MessageActionPopup.ActionListener listener) {}

    public static void handleActionI(MessageActionPopup.ActionListener listener) {}
}
