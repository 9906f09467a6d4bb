package app.contract;

/**
 * Static helpers that take the couple view as _this.
 */
public final class AgentCoupleViewHelper {
    public static void onCoupleResult(AgentCoupleContract.AgentCopuleView _this, int apiCode, String ext) {
    }

    public static void onCoupleChecked(AgentCoupleContract.AgentCopuleView _this, boolean exist) {
    }
}
