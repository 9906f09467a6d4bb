package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.CharmRankListBean;
import com.cyrezo.ai.xinjian.entity.FeedPreviewBean;
import com.cyrezo.ai.xinjian.entity.HasNewUserBenefitBean;
import com.cyrezo.ai.xinjian.entity.SearchRecommendBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentTabListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.NewAgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;

import java.util.ArrayList;

/**
 * Contract for the home screen.
 */
public interface HomeContract {

    /**
     * Most callbacks report failure through the same method via isSuccess and ext, with no
     * separate error callback. Each implementation must therefore handle both outcomes there, and
     * should not use the bean when isSuccess is false.
     */
    interface HomeView extends BaseContract.View {
        void showRecommendList(boolean isRefresh, boolean isSuccess, String ext, NewAgentRecommendListBean newAgentRecommendListBean);

        /**
         * This callback has no isSuccess flag, so failures cannot reach the view through it.
         */
        void showCharmRank(ArrayList<CharmRankListBean.CharmRankBean> charmRankList);

        void showAgentTabs(AgentTabListBean agentTabList);

        void showHomeCard(FragmentHomeCardBean homeCard, boolean isSuccess, String ext);

        void showSearchRecommend(ArrayList<SearchRecommendBean> searchRecommendList, boolean isSuccess, String ext);

        void showShareMessages(ArrayList<cpShareMessage> messageList, boolean isSuccess, String ext);

        void showNewUserBenefit(HasNewUserBenefitBean benefitList, boolean isSuccess, String ext);

        /**
         * route is carried back, as loadHomeCards and loadAgentRecommend take one.
         */
        void showAgentRecommend(String route,  NewAgentRecommendListBean agentRecommendList, boolean isSuccess, String ext);

        /**
         * feedId is an int, while loadFeed takes agentId as a String and cpId as an int.
         */
        void showFeedPreview(String route, FeedPreviewBean feedPreview, boolean isSuccess, String ext, int feedId);

        void showHomeCardInfo(FragmentHomeCardInfoBean homeCardInfo, boolean isSuccess, String ext);
    }

    interface HomePresenter extends BaseContract.Presenter<HomeView> {

        void loadRecommend();

        void loadTabs();

        void loadRecommendCards();

        /**
         * index is an int position, kept apart from the tab strings.
         */
        void loadHomeCards(String route, String sourceTab, String encodedTab, int index);

        void loadAgentRecommend(String route, String sourceTab, String encodedTab);

        void loadFeedPage(String sourceTab, int cpId, int mode);

        /**
         * lookFromFloat, agentId, cpId and mode are all passed through unchanged in type.
         */
        void loadFeed(boolean lookFromFloat, String agentId, int cpId, int mode);

        void loadAgentCard(String agentIds);

        void checkNewUserBenefit();

        void loadUserBenefit();

        void refreshHome();
    }
}
