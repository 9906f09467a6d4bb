// Stand-in for the Tencent TRTC SDK's device manager (not the real SDK): touches no audio device.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public void setSystemVolumeType(TXSystemVolumeType type) {
    }

    public enum TXSystemVolumeType {
        TXSystemVolumeTypeMedia
    }
}
