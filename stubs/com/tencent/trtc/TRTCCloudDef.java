// Stand-in for the Tencent TRTC SDK's parameter types (not the real SDK).
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String strRoomId;
        public String userSig;
    }

    public static class TRTCVolumeInfo {
        public String userId;
    }

    public static class TRTCAudioVolumeEvaluateParams {
    }
}
