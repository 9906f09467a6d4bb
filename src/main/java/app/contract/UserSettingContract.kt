/*
 * Defines user settings: the presenter loads settings by a nullable name and updates one setting
 * by type with two nullable flags. The view must implement both callbacks, which report success,
 * an optional error message and nullable Boolean values.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract

class UserSettingContract {
    interface View : BaseContract.View {
        fun onSettingLoaded(success: Boolean, errorMsg: String?, agentFriendRequestStatus: Boolean?, invitationMessageTyting: Boolean?)
        fun onSettingUpdated(success: Boolean, errorMsg: String?, enabled: Boolean?, isFlap: Boolean?)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun loadUserSetting(name: String?)
        /**
         * isCircleVisible and isDynamicVisible are nullable Booleans, so either may be passed as
         * null.
         */
        fun updateUserSetting(type: String?, isCircleVisible: Boolean?, isDynamicVisible: Boolean?)
    }
}
