package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;

/**
 * A plain class rather than an interface, so it can only be referenced as an outer holder. The
 * nested interfaces are implicitly static.
 */
public class AgentCoupleContract {
    public interface AgentCopuleView extends BaseContract.View {

        void showCoupleError(int apiCode, String ext);

        void showCoupleStatus(int apiCode, String ext);

        /**
         * The random couple comes back with the ncpBlindId passed to bindAgentCouple or
         * queryCoupleList.
         */
        void showRandomCouple(AgentCoupleRandomBean item, String ncpBlindId);
        void showLoading(boolean isLoading);
    }

    public interface AgentCouplePresenter extends BaseContract.Presenter<AgentCopuleView> {
        /**
         * page and pageSize are Strings here, so callers format the numbers before calling.
         */
        void queryCoupleList(String ncpBlindId, String id, String page, String pageSize, int loadTriggerReason);

        void bindAgentCouple(String agentId, String ncpBlindId);

        void loadRandomCouple();

        void createCouple(String agentId, String agentImg, String agentName, String agentGender, String agentBirthday, int creatorType);
    }
}
