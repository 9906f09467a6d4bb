package chatdetail;

public final class RankHelper {
    // No-op
    public static void showRankInfo(ChatDetailContract.View2 view2, int rank, int charm){
    }
}
