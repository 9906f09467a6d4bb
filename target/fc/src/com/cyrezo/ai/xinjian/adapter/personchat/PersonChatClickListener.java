package com.cyrezo.ai.xinjian.adapter.personchat;

import android.view.View;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;

/**
 * Captures bind-time values for a picture row and hands them to the static toggle on click.
 * selectionMode is frozen at construction, so a rebind is needed for the listener to see a mode
 * change.
 */
public final class PersonChatClickListener implements View.OnClickListener {
    public final PersonChatDetailListAdapter adapter;
    public final boolean selectionMode;
    public final String pictureUrl;
    public final PersonChatDetailListAdapter.PictureViewHolder holder;
    public final ChatDetailMessage message;

    public PersonChatClickListener(PersonChatDetailListAdapter adapter, boolean selectionMode, String pictureUrl,
            PersonChatDetailListAdapter.PictureViewHolder holder, ChatDetailMessage message) {
        this.adapter = adapter;
        this.selectionMode = selectionMode;
        this.pictureUrl = pictureUrl;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        PersonChatDetailListAdapter.togglePictureSelectionFor(adapter, selectionMode, pictureUrl, holder, message, view);
    }
}
