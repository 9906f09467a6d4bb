/*
 * Runnable that dismisses the scene popup it holds, posted after a scene is picked.
 */
package com.cyrezo.ai.xinjian.dialog;

class DismissTask implements Runnable {
    final CPChatSceneSelectPopup popup;

    DismissTask(CPChatSceneSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.dismiss();
    }
}
