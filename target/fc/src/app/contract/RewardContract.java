package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;

public interface RewardContract {

    interface RewardView extends BaseContract.View {
        /**
         * success is a boxed Boolean. Unboxing a null in a condition throws NullPointerException,
         * so compare with Boolean.TRUE.
         */
        void showRewardResult(Boolean success, String ext, String msgId);

        void showRewardError(int apiCode, String ext);

        /**
         * This is a separate callback from showRewardError, so an empty list is not reported as an
         * error.
         */
        void showRewardEmpty();
    }

    interface RewardPresenter extends BaseContract.Presenter<RewardView> {
        void receiveReward(String taskId);

        void loadRewardList();

        void claimReward();
    }
}
