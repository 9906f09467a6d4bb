/*
 * Receives, as static calls, the callbacks forwarded by the FriendCircleView default methods, one
 * helper per callback except showDeleteError. The forwarding view is passed first and the
 * callback's own arguments follow it.
 */
package app.contract;

import com.cyrezo.ai.xinjian.entity.FriendCircleBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;

import java.util.ArrayList;

/**
 * Final class of static helpers that take the friend circle view as their first parameter.
 * Parameter names differ from the view's, as in status versus success.
 */
public final class FriendCircleViewHelper {
    public static void onFriendCircleList(FriendCircleContract.FriendCircleView view, FriendCircleListBean bean) {
    }

    public static void onFriendCircleError(FriendCircleContract.FriendCircleView view, String ext) {
    }

    public static void onFriendCircleDetail(FriendCircleContract.FriendCircleView view, FriendCircleBean friendCircle, String ext) {
    }

    /**
     * Called from onPublishResult: status carries success, text carries the path and type carries
     * errCode.
     */
    public static void onPublishStatus(FriendCircleContract.FriendCircleView view, boolean status, String text, int type) {
    }

    public static void onRefreshResult(FriendCircleContract.FriendCircleView view, boolean status) {
    }

    /**
     * Takes a raw ArrayList; the view default passes an ArrayList of FriendCircleMessageBean, as
     * the default for onMessageList also does.
     */
    public static void onUnreadMessages(FriendCircleContract.FriendCircleView view, ArrayList items) {
    }

    public static void onMessageList(FriendCircleContract.FriendCircleView view, ArrayList items) {
    }

    /**
     * Called from showCommentResult with its ext as text and its path as id, so the two strings
     * keep that order.
     */
    public static void onCommentAdded(FriendCircleContract.FriendCircleView view, String text, String id) {
    }

    public static void onPostcard(FriendCircleContract.FriendCircleView view, FriendCirclePostcardBean item) {
    }

    /**
     * Reached from showInteract; onCommentReceived takes the same interact bean type, but from
     * showComment.
     */
    public static void onPraiseReceived(FriendCircleContract.FriendCircleView view, FriendCircleBean.FriendCircleInteract bean) {
    }

    public static void onCommentReceived(FriendCircleContract.FriendCircleView view, FriendCircleBean.FriendCircleInteract bean) {
    }

    public static void onPraiseResult(FriendCircleContract.FriendCircleView view, boolean status) {
    }

    public static void onUnreadCount(FriendCircleContract.FriendCircleView view, int count) {
    }

    public static void onDeleteResult(FriendCircleContract.FriendCircleView view, boolean status) {
    }

    /**
     * Reached from showZanError, with its errMsg passed as text.
     */
    public static void onPraiseCancelled(FriendCircleContract.FriendCircleView view, String text) {
    }
}
