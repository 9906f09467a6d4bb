package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.FortuneBagConfigBean
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean

class FortuneBagContract {
    interface View : BaseContract.View {
        /**
         * success is passed separately from the bean, so a null bean alone does not signal
         * failure.
         */
        fun onFortuneBagHistory(success: Boolean, fortuneBagHistoryBean: FortuneBagHistoryBean?) {}
        fun onFortuneBagConfig(fortuneBagConfig: FortuneBagConfigBean?) {}
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun loadFortuneBagConfig()
        fun receiveFortuneBag(fortuneBagId: String?, receiveId: String?)
    }
}
