/*
 * Defines paged friend circle history: the presenter takes a nullable friend or agent id, tab type
 * and day plus an Int page, and the view must implement its single result callback.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean

class FriendCircleHistoryContract {
    interface View2 : BaseContract.View {
        fun onFriendCircleHistory(data: FriendCircleHistoryBean?)
    }

    interface Presenter : BaseContract.Presenter<View2> {
        fun loadFriendCircleHistory(friendOrAgentId: String?, tabType: String?, day: String?, page: Int)
    }
}
