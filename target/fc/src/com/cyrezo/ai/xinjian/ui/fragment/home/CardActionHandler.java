package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.LoginGuard;

/**
 * 卡片item按钮跳转逻辑
 */
public class CardActionHandler {

    public CardActionHandler() {
    }

    // 处理点击事件
    public void handleAction(Context context, FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean item) {
        // item must not be null. A null action, an unknown actionType or a failed check does
        // nothing. Types must match exactly, including case.
        if (item.action != null && "chatDetail".equals(item.action.actionType)) {
            // 单聊详情
            Intent intent = new Intent(context, ChatDetailActivity.class);
            // chatroomID is sent as the agent id without an empty check.
            intent.putExtra("intelligentAgentId", item.action.chatroomID);
            LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
        } else if (item.action != null && "cpChatDetail".equals(item.action.actionType)) {
            // CP 聊天详情
            Intent intent = new Intent(context, CPChatDetailActivity.class);
            intent.putExtra("cpId", item.action.chatroomID);
            LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
        } else if (item.action != null && "jumpURL".equals(item.action.actionType) && !TextUtils.isEmpty(item.action.jumpURL)) {
            // 应用内网页
            WebViewActivity.start(context, item.action.jumpURL, item.itemDesc);
        } else if (item.action != null && "jumpURLwithLogin".equals(item.action.actionType) && !TextUtils.isEmpty(item.action.jumpURL)) {
            // 应用内网页，需要登录
            String jumpURL = item.action.jumpURL;
            // When not logged in, this only opens login, and this method does not open the page
            // afterwards.
            if (LoginGuard.isLoggedIn()) {
                WebViewActivity.start(context, jumpURL, item.itemDesc);
            } else {
                LoginGuard.gotoLogin(context);
            }
        } else if (item.action != null && "cpChatContent".equals(item.action.actionType) && !TextUtils.isEmpty(item.action.chatroomID)) {
            // CP 分享内容详情
            Intent intent = new Intent(context, CPChatDetailActivity.class);
            // Here chatroomID is the share id and cpId is empty. openShareMessage sends the same
            // extras with a real cpId.
            intent.putExtra("cpId", "");
            intent.putExtra("shareId", item.action.chatroomID);
            intent.putExtra("roomType", "cpcontent");
            LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
        }
    }

    public void openShareMessage(Context context, cpShareMessage item) {
        Intent intent = new Intent(context, CPChatDetailActivity.class);
        intent.putExtra("cpId", item.getCpId());
        intent.putExtra("shareId", item.getShareId());
        intent.putExtra("roomType", "cpcontent");
        LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
    }
}
