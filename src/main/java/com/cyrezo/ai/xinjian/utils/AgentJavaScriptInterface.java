/*
 * Bridges a WebView page to the app: page script calls the @JavascriptInterface methods to read
 * session and agent state, open screens, share, track events or post EventBus events that native
 * screens subscribe to. Agent JSON reaches native code in two ways: createAgentSuccess and
 * agentInfoChanged post it as events, and setAgentInfo stores it in the static AgentInfoHolder,
 * which getAgentInfo reads back for the page.
 */
package com.cyrezo.ai.xinjian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.sharedialog.ShareDialogLauncher;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;

import event.AgentInfoChangedEvent;
import event.AgentInfoEvent;
import events.IncomeExchangeEvent;
import events.UserAvatarEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentJavaScriptInterface {

  /**
   * Used both to finish the page's Activity and to start activities; goBack does nothing unless
   * this is an Activity.
   */
  private Context context;

  public AgentJavaScriptInterface(Context context) {
    this.context = context;
  }

  @JavascriptInterface
  public void goBack() {
    if (context != null && context instanceof Activity) {
      ((Activity) context).finish();
    }
  }
  @JavascriptInterface
  public void incomeExchangeUpdate() {
    EventBus.getDefault().post(new IncomeExchangeEvent());
  }
  @JavascriptInterface
  public void updateUserAvatar(String avatar) {
    EventBus.getDefault().post(new UserAvatarEvent(avatar));
  }
  @JavascriptInterface
  public int getVersionCode() {
    // Returns a fixed number, not one read from the installed package.
    return 109020;
  }

  @JavascriptInterface
  public String getUserId() {
    return LoginSession.instance.getUserId();
  }

  @JavascriptInterface
  public String getToken() {
    return LoginSession.instance.getToken();
  }

  @JavascriptInterface
  public boolean isLogin() {
    return LoginGuard.isLoggedIn();
  }

  @JavascriptInterface
  public void jumpPage(String url) {
    Router.navigate(context, url);
  }

  @JavascriptInterface
  public void createAgentSuccess(String agentJson){
    try {
      JSONObject jsonObject = new JSONObject(agentJson);
      String agentId = jsonObject.optString("agentId");
      String operate = jsonObject.optString("operate");
      String noJump = jsonObject.optString("noJump");
      // optString gives an empty string for a missing key, so noJump is never null here. The chat
      // screen opens only when operate is "create" and noJump is anything but "1":
      // {"operate":"create"} opens it, while {"operate":"edit"} only posts the events.
      if ("create".equals(operate) && !noJump.equals("1")) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra("intelligentAgentId",agentId);
        context.startActivity(intent);
      }
      // The plain event reaches current subscribers only, while EventBus keeps the sticky copy so
      // screens that register later still get the latest agent JSON. A JSON parse failure skips
      // both events.
      EventBus.getDefault().post(new AgentInfoEvent(agentJson,true));
      EventBus.getDefault().postSticky(new AgentInfoChangedEvent(agentJson,true));

    }catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @JavascriptInterface
  public void agentInfoChanged(String agentJson){
    // Posts the same pair of events as createAgentSuccess, but through the shorter constructors
    // and without parsing the JSON.
    EventBus.getDefault().post(new AgentInfoEvent(agentJson));
    EventBus.getDefault().postSticky(new AgentInfoChangedEvent(agentJson));
  }

  @JavascriptInterface
  public String getAgentInfo(){
    return AgentInfoHolder.getAgentInfo();
  }

  @JavascriptInterface
  public void setAgentInfo(String agentJson){
    AgentInfoHolder.setAgentInfo(agentJson);
  }
  @JavascriptInterface
  public void shareTo(String params) {
    try {
      JSONObject jsonObject = new JSONObject(params);
      String url = jsonObject.optString("url");
      String title = jsonObject.optString("title");

      // A missing or empty url or title ends the call silently, with no dialog.
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
        return;
      }

      new ShareDialogLauncher(url, title).show(context);
    }catch (JSONException e) {
      // Unlike the other methods, malformed JSON is rethrown unchecked instead of logged, so the
      // exception leaves the bridge call.
      throw new RuntimeException(e);
    }
  }

  @JavascriptInterface
  public void statistics(String jsonStr) {
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      String eventName = jsonObject.optString("eventName");
      // optJSONObject returns null when "json" is absent or not an object, and that null is passed
      // to the tracker as it is.
      JSONObject eventData = jsonObject.optJSONObject("json");
      EventTracker.trackEventJson(eventName,eventData);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
