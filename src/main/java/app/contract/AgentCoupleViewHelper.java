package app.contract;

/**
 * Static helpers that take the couple view as their first parameter.
 */
public final class AgentCoupleViewHelper {
    public static void onCoupleResult(AgentCoupleContract.AgentCopuleView view, int apiCode, String ext) {
    }

    public static void onCoupleChecked(AgentCoupleContract.AgentCopuleView view, boolean exist) {
    }
}
