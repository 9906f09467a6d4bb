package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.TradeDetailBean;
import com.cyrezo.ai.xinjian.entity.pay.BillDetailRechargeBean;

/**
 * Bill screen contract: trade details and recharge bills are paged separately.
 */
public interface BillDetailContract {

    interface BillDetailView extends BaseContract.View {
        /**
         * The bean may be unusable when isSuccess is false; ext accompanies both outcomes.
         */
        void showTradeDetail(TradeDetailBean item, boolean isSuccess, String ext);

        void showRechargeBill(BillDetailRechargeBean item, boolean isSuccess, String ext);

    }

    interface BillDetailPresenter extends BaseContract.Presenter<BillDetailView> {
        /**
         * offset and limit page each list independently of the other.
         */
        void loadTradeDetails(int offset, int limit);

        void loadRechargeBills(int offset, int limit);
    }
}
