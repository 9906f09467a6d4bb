package chatdetail;

import com.cyrezo.ai.xinjian.base.BaseContract;

import java.util.ArrayList;

public interface SettingsContract {

    /**
     * Adds onReload; the other callbacks report a success flag together with an error message.
     */
    interface View2 extends BaseContract.View {
        void onReload();

        void onFeedbackSubmitted(boolean isloadSuccess, String errorMsg,String chatRoomId);


        void onRecommendations(ArrayList<String> memberList, boolean isloadSuccess, String errorMsg);

        void onReplaceResult(boolean isloadSuccess, String errorMsg);

        void onFeedbackUpdated(boolean isloadSuccess, String errorMsg, String molelId);
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadRecommendations(String chatRoomId,int intelligentId, String lang, String skinId);


        /**
         * intelligentId is a String here, while loadRecommendations takes it as an int.
         */
        void submitFeedback(String intelligentId, String lang, String typeKey);

        void updateFeedback(String videoFileUrl, String playTime);

        void loadCommentOptions(String agentId);
        void reloadView();

        void replaceMessage(String inviter, String model, String prompt, String agentId, String type);
    }
}
