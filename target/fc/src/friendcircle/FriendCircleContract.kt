package friendcircle

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache

interface FriendCircleContract {
    interface FriendCircleView: BaseContract.View {
        fun onPublishResult(code: Int, message: String)
    }

    interface PublishPresenter : BaseContract.Presenter<FriendCircleView> {
        /**
         * Only images is non-nullable; content, mentioned user ids and topic ids may be null.
         */
        fun publishPost(
            content: String?,
            images: List<FriendCircleCache.ImageItem>,
            atUserIds: ArrayList<String>?,
            topicIds: ArrayList<String>?,
            permission: Int
        )
    }
}
