package com.cyrezo.ai.xinjian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrezo.ai.xinjian.ui.activity.FameHallActivity;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.OneKeyLoginActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.WithdrawalActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.AgentFriendListActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendRequestListActivity;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Maps in-app link paths to activities and marks which of them need a signed-in user before
 * opening.
 */
public class Router {
    public static final String SCHEME = "cyrezo://";
    // 单聊详情
    public static final String CHAT_SINGLE_DETAIL_PATH = "/chat/single_detail";
    // 双人聊天详情
    public static final String CHAT_COUPLE_DETAIL_PATH = "/chat/couple_detail";
    // 内置浏览器
    public static final String BUILTIN_WEBVIEW_PATH = "/builtin/webview";
    // 主页
    public static final String HOME_MAIN_PATH = "/home/main";
    // 登录
    public static final String USER_LOGIN_PATH = "/user/login";
    //提现
    public static final String USER_WITHDRAWAL_PATH = "/user/withdrawal";
    //个人主页
    public static final String PERSONAL_PAGE_PATH = "/user/personal_page";
    // 好友通讯录
    public static final String FRIEND_ADDRESS_BOOK_PATH = "/friend/address_book";
    // 添加好友申请列表
    public static final String FRIEND_REQUEST_LIST_PATH = "/friend/request_list";
    //好友详情
    public static final String FRIEND_DETAIL_PATH = "/friend/detail";
    //代理好友列表
    public static final String FRIEND_AGENT_PATH = "/friend/agent";
    //一对一消息
    public static final String ONEONE_CHAT_DETAIL_PATH = "/oneone/chatdetail";

    // 名人馆
    public static final String HALL_OF_FAME_PATH = "/hall_of_fame";
    public static final String ACTIVITY_SHARE_GOLD_PATH = "/activity/share-gold";
    public static final String GOLD_ACCOUNT_PATH = "/gold/account";
    /**
     * Several paths may share one activity. Share-gold reuses the web view, so its page comes from
     * query extras.
     */
    private static HashMap<String, Class> routes = new HashMap<>();
    /**
     * Paths not listed here open without a login check, even if they have a route.
     */
    private static ArrayList<String> loginRequiredPaths = new ArrayList<>();

    static {
        routes.put(CHAT_SINGLE_DETAIL_PATH, ChatDetailActivity.class);
        routes.put(CHAT_COUPLE_DETAIL_PATH, CPChatDetailActivity.class);
        routes.put(BUILTIN_WEBVIEW_PATH, WebViewActivity.class);
        routes.put(HOME_MAIN_PATH, MainActivity.class);
        routes.put(USER_LOGIN_PATH, OneKeyLoginActivity.class);
        routes.put(FRIEND_ADDRESS_BOOK_PATH, FriendListActivity.class);
        routes.put(FRIEND_REQUEST_LIST_PATH, FriendRequestListActivity.class);
        routes.put(FRIEND_DETAIL_PATH, FriendDetailActivity.class);
        routes.put(ONEONE_CHAT_DETAIL_PATH, PersonChatDetailActivity.class);
        routes.put(FRIEND_AGENT_PATH, AgentFriendListActivity.class);
        routes.put(HALL_OF_FAME_PATH, FameHallActivity.class);
        routes.put(PERSONAL_PAGE_PATH, PersonalPageActivity.class);

        routes.put(ACTIVITY_SHARE_GOLD_PATH, WebViewActivity.class);
        routes.put(GOLD_ACCOUNT_PATH, PayCentActicity.class);
        routes.put(USER_WITHDRAWAL_PATH, WithdrawalActivity.class);

        loginRequiredPaths.add(CHAT_SINGLE_DETAIL_PATH);
        loginRequiredPaths.add(CHAT_COUPLE_DETAIL_PATH);
        loginRequiredPaths.add(FRIEND_REQUEST_LIST_PATH);
        loginRequiredPaths.add(FRIEND_ADDRESS_BOOK_PATH);
        loginRequiredPaths.add(ONEONE_CHAT_DETAIL_PATH);
        loginRequiredPaths.add(FRIEND_AGENT_PATH);
        loginRequiredPaths.add(PERSONAL_PAGE_PATH);

        loginRequiredPaths.add(GOLD_ACCOUNT_PATH);
        loginRequiredPaths.add(USER_WITHDRAWAL_PATH);
    }

    public static void navigate(Context context, String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        Class target = routes.get(path);
        if (target != null) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            Intent intent = new Intent(context, target);
            // Every query parameter becomes a String extra. For a repeated key, only its first
            // value is kept.
            for (String queryParameterName : queryParameterNames) {
                String queryParameter = uri.getQueryParameter(queryParameterName);
                intent.putExtra(queryParameterName, queryParameter);
            }
            // Starting an activity from a non-Activity context, such as an application context or
            // a service, requires a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The login requirement is decided by the path alone, not by the target class.
            LoginGuard.startActivityOrLogin(context, intent, null, loginRequiredPaths.contains(path), true);
        }
    }
}
