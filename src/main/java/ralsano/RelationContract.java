/*
 * Pairs a View2 of outcome callbacks with a Presenter of requests. The requests load the RalsaNo
 * record and set, save, clear, archive, unpin or delete conversation state. Every View2 callback
 * except onRelationLoaded starts with a success flag.
 */
package ralsano;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;

public interface RelationContract {

    interface View2 extends BaseContract.View {
        void onNoDisturbResult(boolean isloadSuccess, String errorMsg);

        void onTopSwitchResult(boolean isloadSuccess, String errorMsg);

        void onRequestFinished(boolean isloadSuccess, String errorMsg);

        /**
         * Unlike the other result callbacks it carries no error message; it hands back the agent
         * id and the relation fields instead.
         */
        void onRelationSaved(boolean isloadSuccess, String intelligentAgentId, String titleForUser, String genderForUser,
                             String initRelation, String supplementarySettings, String expectedRelation);

        void onNoDisturbChanged(boolean isloadSuccess, String errorMsg);

        void onTopChanged(boolean isloadSuccess, String errorMsg);

        /**
         * The two flags share their names with the parameters of Presenter.loadRalsaNo.
         */
        void onRelationLoaded(boolean showInitRelation, boolean showExpectedRelation,RalsaNoBean ralsaNo);

    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadRalsaNo(boolean showInitRelation,boolean showExpectedRelation);

        void setConversationCover(String agentId, String commonTagsInput);

        void saveConversationSettings(String content, String s, String agentId, String tag, String user,String enableTags);

        void clearConversation(String agentId);

        void archiveConversation(String intelligentAgentId);

        void unpinConversation(String intelligentAgentId);

        void deleteConversation(String agentId);
    }
}
