package com.cyrezo.ai.xinjian.utils;

import android.text.TextUtils;
import android.view.View;

/**
 * 防止按钮连续多次点击
 */
public abstract class SafeClickListener implements View.OnClickListener {
  // 两次点击按钮之间的点击间隔不能少于1000毫秒
  private long delayTime = 1000;
  private static long wholeDelayTime = 1000;
  private static long lastWholeClickTime;
  private long lastClickTime = 0;
  private boolean isWhole = false;
  private boolean checkBindMobile = false;

  public SafeClickListener() {
    this(1000);
  }

  public SafeClickListener(long delayTime) {
    this(delayTime, false, false);
  }

  public SafeClickListener(long delayTime, boolean isWhole) {
    this(delayTime, isWhole, false);
  }

  public SafeClickListener(long delayTime, boolean isWhole, boolean checkBindMobile) {
    this.checkBindMobile = checkBindMobile;
    this.isWhole = isWhole;
    if (isWhole) {
      wholeDelayTime = delayTime;
    } else {
      this.delayTime = delayTime;
    }
  }

  @Override
  public void onClick(View v) {
    if (checkBindMobile && LoginGuard.isLoggedIn() && TextUtils.isEmpty(LoginSession.instance.getMobile())) {
      LoginGuard.redirectToBindMobileIfNeeded(v.getContext());
    } else {
      long currentTime = System.currentTimeMillis();
      if (isWhole) {
        if (currentTime - lastWholeClickTime > wholeDelayTime) {
          lastWholeClickTime = currentTime;
          onSafeClick(v);
        }
      } else {
        if (currentTime - lastClickTime > delayTime) {
          lastClickTime = currentTime;
          onSafeClick(v);
        }
      }
    }
  }

  protected abstract void onSafeClick(View v);
}
