package app.contract;

/**
 * Static helpers that take the recommend view as _this.
 */
public final class AgentFollowViewHelper {
    public static void onHaveAgentChecked(AgentRecommendContract.AgentRecommendView _this, boolean requestAllow) {
    }

    /**
     * Keeps followAgent's order: userId, then agentId.
     */
    public static void onFollowChanged(AgentRecommendContract.AgentRecommendView _this, String userId, String agentId, boolean isSuccess) {
    }
}
