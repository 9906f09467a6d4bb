package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class ChatDetailSendFeedBack {
}
