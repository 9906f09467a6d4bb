package app.contract;

/**
 * Static helpers that take the recommend view as their first parameter.
 */
public final class AgentFollowViewHelper {
    public static void onHaveAgentChecked(AgentRecommendContract.AgentRecommendView view, boolean requestAllow) {
    }

    /**
     * Keeps followAgent's order: userId, then agentId.
     */
    public static void onFollowChanged(AgentRecommendContract.AgentRecommendView view, String userId, String agentId, boolean isSuccess) {
    }
}
