/*
 * Binds a presenter that queries couple details by a required agent id to a view that must accept
 * a nullable detail bean.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean

interface CoupleContract {
    interface Presenter : BaseContract.Presenter<View2> {
        fun queryCouple(agentBigWorldId: String)
    }

    interface View2 : BaseContract.View {
        fun onCoupleDetail(data: CoupleDetailBean?)
    }
}
