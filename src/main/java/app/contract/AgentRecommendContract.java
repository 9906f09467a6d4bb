/*
 * Defines the recommended-agents screen. The presenter loads recommendations and categories,
 * refreshes or pages the list, loads one agent's detail, and follows or unfollows an agent. The
 * view receives the list, tips, a user with an int code, loading state and follow outcomes.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;

import java.util.List;
import java.util.Objects;

public interface AgentRecommendContract {

    interface AgentRecommendView extends BaseContract.View {
        void showAgentList(List<AgentRecommendItem> response);
        void showAgentTips(Objects message,boolean isSuccess,String ext);
        void showAgentUser(int message, UserInfoBean userInfoBean);
        void showLoadingState(boolean isLoading);
        /**
         * Parameter order matches followAgent and unfollowAgent, userId then the agent's id, with
         * the success flag added last.
         */
        void onFollowChanged(String userId,String targetId,boolean isSuccess);
    }
    interface AgentRecommendPresenter extends BaseContract.Presenter<AgentRecommendView> {
       void loadRecommendAgents();

       void loadCategories();

       void refreshAgents();
       void loadMoreAgents();
       void loadAgentDetail(String agentId);
       void followAgent(String userId,String agentId);
       void unfollowAgent(String userId,String agentId);


    }
}
