/*
 * Calls showAdFreePopup on the chat activity when a text row's header icon is tapped, reaching it
 * through the item listener's adapter; does nothing while no activity is set.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.view.View;

import com.cyrezo.ai.xinjian.utils.SafeClickListener;

class AgentHeaderClickListener extends SafeClickListener {
    final ChatDetailItemListener itemListener;

    AgentHeaderClickListener(final ChatDetailItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void onSafeClick(View v) {
        if (itemListener.chatAdapter.activity != null) {
            itemListener.chatAdapter.activity.showAdFreePopup();
        }
    }
}
