package com.cyrezo.ai.xinjian.manager.im;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;

public interface ChatMsgListener {
    /**
     * Keys for IMMessageManager's listener map; registering under a used key replaces the earlier
     * listener.
     */
    String chatListKey = "im_customer_key_chatlistfragment";
    String agentDetailKey = "im_customer_key_agentchatdetail";
    String cpDetailKey = "im_customer_key_cpchatdetail";
    String oneOneDetailKey = "im_customer_key_oneonechatdetail";
    String chatRoomKey = "im_customer_key_chatroom";
    void onMessageReceived(ChatDetailQueryMsgResponse response);
}
