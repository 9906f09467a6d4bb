package contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListBean;

/**
 * Contract for choosing the agent of a good-morning / good-night clock.
 */
public interface ClockContract {

    interface ClockViewContract extends BaseContract.View {

        void showAgents(ClockAgentListBean data, boolean isloadSuccess, String errorMsg);
    }

    interface ClockPresenterContract extends BaseContract.Presenter<ClockViewContract> {

        void loadAgents();
    }
}
