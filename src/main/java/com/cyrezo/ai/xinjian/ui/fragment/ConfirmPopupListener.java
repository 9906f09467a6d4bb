/*
 * Applies the nickname typed into the edit popup once the popup closes. On a confirmed dismiss,
 * the trimmed text is stored in the fragment's pendingNickname and passed to
 * presenter.loadAgentDetail; blank text shows a short toast instead.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import com.lxj.xpopup.core.BasePopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.dialog.modifyPopup;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import com.lxj.xpopup.interfaces.SimpleCallback;

class ConfirmPopupListener extends SimpleCallback {
    final MineFragment fragment;
    final modifyPopup popup;

    ConfirmPopupListener(MineFragment fragment, modifyPopup popup) {
        super();
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // A dismissal without confirmation changes nothing, and trimming makes whitespace-only
        // input count as empty.
        if (this.popup.getisConfirmed()) {
            String nickname = this.popup.getComment().trim();
            if (!nickname.isEmpty()) {
                this.fragment.pendingNickname = nickname;
                this.fragment.presenter.loadAgentDetail(nickname);
            } else {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.la));
            }
        }
    }
}
