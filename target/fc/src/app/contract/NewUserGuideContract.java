package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.NewUserGoldCheckBean;
import com.cyrezo.ai.xinjian.entity.UserGuideBean;

/**
 * Contract for the new user guide.
 */
public interface NewUserGuideContract {

    interface NewUserGuideView extends BaseContract.View {
        /**
         * isGoldget is a boxed Boolean separate from isSuccess. Unboxing a null throws
         * NullPointerException.
         */
        void showNewUserGold(Boolean isGoldget, boolean isSuccess, String ext,NewUserGoldCheckBean newUserGoldCheckBean);
        void showUserGuide(UserGuideBean newUserGoldCheckBean);
        /**
         * allowSkip comes with the check result, apart from skipGuide on the presenter.
         */
        void showGoldCheck(NewUserGoldCheckBean newUserGoldCheckBean, boolean allowSkip, String ext);
    }
    interface NewUserGuidePresenter extends BaseContract.Presenter<NewUserGuideView> {
        void loadNewUserGold();
        void checkNewUserGold(NewUserGoldCheckBean newUserGoldCheckBean);
        void receiveNewUserGold();
        void loadUserGuide();

        void finishGuide();

        void skipGuide();
    }
}
