/*
 * Defines withdrawal: the presenter loads config, requests a withdrawal by point amount, or
 * submits one with name, bank name and bank code, all as strings. No view callback has a default,
 * so every view must implement all three.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.WithdrawalBean

interface WithdrawalContract {
    interface Presenter : BaseContract.Presenter<View2> {
        fun loadWithdrawalConfig()
        fun submitWithdrawal(pointAmount: String, name: String, bankName: String, bankCode: String)
        fun requestWithdrawal(pointAmount: String)
    }

    interface View2 : BaseContract.View {
        fun onWithdrawalInfo(withdrawalInfo: WithdrawalBean?)
        fun onWithdrawalSubmitted(success: Boolean,message: String)
        fun onWithdrawalResult(resultCode: Int, message: String?)
    }
}
