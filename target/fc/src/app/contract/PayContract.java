package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.ActivityInfosBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderBean;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderStatusBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;

import java.util.ArrayList;

/**
 * Contract for payment and recharge.
 */
public interface PayContract {

    /**
     * Each data callback carries isSuccess and ext, so a failure arrives through the same method
     * as the data.
     */
    interface PayView extends BaseContract.View {
        void showPayOrder(PayOrderBean item, boolean isSuccess, String ext);

        /**
         * orderId is a String here and in payOrder and cancelOrder.
         */
        void showPayResult(String message, boolean isSuccess, String orderId);

        void showOrderStatus(PayOrderStatusBean item, boolean isSuccess, String ext);
        
        /**
         * isAgain is passed alongside isSuccess.
         */
        void showPayPostcard(boolean isSuccess, String ext, boolean isAgain, FriendCirclePostcardBean postcardBean);

        void showRechargeTypes(ArrayList<PayRechargeTypeBean> items, boolean isSuccess, String ext);

        void showActivityInfo(ActivityInfosBean item, boolean isSuccess, String ext);

        void showRechargeChannels(ArrayList<PayRechargeChannelBean> items, boolean isSuccess, String ext);
    }

    interface PayPresenter extends BaseContract.Presenter<PayView> {
        void loadPayRecords(int offset, int limit);

        void createPayOrder(String channel, String productId);

        void payOrder(String meta, String orderId);

        /**
         * orderId is a boxed Integer, unlike the String order ids elsewhere. Callers convert it,
         * and a null unboxes to NullPointerException.
         */
        void queryOrderStatus(Integer orderId);

        void cancelOrder(String orderId);

        void loadRechargeTypes();

        void loadActivities();

        void loadRechargeChannels();

        /**
         * This is a boolean toggle with no dedicated result callback.
         */
        void toggleAutoRecharge(boolean enable);
    }
}
