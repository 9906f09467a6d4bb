/*
 * Declares view callbacks and presenter requests for chat room membership: quitting, dismissing,
 * inviting, changing roles, muting, kicking and setting nicknames.
 */
package ralsano

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.chatroom.ChatRoomMemberListBean

interface ChatRoomContract2 {

    interface ChatRoomView : BaseContract.View {
        /**
         * Both list callbacks have empty default bodies, so a view overrides them only if it needs
         * them; every other callback must be implemented.
         */
        fun showMemberList(bean: ChatRoomMemberListBean?) {

        }

        fun showUserList(list: ArrayList<UserInfoBean>?) {

        }

        /**
         * Quit, mute, kick and dismiss callbacks identify a list position, while role updates name
         * the member by userId.
         */
        fun onQuitSuccess(position: Int)

        fun onRoleUpdated(userId: Int, role: Int)

        fun onMuteChanged(position: Int)

        fun onMemberKicked(position: Int)

        fun onRoomDismissed(position: Int)
    }

    interface MemberActionPresenter : BaseContract.Presenter<ChatRoomView> {

        fun quitRoom(roomId: String)

        fun dismissRoom(roomId: String)

        fun sendInvitation(inviteType: Int, roomId: String, userId: String, role: Int)

        fun setMemberRole(roomId: String, userId: String, role: Int)

        fun setMemberMute(roomId: String, userId: String, value: Int)

        /**
         * The only presenter call that takes a position, the same kind of value onMemberKicked
         * carries.
         */
        fun kickMember(roomId: String, userId: String, position: Int)

        fun setNickname( userId: String, nickname: String, roomId: Int)
    }
}
