package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;

/**
 * Account lookup contract: one request and one result callback.
 */
public interface AccountContract {

    interface AccountView extends BaseContract.View {
        /**
         * Carries two independent flags, exist and bindAll, that the view reads separately.
         */
        void onAccountChecked(boolean exist, boolean bindAll);
    }

    interface AccountPresenter extends BaseContract.Presenter<AccountView> {
        void requestVerifyCode(String phone);
    }
}
