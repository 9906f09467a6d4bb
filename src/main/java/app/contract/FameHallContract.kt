package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.FameHallBean

interface FameHallContract {
    interface Presenter : BaseContract.Presenter<View2> {
        fun loadFameHall()
    }

    interface View2 : BaseContract.View {
        /**
         * The list may be null, while errorMsg is never null.
         */
        fun onFameHallLoaded(resultCode: Int, errorMsg: String, fameHallBeanList: ArrayList<FameHallBean>?)
    }
}
