/*
 * Shows an incoming-call card for an agent at the top of the screen and either starts the call
 * screen or cancels the call. The constructor only stores the call data; XPopup inflates the
 * layout from getInnerLayoutId and then calls onCreate, which starts a repeating vibration and
 * wires the views. Answer starts AudioCallingActivity with that data and records a per-day flag,
 * while decline cancels the call through App. Both log a Call_Pushcard_click event first and then
 * dismiss. Vibration stops on dismiss or after one minute, whichever comes first.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.phone.AudioCallingActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.lxj.xpopup.enums.PopupPosition;

public class TopComingCallPopUp extends BasePopupView {
    private Context context;
    private String accountId;
    private String agentId;
    private String convId;
    private String agentUrl;
    private String agentName;
    private String userSig;

    /**
     * Passed on as string-array-list extras, so each list must be an ArrayList or null for the
     * casts in the answer handler.
     */
    private List<String> beginText;
    private List<String> midText;
    private List<String> endText;

    private ConstraintLayout cardLayout;
    private ConstraintLayout container;
    private ImageView backgroundImage;
    private ImageView avatarView;
    private TextView nameText;
    private TextView answerButton;
    private TextView declineButton;
    /**
     * Cancelled both by the one-minute timer and in onDismiss.
     */
    private Vibrator vibrator;
    /**
     * Only stores values. No view exists yet, so nothing here may call findViewById.
     */
    public TopComingCallPopUp(Context context, String agentId, String agentUrl, String agentName, String convId, String accountId, String userSig, List<String> beginText, List<String>midText, List<String>endText) {
        super(context);
        this.context=context;
        this.agentId=agentId;
        this.convId=convId;
        this.agentUrl=agentUrl;
        this.agentName=agentName;
        this.accountId=accountId;
        this.userSig =userSig;
        this.beginText=beginText;
        this.midText=midText;
        this.endText=endText;
    }
    @Override
    protected void onCreate() {
        // The views are set up only after super.onCreate() has run, so findViewById below can find them.
        super.onCreate();
        initViews();
    }

    @Override
    protected void onDismiss() {
        // Stops the vibration whenever the card closes, whichever button or path closed it.
        super.onDismiss();
        if (vibrator != null) {
            vibrator.cancel(); // 停止震动
        }
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.W7;
    }

    protected void initViews(){

        // Vibration runs only on API 23 and above. On older devices the vibrator stays null, which
        // the null check in onDismiss() relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
               // Pattern entries are off, on, off durations in milliseconds: wait 0, vibrate 1000,
               // pause 1000. Repeat index 0 loops back to the start, so the phone buzzes one
               // second in every two until cancelled.
               long[] pattern = {0, 1000, 1000}; // 延迟/震动/暂停模式
               vibrator.vibrate(pattern, 0); // 0 表示无限循环
                // 1分钟 = 60000毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vibrator.cancel(); // 停止震动
                    }
                }, 60000);
            }
        }
        answerButton=findViewById(R.id.Wt);
        declineButton=findViewById(R.id.gA);
        cardLayout=findViewById(R.id.t5);
        container=findViewById(R.id.m4);
        backgroundImage=findViewById(R.id.Qc);
        nameText=findViewById(R.id.ju);
        nameText.setText(agentName);
        avatarView=findViewById(R.id.jb);

        // The same image URL fills both the small avatar, loaded at height 24, and the card
        // background, loaded at height 360.
        GlideUtils.INSTANCE.loadImageWithHeight(
                getContext(),
                agentUrl,
                avatarView,
                24  // 目标高度
        );
        GlideUtils.INSTANCE.loadImageWithHeight(
                getContext(),
                agentUrl,
                backgroundImage,
                360  // 目标高度
        );

        declineButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 拒绝按钮逻辑
                HashMap<String,String> props=new HashMap<>();
                // Both buttons send the same event id. Only the element label differs, off for
                // decline and on for answer, with the agent as the target.
                EventTracker.fillParams(
                        props,
                        "1",                           // 事件版本，固定
                        "Call_Pushcard_click",         // 行为事件标识
                        "Click",                       // 埋点类型
                        "",                            // 所属页面编号，无
                        "",                            // 父级元素编号，无
                        "off",                         // 元素标签: off 挂断
                        "",                            // 元素属性，无
                        "Agent",                 // targetType，主播
                        agentId,                     // targetId，主播id
                        agentName,                   // targetName，主播名字
                        "",                            // control_id，无
                        "",                            // control_type_class，无
                        ""                             // content_name，无
                );
                EventTracker.trackEvent("Call_Pushcard_click", props);
                // The call is cancelled before the card closes. Any exception from dismiss() is
                // swallowed, so closing can fail without affecting the cancel.
                App.getInstance().cancelCall(convId);
                try {
                    TopComingCallPopUp.this.dismiss();
                }catch (Exception e)
                {}

            }
        });
        answerButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 接听按钮逻辑
                HashMap<String,String> props=new HashMap<>();
                EventTracker.fillParams(
                        props,
                        "1",                           // 事件版本，固定
                        "Call_Pushcard_click",         // 行为事件标识
                        "Click",                       // 埋点类型
                        "",                            // 所属页面编号，无
                        "",                            // 父级元素编号，无
                        "on",                          // 元素标签: on 接电话
                        "",                            // 元素属性，无
                        "Agent",                 // targetType，主播
                        agentId,                     // targetId，主播id
                        agentName,                   // targetName，主播名字
                        "",                            // control_id，无
                        "",                            // control_type_class，无
                        ""                             // content_name，无
                );
                EventTracker.trackEvent("Call_Pushcard_click", props);
                // The extras carry the call data received by the constructor. fromWho marks the
                // call as started from the agent's side.
                Intent intent=new Intent(context, AudioCallingActivity.class);
                intent.putExtra("agentId",agentId);
                intent.putExtra("avatarUrl",agentUrl);
                intent.putExtra("name",agentName);
                intent.putExtra("convId",convId);
                intent.putExtra("accountId",accountId);
                intent.putExtra("userSig", userSig);
                intent.putExtra("fromWho","agent");
                intent.putStringArrayListExtra("beginText", (ArrayList<String>) beginText);
                intent.putStringArrayListExtra("midText", (ArrayList<String>) midText);
                intent.putStringArrayListExtra("endText", (ArrayList<String>) endText);

                // The card is closed only after the launch and after the per-day flag is written.
                context.startActivity(intent);

                // 获取当前时间
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);               // 年份
                int month = calendar.get(Calendar.MONTH) + 1;         // 月份（0-11，需加1）
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH); // 日
                // Calendar.MONTH is zero-based, hence the +1: January reads 0 and is written as
                // 01. The key is year_month_day with zero padding, followed by the user id, and
                // true is stored under it to mark a call answered from this card on the current
                // local day.
                String today = String.format("%d_%02d_%02d", year, month, dayOfMonth);
                SpUtils.put(App.getInstance(),today+LoginSession.instance.getUserId(),true);
                // Any failure while closing is swallowed, so it does not propagate out of the
                // click handler after the call screen has started.
                try {
                    TopComingCallPopUp.this.dismiss();
                }catch (Exception e)
                {}
            }
        });
    }

    /**
     * Wraps this view in an XPopup that drops from the top with no shadow and no dragging.
     * Touching outside does not close it, and the view is destroyed when dismissed.
     */
    public void showPopup(){
        new XPopup.Builder(context)
                .enableDrag(false)
                .popupPosition(PopupPosition.Top) // 设置从顶部弹出
                .hasShadowBg(false)
                .navigationBarColor(getResources().getColor(R.color.Ue))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }
}
