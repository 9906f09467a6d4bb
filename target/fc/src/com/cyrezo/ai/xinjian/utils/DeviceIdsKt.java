package com.cyrezo.ai.xinjian.utils;

public final class DeviceIdsKt {
  public static void onAaidReceived(
      OaidHelper.DeviceIdListener deviceIdListener, String aaid) {
    // do nothing
  }

  public static void onOaidReceived(
      OaidHelper.DeviceIdListener deviceIdListener, String oaid) {
    // do nothing
  }

  public static void onVaidReceived(
      OaidHelper.DeviceIdListener deviceIdListener, String vaid) {
    // do nothing
  }
}
