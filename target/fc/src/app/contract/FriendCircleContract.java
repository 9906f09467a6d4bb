package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.FriendCircleBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;

import java.util.ArrayList;

/**
 * Contract for the friend circle screen.
 */
public interface FriendCircleContract {

    /**
     * Deletion failures go to showDeleteError; other failures are reported through
     * showFriendCircleError.
     */
    interface FriendCircleView extends BaseContract.View {
        void showFriendCircleList(FriendCircleListBean bean);

        void showFriendCircleError(String ext);

        void showFriendCircle(FriendCircleBean friendCircle, String ext);

        /**
         * errCode accompanies the success flag, and the path is returned with it.
         */
        void onPublishResult(boolean success, String path, int errCode);

        void onRefreshResult(boolean success);

        void showUnreadMessages(ArrayList<FriendCircleMessageBean> items);

        void showMessageList(ArrayList<FriendCircleMessageBean> items);

        void showCommentResult(String ext, String path);

        void showPostcard(FriendCirclePostcardBean item);

        void showInteract(FriendCircleBean.FriendCircleInteract bean);

        void showComment(FriendCircleBean.FriendCircleInteract bean);

        void onPraiseResult(boolean success);

        /**
         * count is a plain int.
         */
        void showUnreadCount(int count);

        void onDeleteResult(boolean success);

        void showDeleteError(String ext);
    }

    interface FriendCirclePresenter extends BaseContract.Presenter<FriendCircleView> {
        void loadFriendCircleList();

        void loadFriendCircleDetail(String id);

        void loadFriendCircleInfo(String id);

        /**
         * errCode is an input here and is also reported back by onPublishResult.
         */
        void publishFriendCircle(boolean activated, String ext, int errCode);

        void clearUnread();

        void loadUnreadMessages();

        void commentFriendCircle(String fcId, String commentId);

        void deleteFriendCircle(String fcId);

        /**
         * Praise and cancelPraise both take only fcId, so the presenter cannot tell repeated taps
         * apart by argument.
         */
        void praiseFriendCircle(String fcId);

        void cancelPraise(String fcId);

        /**
         * page and count are ints used for paging; text is the first argument.
         */
        void loadFriendCircleComments(String text, int page, int count);

        void loadPostcard();

        void loadPrivacySetting();

        /**
         * type is an int passed alongside commentId.
         */
        void deleteComment(String commentId, int type);

        void publishWithImages(String age, String gender, String city, String areaCode, String sex);

        void loadMoreFriendCircle();
    }
}
