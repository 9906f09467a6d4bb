/*
 * Defines the friend circle screen. The presenter loads lists, details, comments, unread messages,
 * postcards and privacy settings, and it publishes, comments, praises, deletes and pages posts.
 * Every view method has a default body. All but showDeleteError forward to a
 * FriendCircleViewHelper static, passing the view itself first, so an implementation overrides
 * only the callbacks it handles.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.FriendCircleBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;

import java.util.ArrayList;

public interface FriendCircleContract {

    /**
     * Overriding a default replaces its helper call for that one callback only; the other defaults
     * keep forwarding.
     */
    interface FriendCircleView extends BaseContract.View {
        default void showFriendCircleList(FriendCircleListBean bean) { FriendCircleViewHelper.onFriendCircleList(this, bean); }

        default void showFriendCircleError(String ext) { FriendCircleViewHelper.onFriendCircleError(this, ext); }

        /**
         * Forwards to onFriendCircleDetail, not to a same-named helper, and keeps the argument
         * order friendCircle then ext.
         */
        default void showFriendCircle(FriendCircleBean friendCircle, String ext) { FriendCircleViewHelper.onFriendCircleDetail(this, friendCircle, ext); }

        /**
         * Forwards to onPublishStatus, where path arrives as text and errCode arrives as type.
         */
        default void onPublishResult(boolean success, String path, int errCode) { FriendCircleViewHelper.onPublishStatus(this, success, path, errCode); }

        default void onRefreshResult(boolean success) { FriendCircleViewHelper.onRefreshResult(this, success); }

        default void showUnreadMessages(ArrayList<FriendCircleMessageBean> items) { FriendCircleViewHelper.onUnreadMessages(this, items); }

        default void showMessageList(ArrayList<FriendCircleMessageBean> items) { FriendCircleViewHelper.onMessageList(this, items); }

        /**
         * Forwards to onCommentAdded: ext becomes the helper's text and path becomes its id.
         */
        default void showCommentResult(String ext, String path) { FriendCircleViewHelper.onCommentAdded(this, ext, path); }

        default void showPostcard(FriendCirclePostcardBean item) { FriendCircleViewHelper.onPostcard(this, item); }

        /**
         * Praise interactions go to onPraiseReceived, while showComment sends the same bean type
         * to onCommentReceived.
         */
        default void showInteract(FriendCircleBean.FriendCircleInteract bean) { FriendCircleViewHelper.onPraiseReceived(this, bean); }

        default void showComment(FriendCircleBean.FriendCircleInteract bean) { FriendCircleViewHelper.onCommentReceived(this, bean); }

        default void onPraiseResult(boolean success) { FriendCircleViewHelper.onPraiseResult(this, success); }

        default void showUnreadCount(int count) { FriendCircleViewHelper.onUnreadCount(this, count); }

        default void onDeleteResult(boolean success) { FriendCircleViewHelper.onDeleteResult(this, success); }

        /**
         * Its default body is empty, so a delete error reaches a view only if that view overrides
         * this method.
         */
        default void showDeleteError(String ext) { }

        /**
         * Forwards to onPraiseCancelled, with errMsg passed as the helper's text.
         */
        default void showZanError(String errMsg) { FriendCircleViewHelper.onPraiseCancelled(this, errMsg); }
    }

    interface FriendCirclePresenter extends BaseContract.Presenter<FriendCircleView> {
        void loadFriendCircleList();

        void loadFriendCircleDetail(String id);

        void loadFriendCircleInfo(String id);

        void publishFriendCircle(boolean activated, String ext, int errCode);

        void clearUnread();

        void loadUnreadMessages();

        void commentFriendCircle(String fcId, String commentId);

        void deleteFriendCircle(String fcId);

        void praiseFriendCircle(String fcId);

        void cancelPraise(String fcId);

        void loadFriendCircleComments(String text, int page, int count);

        void loadPostcard();

        void loadPrivacySetting();

        void deleteComment(String commentId, int type);

        void publishWithImages(String age, String gender, String city, String areaCode, String sex);

        void loadMoreFriendCircle();
    }
}
