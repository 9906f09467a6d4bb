/*
 * Pairs a view that receives a captcha result flag and ext text with a presenter that sends a
 * captcha of an int type.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;

public interface CaptchaContract {

    interface CaptchaView extends BaseContract.View {
        void onCaptchaResult(boolean postcard, String ext);
    }

    interface Presenter extends BaseContract.Presenter<CaptchaView> {
        void sendCaptcha(int type);
    }
}
