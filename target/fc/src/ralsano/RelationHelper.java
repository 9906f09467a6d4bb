package ralsano;

import com.cyrezo.ai.xinjian.entity.RalsaNoBean;

// All methods are no-ops
public final class RelationHelper {
    /**
     * None of these methods reads view2 or any argument. Any value, including null, is accepted,
     * and nothing reaches the view.
     */
    public static void showLoadResult(RelationContract.View2 view2 , boolean isloadSuccess, String errorMsg){
    }

    public static void showRelation(RelationContract.View2 view2 , boolean showInitRelation, boolean showExpectedRelation,RalsaNoBean ralsaNo){
    }

    public static void showSaveResult(RelationContract.View2 view2 , boolean isloadSuccess, String errorMsg){
    }

    public static void showDeleteResult(RelationContract.View2 view2 , boolean success, String errorMsg){
    }

    public static void showAgentDetail(RelationContract.View2 view2 , boolean isloadSuccess, String intelligentAgentId, String titleForUser, String genderForUser,
                                       String initRelation, String supplementarySettings, String expectedRelation){
    }

    public static void showUpdateResult(RelationContract.View2 view2 , boolean isloadSuccess, String errorMsg){
    }

    public static void showFetchResult(RelationContract.View2 view2 , boolean isloadSuccess, String errorMsg){
    }
}
