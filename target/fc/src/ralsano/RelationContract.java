package ralsano;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;

public interface RelationContract {

    interface View2 extends BaseContract.View {
        void showInitResult(boolean isloadSuccess, String errorMsg);

        void showSaveResult(boolean isloadSuccess, String errorMsg);

        void showDeleteResult(boolean isloadSuccess, String errorMsg);

        /**
         * Unlike the other callbacks, this one has no errorMsg; a failure shows only as
         * isloadSuccess false.
         */
        void showAgentDetail(boolean isloadSuccess, String intelligentAgentId, String titleForUser, String genderForUser,
                             String initRelation, String supplementarySettings, String expectedRelation);

        void showUpdateResult(boolean isloadSuccess, String errorMsg);

        void showFetchResult(boolean isloadSuccess, String errorMsg);

        /**
         * The two flags share their names with the parameters of Presenter.updateDisplay.
         */
        void showRelation(boolean showInitRelation, boolean showExpectedRelation,RalsaNoBean ralsaNo);

    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void updateDisplay(boolean showInitRelation,boolean showExpectedRelation);

        void saveRelation(String agentId, String commonTagsInput);

        void submitRelation(String content, String s, String agentId, String tag, String user,String enableTags);

        void deleteRelation(String agentId);

        void loadAgentDetail(String intelligentAgentId);

        void loadRelation(String intelligentAgentId);

        void fetchRelation(String agentId);
    }
}
