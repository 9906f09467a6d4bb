/*
 * Declares DeviceIdListener, a nested interface with no methods of its own.
 */
package com.cyrezo.ai.xinjian.utils;

public class OaidHelper {
  public interface DeviceIdListener {
  }
}
