package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;

/**
 * Contract for chat-chance results.
 */
public interface ChatChanceContract {

    interface ChatChanceView extends BaseContract.View {
       void showChatChance(ChatChanceResponse bean, boolean isSuccess, String ext);
       /**
        * tag is a boxed Integer and may be null; unboxing it throws NullPointerException.
        */
       void showChangeChance(Integer tag, ChangeChatChanceResponse bean, boolean isSuccess, String ext);

    }

    /**
     * Declares no methods beyond those inherited from BaseContract.Presenter.
     */
    interface ChatChancePresenter extends BaseContract.Presenter<ChatChanceView> {
    }
}
