/*
 * Declares the presenter and view pair for a voice call with an agent. The Presenter takes the
 * call requests, and the View gets each outcome back as an optional result, a Boolean success flag
 * and an error message. Both sides attach through BaseContract.
 */
package callcontract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.phone.BeginCallBean;
import com.cyrezo.ai.xinjian.entity.phone.CheckCallBean;

/**
 * Contract for the voice call with an agent.
 */
public interface PhoneCallContract {

    interface View extends BaseContract.View {

        void onStartCall(BeginCallBean beginCallBean, Boolean isSuccess, String errorMsg);

        void onCheckCall(CheckCallBean checkCallBean, Boolean isSuccess, String errorMsg);

        /**
         * The taskId delivered here has the same name as the first parameter of reportCallTask and
         * submitTask.
         */
        void onRequestCall(String taskId, Boolean isSuccess, String errorMsg);

        void onReportCallTask(Boolean isSuccess, String errorMsg);

        void onSubmitTask(Boolean isSuccess, String errorMsg, String callUuid);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void startCall(String agentId, String whoCall, String callReason);

        void checkCall();

        void requestCall(String convId, String userId, Boolean video, String agentId);

        void reportCallTask(String taskId, String convId, String agentId, String whoCall);

        void submitTask(String taskId, String message, String convId, String callUuid, String agentId);
    }
}
