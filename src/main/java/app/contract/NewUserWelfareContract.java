/*
 * Pairs a view that receives new-user welfare data, with a success flag first and ext text last,
 * with a presenter that loads it.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean;

public interface NewUserWelfareContract {

    interface NewUserWelfareView extends BaseContract.View {
        void showNewUserWelfare(boolean isSuccess, NewUserWelfareBean newUserWelfareBean, String ext);
    }
    interface Presenter extends BaseContract.Presenter<NewUserWelfareView> {
        void loadNewUserWelfare();

    }
}
