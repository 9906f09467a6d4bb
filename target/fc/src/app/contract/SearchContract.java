package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;

/**
 * Groups the search screen's view callbacks and presenter calls; a presenter is bound to its
 * SearchView through BaseContract.Presenter.
 */
public interface SearchContract {

    interface SearchView extends BaseContract.View {
        void showSearchResult(int agentCode, SearchBean item);

        void showCommitResult(CommitSearchConversationBean bean);
        void showUserResult(int apiCode, SearchUserBean item);

        void showAgentResult(int apiCode, SearchAgentBean item);

        void showAgentPage(int apiCode, SearchAgentBean item);

        /**
         * The keywords and target come back with the result, so the view can tell which query a
         * late reply belongs to.
         */
        void showMessageResult(String keywords, ChatDetailQueryMsgResponse item, int target);
        void showSearchError(String ext);
    }

    interface SearchPresenter extends BaseContract.Presenter<SearchView> {
        void searchAgents(String word, int offset, int limit);
        void commitConversation(String agentId, String cvId);

        void loadSearchHistory(String keywords);

        void searchUsers(String word, int offset, int limit);

        /**
         * target is an int that showMessageResult also carries.
         */
        void searchMessages(String word, String cvId, String sessionId, int target);

        void loadMoreAgents(String word, int flag, int offset);
    }
}
