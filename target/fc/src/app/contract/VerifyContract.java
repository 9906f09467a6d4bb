package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;

/**
 * Contract for sending and checking a verification code.
 */
public interface VerifyContract {

    interface VerifyView extends BaseContract.View {
        /**
         * success and exist are separate flags, so a successful check can still report a missing
         * account.
         */
        void onVerifyResult(boolean success, boolean exist, String ext);
        void onVerifyError(boolean fromVerify, String msg);
    }

    interface VerifyPresenter extends BaseContract.Presenter<VerifyView> {
        void sendVerifyCode(String phone);
        /**
         * Only the code is passed.
         */
        void checkVerifyCode(String verifyCode);
    }
}
