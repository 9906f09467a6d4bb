package app.contract;

import com.cyrezo.ai.xinjian.entity.FriendCircleBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;

import java.util.ArrayList;

/**
 * Final class of static helpers that take the friend circle view as _this. Parameter names differ
 * from the view's, as in status versus success.
 */
public final class FriendCircleViewHelper {
    public static void onFriendCircleList(FriendCircleContract.FriendCircleView _this, FriendCircleListBean bean) {
    }

    public static void onFriendCircleError(FriendCircleContract.FriendCircleView _this, String ext) {
    }

    public static void onFriendCircleDetail(FriendCircleContract.FriendCircleView _this, FriendCircleBean friendCircle, String ext) {
    }

    /**
     * The order is status, text, type, matching onPublishResult's success, path, errCode.
     */
    public static void onPublishStatus(FriendCircleContract.FriendCircleView _this, boolean status, String text, int type) {
    }

    public static void onRefreshResult(FriendCircleContract.FriendCircleView _this, boolean status) {
    }

    /**
     * items is a raw ArrayList. Passing it to showUnreadMessages is an unchecked conversion, so
     * elements that are not FriendCircleMessageBean fail only when read.
     */
    public static void onUnreadMessages(FriendCircleContract.FriendCircleView _this, ArrayList items) {
    }

    /**
     * This is raw as well, so the same unchecked conversion applies here.
     */
    public static void onMessageList(FriendCircleContract.FriendCircleView _this, ArrayList items) {
    }

    public static void onCommentAdded(FriendCircleContract.FriendCircleView _this, String text, String id) {
    }

    public static void onPostcard(FriendCircleContract.FriendCircleView _this, FriendCirclePostcardBean item) {
    }

    public static void onPraiseReceived(FriendCircleContract.FriendCircleView _this, FriendCircleBean.FriendCircleInteract bean) {
    }

    public static void onCommentReceived(FriendCircleContract.FriendCircleView _this, FriendCircleBean.FriendCircleInteract bean) {
    }

    public static void onPraiseResult(FriendCircleContract.FriendCircleView _this, boolean status) {
    }

    public static void onUnreadCount(FriendCircleContract.FriendCircleView _this, int count) {
    }

    public static void onDeleteResult(FriendCircleContract.FriendCircleView _this, boolean status) {
    }

    /**
     * Takes a String, while FriendCircleView has no callback with that shape.
     */
    public static void onPraiseCancelled(FriendCircleContract.FriendCircleView _this, String text) {
    }
}
