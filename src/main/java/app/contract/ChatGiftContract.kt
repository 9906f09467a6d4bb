/*
 * Declares gift sending: the presenter sends a gift to a friend with count, visibility and a
 * couple flag, and can switch gifting on or off; the view receives gift info and send results.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.ChatGiftBean

class ChatGiftContract {
    interface View2 : BaseContract.View {
        /**
         * Empty default bodies let a view override only the callbacks it needs.
         */
        fun onGiftInfo(giftInfo: ChatGiftBean?) {}
        fun onGiftResult(
            success: Boolean, message: String?, isCouple: Boolean, url: String,
            userName: String?
        ) {}
    }

    interface Presenter : BaseContract.Presenter<View2> {
        fun sendGift(friendId: String?, count: String, visibility: String, isCouple: Boolean)
        fun setGiftEnabled(enabled: Boolean)
    }
}
