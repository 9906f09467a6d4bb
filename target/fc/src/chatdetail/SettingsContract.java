package chatdetail;

import com.cyrezo.ai.xinjian.base.BaseContract;

import java.util.ArrayList;

public interface SettingsContract {

    /**
     * Adds showLoading; the other callbacks report a success flag together with an error message.
     */
    interface View2 extends BaseContract.View {
        void showLoading();

        void showSaveResult(boolean isloadSuccess, String errorMsg,String chatRoomId);


        void showList(ArrayList<String> memberList, boolean isloadSuccess, String errorMsg);

        void showCheckResult(boolean isloadSuccess, String errorMsg);

        void showUpdateResult(boolean isloadSuccess, String errorMsg, String molelId);
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void updateSetting(String chatRoomId,int intelligentId, String lang, String skinId);


        /**
         * intelligentId is a String here, while updateSetting takes it as an int.
         */
        void saveSettings(String intelligentId, String lang, String typeKey);

        void checkPassword(String videoFileUrl, String playTime);

        void deleteSetting(String agentId);
        void loadSettings();

        void submitSettings(String inviter, String model, String prompt, String agentId, String type);
    }
}
