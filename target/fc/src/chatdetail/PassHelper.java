package chatdetail;

public final class PassHelper {
    // No-op
    public static void showPassResult(SettingsContract.View2 view2, boolean isPass, String id, String text){
    }
}
