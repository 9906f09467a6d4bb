/*
 * Pairs a presenter that loads a user's agent friends by page size with a view that must handle a
 * possibly null result bean.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean

class AgentFriendContract {
    interface View2 : BaseContract.View {
        fun onUserAgentFriend(data: UserAndAgentFriendBean?)
    }

    interface Presenter : BaseContract.Presenter<View2> {
        fun loadUserAgentFriend(pageSize: Int)
    }
}
