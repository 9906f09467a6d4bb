/*
 * Opens the logged-in user's personal page, by the session's user id, when a text row's user
 * avatar is tapped; the adapter builds and starts the intent.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.view.View;

import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

class UserAvatarClickListener extends SafeClickListener {
    final ChatDetailItemListener itemListener;

    UserAvatarClickListener(final ChatDetailItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void onSafeClick(View v) {
        itemListener.chatAdapter.openPersonalPage(LoginSession.instance.getUserId());
    }
}
