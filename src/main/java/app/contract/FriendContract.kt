/*
 * Covers the friend screen: the presenter loads friend requests, agent friends, friends,
 * recommended agents and user info, and changes friendships by replying, deleting, setting remarks
 * or updating privacy. The view lists a callback per kind of result, each with an empty default,
 * so an implementer overrides only the ones it shows. Action callbacks carry the target user id
 * with a success flag and a non-null message, so a view can tell which user an outcome concerns.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.entity.friend.AgentFriendBean
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestListBean
import com.cyrezo.ai.xinjian.entity.friend.FriendListBean
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean

interface FriendContract {
    interface Presenter : BaseContract.Presenter<View2> {
        fun loadFriendRequests()
        fun loadAgentFriends()
        fun loadFriendList()
        fun loadRecommendAgents()
        fun loadUserInfo(uuid: String)
        /**
         * friendUuid and status are required, while content may be null.
         */
        fun replyFriendRequest(friendUuid: String, status: String, content: String?)

        fun updateFriendPrivacy(isProfileHide: Boolean, isCircleHide: Boolean)

        fun deleteFriend(userUuid: String)
        fun setFriendRemark(friendUuid: String, remark: String?)
        /**
         * Unlike loadAgentFriends, this takes a friend uuid with explicit page and size, so the
         * caller keeps track of paging.
         */
        fun loadFriendPage(friendUuid: String, page: Int, size: Int)
    }

    interface View2 : BaseContract.View {
        fun onAgentRecommend(data: AgentRecommendListBean?) {}
        fun onFriendList(data: FriendListBean?) {}
        fun onFriendRequestList(data: FriendAndAgentRequestListBean?) {}
        fun onUserInfo(data: UserInfoBean?) {}
        fun onAgentFriendList(data: ArrayList<AgentFriendBean>?) {}
        /**
         * Shares its list type with onAgentFriendList, so only the callback name tells the two
         * results apart.
         */
        fun onAgentFriendPage(data: ArrayList<AgentFriendBean>?) {}
        /**
         * remark and actionType come back with the outcome, letting one callback report several
         * kinds of action.
         */
        fun onFriendActionResult(userId: String, remark: String?, actionType: String, success: Boolean, msg: String) {}
        fun onFriendRequest(data: FriendRequestBean?) {}
        fun onFriendReplied(userId: String, success: Boolean, msg: String) {}
        fun onFriendDeleted(userId: String, success: Boolean, msg: String) {}
    }
}
