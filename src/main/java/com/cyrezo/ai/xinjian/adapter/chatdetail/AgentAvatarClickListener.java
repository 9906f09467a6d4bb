/*
 * Opens the agent's personal page when a text row's agent avatar is tapped, reaching the chat
 * activity through the item listener's adapter; does nothing while no activity is set.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.view.View;

import com.cyrezo.ai.xinjian.utils.SafeClickListener;

class AgentAvatarClickListener extends SafeClickListener {
    final ChatDetailItemListener itemListener;

    AgentAvatarClickListener(final ChatDetailItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void onSafeClick(View v) {
        if (itemListener.chatAdapter.activity != null) {
            itemListener.chatAdapter.activity.openPersonalPage();
        }
    }
}
