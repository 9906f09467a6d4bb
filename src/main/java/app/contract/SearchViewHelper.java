/*
 * Holds one static helper per SearchView callback except showSearchError, each taking the view's
 * parameter list after the view. SearchView has no default methods that forward to them.
 */
package app.contract;

import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;

/**
 * Final class of static helpers. Each one takes the view explicitly as its first parameter instead of being an
 * instance method.
 */
public final class SearchViewHelper {
    /**
     * The int here is named apiCode, where SearchView.showSearchResult names it agentCode.
     */
    public static void onSearchResult(SearchContract.SearchView view, int apiCode, SearchBean item) {
    }

    public static void onAgentResult(SearchContract.SearchView view, int apiCode, SearchAgentBean item) {
    }

    public static void onAgentPage(SearchContract.SearchView view, int apiCode, SearchAgentBean item) {
    }

    public static void onCommitResult(SearchContract.SearchView view, CommitSearchConversationBean bean) {
    }

    /**
     * Keeps the keywords, response and target order of showMessageResult.
     */
    public static void onMessageResult(SearchContract.SearchView view, String keywords, ChatDetailQueryMsgResponse item, int target) {
    }

    public static void onUserResult(SearchContract.SearchView view, int apiCode, SearchUserBean item) {
    }
}
