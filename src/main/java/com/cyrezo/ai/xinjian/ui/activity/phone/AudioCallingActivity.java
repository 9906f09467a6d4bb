/*
 * Runs a voice call between the user and an agent over a TRTC audio room, with a live status line,
 * a call timer and mute and hang-up buttons. Once the microphone permission is held or granted,
 * startCall either asks the presenter to start a call and then request one (fromWho "user"), or
 * requests one directly (fromWho "agent"); onRequestCall stores the task id and enterRoom joins
 * the room. A one-second tickTask on the main handler draws the timer and the status text from
 * robotState, which handleCustomMessage sets from JSON custom commands. While the agent is
 * listening, tickTask counts silent seconds, sends preset prompts through submitTask and finally
 * hangs up. onDestroy stops the tick and releases the engine, which also reports the task.
 */
package com.cyrezo.ai.xinjian.ui.activity.phone;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.entity.phone.BeginCallBean;
import com.cyrezo.ai.xinjian.entity.phone.CheckCallBean;
import com.cyrezo.ai.xinjian.presenter.phone.PhoneCallPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import data.DataManager;

import eightbitlab.com.blurview.BlurView;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import callcontract.PhoneCallContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AudioCallingActivity extends BaseActivity implements PhoneCallContract.View , EasyPermissions.PermissionCallbacks{


    private TextView nameText;
    private ImageView portraitImage;
    private ImageView avatarImage;
    private TextView messageText;
    private ImageView waveIcon;
    private TextView muteButton;
    private TextView hangUpButton;
    private TextView timerText;
    private ImageView backgroundImage;

    private ImageView replyIcon;

    private ImageView replyBadge;

    private TextView micStatusText;

    // Data variables
    private String convId = "";
    private String agentName = "";
    private String avatarUrl = "";
    private Boolean enabledFlag = true;
    private String taskId = "";
    private String agentId = "";
    private String accountId = "";
    private String userSig = "";
    /**
     * startCall only sends a request for "user" or "agent"; for any other value the timer and
     * status text still start, but no room is ever joined.
     */
    private String fromWho = "";
    /**
     * Raised by one on each tick and shown through formatDuration, so it counts ticks since
     * startCall and not time spent in the room.
     */
    private int secondsElapsed = 0;
    private boolean ready = true;

    /**
     * Starts at STATE_IDLE, which matches none of tickTask's branches, so the connecting text from
     * startCall stays until the first state message arrives; the timer and the dot counters still
     * advance.
     */
    private int robotState = 0;


    /**
     * Bound to the main looper so that tickTask, which reposts itself, changes views on the UI
     * thread; onDestroy removes it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Both dot counters cycle from 0 to 3 and give the number of dots appended to the status text
     * on the next tick.
     */
    private int listeningDotCount = 0;
    private int thinkingDotCount = 0;


    /**
     * Stays null until enterRoom runs and is set back to null in releaseTrtc; toggleMute does
     * nothing while it is null.
     */
    private TRTCCloud trtcCloud;

    /**
     * Stays 0 unless App.switchConfig carries an SdkAppId when enterRoom runs.
     */
    public int sdkAppId = 0;



    private DataManager requestApi;
    private PhoneCallPresenter callPresenter;
    @Override
    public void createPresenter() {
        // The presenter wraps a DataManager over the Retrofit ApiService and is attached to this
        // view, so its results come back through the callbacks below until onDestroy detaches it.
        requestApi = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        callPresenter = new PhoneCallPresenter(requestApi);
        callPresenter.attachView(this);
    }

    //presenter回调
    @Override
    public void onReportCallTask(Boolean isSuccess, String errorMsg) {

    }

    @Override
    public void onSubmitTask(Boolean isSuccess, String errorMsg, String status) {

    }

    @Override
    public void onRequestCall(String mtaskId, Boolean isSuccess, String errorMsg) {
        // Last step of both call flows. A task id is required before joining the room, and
        // reportCallTask later sends it back. On failure no room is entered, though the timer started
        // in startCall() keeps running.
        if (isSuccess) {
            taskId = mtaskId;
            enterRoom();
        }
        else {
            if (errorMsg != null) {
                ToastUtils.showCustomLongToast(errorMsg);
            }


        }

    }

    @Override
    public void onCheckCall(CheckCallBean checkCallBean, Boolean isSuccess, String errorMsg) {

    }

    @Override
    public void onStartCall(BeginCallBean beginCallBean, Boolean isSuccess, String errorMsg) {
        // Only reached when the user starts the call. The server's convId, accountId, userSig and
        // preset texts replace whatever came in the Intent, and the next step is always
        // requestCall.
        if (isSuccess) {

            convId = beginCallBean.getConvId();
            accountId = beginCallBean.getAccountId();
            userSig = beginCallBean.getUserSig();
            beginTexts = beginCallBean.getBeginText();
            midTexts = beginCallBean.getMidText();
            endTexts = beginCallBean.getEndText();

            // This request passes the logged-in user id, while the agent branch of startCall
            // passes accountId from the Intent.
            callPresenter.requestCall(convId, LoginSession.instance.getUserId(), false, agentId);

        }
        else {
            if (errorMsg != null) {
                ToastUtils.showCustomLongToast(errorMsg);
            }


        }

    }
    //presenter回调

    //permission相关
    public static int permissionRequestCode = 4009;
    /**
     * Root view that blurView samples for its blur; it is bound in init before setupWith is
     * called.
     */
    private ConstraintLayout rootLayout;
    private BlurView blurView;

    /**
     * A nonpermanent denial shows nothing here, so the call never starts and the timer never runs.
     * Only when a permission is permanently denied does a dialog appear, and its confirm button
     * opens the system settings page. Any exception thrown while the dialog is built or shown is
     * printed and swallowed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        try {
            if (EasyPermissions.somePermissionPermanentlyDenied(context, perms)) {
                new AgentCommonDialog.Builder()
                        .withTitle(ResourceUtils.getString(R.string.xf))
                        .withContent("语音通话需要使用麦克风权限，如需使用，请在设置中打开")
                        .withCancelButton(ResourceUtils.getString(R.string.i1),null)
                        .withConfirmButton(ResourceUtils.getString(R.string.P4),this::openAppSettings)
                        .build()
                        .show(context.getSupportFragmentManager(),"");
            }

        }
        catch (Exception e0){
            e0.printStackTrace();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the microphone request made in init starts the call; grants for any other request
        // code are ignored.
        if (requestCode == permissionRequestCode) {
            startCall();

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation popup shown in init is closed first, and then the result goes to
        // EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied.
        dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the system details page for this app through a "package:" URI. It takes a View so that
     * it fits the dialog's confirm-button callback.
     */
    private void openAppSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
    //permission相关


    //permission
    private TopCommonMessageDialog permissionDialog;

    /**
     * permissionDialog is only created when the permission is missing, so the null check covers
     * the path where init starts the call at once.
     */
    private void dismissPopup() {
        //关闭popup
        try {
            if (permissionDialog!=null && permissionDialog.isShow()) {
                permissionDialog.dismiss();
            }
        }
        catch (Exception e0) {
            e0.printStackTrace();
        }
    }

    /**
     * Pools of preset prompt texts for the start of the call, for silences, and for the last
     * prompt before hang-up. They come from the Intent and are replaced in onStartCall, and each
     * prompt is a random pick from a pool.
     */
    private List<String> beginTexts;
    private List<String> midTexts;
    private List<String> endTexts;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Retrieve data from Intent
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, so a missing key overwrites the ""
        // defaults with null.
        agentId = intent.getStringExtra("agentId");
        avatarUrl = intent.getStringExtra("avatarUrl");
        agentName = intent.getStringExtra("name");
        convId = intent.getStringExtra("convId");
        accountId = intent.getStringExtra("accountId");
        userSig = intent.getStringExtra("userSig");
        fromWho = intent.getStringExtra("fromWho");
        beginTexts = intent.getStringArrayListExtra("beginText");
        midTexts = intent.getStringArrayListExtra("midText");
        endTexts = intent.getStringArrayListExtra("endText");

        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
        // Stores false under a key built from the user id, so the flag is kept per logged-in user.
        SpUtils.put(getApplicationContext(),"phone_new" + LoginSession.instance.getUserId(), false);
    }



    @Override
    protected void onDestroy() {
        // Order: detach the presenter, stop the self-reposting tick, then release the engine.
        // releaseTrtc sends reportCallTask after the view is detached, and onReportCallTask does
        // nothing with its result.
        super.onDestroy();
        //释放presenter
        callPresenter.detachView();

        //stop timer
        mainHandler.removeCallbacks(tickTask);

        //销毁实例
        releaseTrtc();

    }

    /**
     * Teardown order: stop capture, leave the room, drop the listener, then destroy the shared
     * instance. This method runs from onDestroy and sends reportCallTask, including when no room
     * was joined and taskId is still "".
     */
    private void releaseTrtc() {
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
        callPresenter.reportCallTask(taskId, convId, agentId, fromWho);
    }

    @Override
    public void init() {


        micStatusText = findViewById(R.id.My);
        replyIcon = findViewById(R.id.hf);
        replyBadge = findViewById(R.id.Rc);
        timerText = findViewById(R.id.kB);
        messageText = findViewById(R.id.vv);
        // Lets a long agent reply scroll inside the fixed-size text view; the TextWatcher below
        // resets the scroll on each new text.
        messageText.setMovementMethod(new ScrollingMovementMethod());

        waveIcon = findViewById(R.id.Ke);
        muteButton = findViewById(R.id.Ly);

        hangUpButton = findViewById(R.id.zx);
        nameText = findViewById(R.id.dz);
        portraitImage = findViewById(R.id.Qc);
        avatarImage = findViewById(R.id.qa);

        blurView = findViewById(R.id.Z1);
        backgroundImage = findViewById(R.id.a2);
        rootLayout = findViewById(R.id.t5);


        GlideUtils.INSTANCE.loadImageDefault(context,avatarUrl,avatarImage);
        // The blur is drawn from rootLayout, so rootLayout must already be bound when this runs.
        blurView.setupWith(rootLayout);

        // The large portrait uses the same avatarUrl as the small avatar, loaded at a height of
        // 360.
        GlideUtils.INSTANCE.loadImageWithHeight(context,avatarUrl,portraitImage,360);
        nameText.setText(agentName);
        bindClickListeners();



        // With the permission already granted the call starts at once; otherwise the popup and the
        // system request are shown together, and startCall runs later from onPermissionsGranted.
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context,permissions)) {
            startCall();
        }
        else {
            permissionDialog = new TopCommonMessageDialog(context,"语音通话功能需要访问麦克风权限。不授权上述权限，无法使用此功能");
            permissionDialog.showPopup();
            EasyPermissions.requestPermissions(context,
                    "语音通话功能需要访问麦克风权限。不授权上述权限，无法使用此功能",
                    permissionRequestCode,
                    permissions);
        }



        // Every setText, such as a new reply or a status update with a different dot count, goes
        // through afterTextChanged, so each text starts shown from its top-left.
        messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 每次内容变化后，自动滚到最左。例如滚到 X=0, Y=0
                messageText.scrollTo(0, 0);
            }
        });

        // Logs the page-show event with the agent id and name; the other slots are empty strings.
        HashMap<String, String> eventProperties = new HashMap<>();
        EventTracker.fillParams(eventProperties,"1", "CallPage_show","PageShow",
                "","","","",
                "Agent"
                ,agentId,agentName,"","","");
        EventTracker.trackEvent("CallPage_show",eventProperties);
    }

    /**
     * robotState holds one of these values. handleCustomMessage assigns STATE_LISTENING,
     * STATE_THINKING, STATE_REPLYING or STATE_SILENT, and STATE_IDLE is only the starting value.
     */
    public class RobotState {
        public static final int STATE_SILENT = -9999;
        public static final int STATE_IDLE      = 0;
        public static final int STATE_LISTENING = 1; // 用户说，我在听
        public static final int STATE_THINKING  = 2; // 思考中
        public static final int STATE_REPLYING  = 3; // 我正在回复中
        public static final int STATE_UNKNOWN   = 4;
    }

    /**
     * handleCustomMessage acts on the first two types only; any other type reaches its default
     * branch and is ignored.
     */
    public class MessageType {
        public static final int TEXT_MESSAGE          = 10000; // 文本消息
        public static final int ROBOT_STATE_MESSAGE   = 10001; // 机器人状态
        public static final int TYPE_20000            = 20000; // 类型为20000的消息
        public static final int TYPE_20001            = 20001; // 类型为20001的消息
    }

    /**
     * The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms and vibrates 100 ms again, and -1
     * means no repeat. finish() only schedules destruction, and onDestroy then stops the tick and
     * releases the engine.
     */
    private void endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                long[] pattern = {0, 100, 200, 100};
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            }
        } else {
            // Version is below Android O
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                long[] pattern = {0, 100, 200, 100};
                // Before Android O the waveform form is not available, so the older pattern
                // overload is used with the same timings.
                vibrator.vibrate(pattern, -1);
            }
        }
        finish();
    }

    /**
     * Called from init when the permission is already held, or from onPermissionsGranted. The tick
     * and the connecting text start whether or not the request that follows succeeds.
     */
    private void startCall() {
        if (fromWho.equals("user")) {
            callPresenter.startCall(agentId, "user", "user");
        }
        else if (fromWho.equals("agent")) {
            callPresenter.requestCall(convId, accountId, false, agentId);
        }


        // Start timer
        mainHandler.post(tickTask);

        // Set initial text
        messageText.setText("接通中");
        // Semi-transparent white is used for status text; final replies in handleCustomMessage use
        // a brighter alpha.
        messageText.setTextColor(Color.parseColor("#99FFFFFF"));


        // The wave animation runs until the first recognized robot state makes tickTask clear and
        // hide the icon.
        Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.w0);
        waveIcon.startAnimation(slideInAnimation);
    }


    private void bindClickListeners() {
        // Both buttons log a click event carrying the button label and convId before they act;
        // hang-up then ends the call through endCall.
        hangUpButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HashMap<String, String> extraProperties = new HashMap<>();
                EventTracker.fillParams(extraProperties,"1", "CallPage_button_click","Click",
                        "","","挂断","",
                        "Agent"
                        ,agentId,agentName,"","",convId);
                EventTracker.trackEvent("CallPage_button_click",extraProperties);
                endCall();
            }
        });

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extraProperties = new HashMap<>();
                EventTracker.fillParams(extraProperties,"1", "CallPage_button_click","Click",
                        "","","静音","",
                        "Agent"
                        ,agentId,agentName,"","",convId);
                EventTracker.trackEvent("CallPage_button_click",extraProperties);
                toggleMute();
            }
        });
    }

    /**
     * Tracks whether the local microphone is on. It only flips when trtcCloud exists, so pressing
     * mute before the room is entered changes neither the state nor the button.
     */
    private boolean micEnabled = true;

    private void toggleMute() {
        if (trtcCloud != null) {
            micEnabled = !micEnabled;
            if (!micEnabled) {
                // Mute microphone
                trtcCloud.muteLocalAudio(true);
                muteButton.setBackgroundResource(R.drawable.S8);
                micStatusText.setText("麦克风已关闭");
            } else {
                // Unmute microphone
                trtcCloud.muteLocalAudio(false);
                muteButton.setBackgroundResource(R.drawable.T8);
                micStatusText.setText("麦克风已开启");
            }
        }
    }


    /**
     * silenceTicks counts listening ticks since the last prompt or the last thinking or replying
     * tick. silenceCount counts prompts sent during the current silence, and the user's own text
     * messages reset it to 0.
     */
    private int silenceTicks = 0; //无操作计数
    private int silenceCount  = 0;
    /**
     * Runs once a second: it draws the status for robotState, handles silence prompts, advances
     * the dot counters and the timer, then reposts itself. Worked silence case: if the agent stays
     * listening and the user says nothing, mid prompts go out at listening ticks 15, 30 and 45,
     * the end prompt at 60, and endCall runs at 63. Each prompt raises silenceCount even when its
     * text pool is empty, so empty pools still lead to hang-up.
     */
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {


            //计算状态、更新显示


            //拼接点
            String base = "";
            // The silent branch resets both dot counters but leaves silenceTicks unchanged, so
            // silence counting continues from where listening left off.
            if (robotState == RobotState.STATE_SILENT) {
                Log.d("GL_Time_No_Talk","ready");
                waveIcon.clearAnimation();
                waveIcon.setVisibility(View.GONE);
                base = "请说吧";
                Log.d("callingaudio","请说吧");
                // 重置计数器
                thinkingDotCount = 0;
                listeningDotCount = 0;

                replyBadge.setVisibility(View.GONE);
                replyIcon.setVisibility(View.GONE);
            } else if (robotState == RobotState.STATE_THINKING) {
                //1.思考中
                silenceTicks = 0;
                waveIcon.clearAnimation();
                waveIcon.setVisibility(View.GONE);


                base = "思考中";
                Log.d("callingaudio","思考中");
                // 重置计数器
                listeningDotCount = 0;

                replyBadge.setVisibility(View.GONE);
                replyIcon.setVisibility(View.GONE);
            } else if (robotState == RobotState.STATE_REPLYING) {
                silenceTicks = 0;
                waveIcon.clearAnimation();
                waveIcon.setVisibility(View.GONE);

                base = "我正在回复中";
                Log.d("callingaudio","我正在回复中");
                // 重置计数器
                listeningDotCount = 0;
                thinkingDotCount = 0;

                replyBadge.setVisibility(View.VISIBLE);
                replyIcon.setVisibility(View.VISIBLE);
                // The reply animation is loaded again on every tick for as long as the state stays
                // replying.
                Glide.with(AudioCallingActivity.this).asGif().load(R.drawable.wb).into(replyIcon);
            } else if (robotState == RobotState.STATE_LISTENING) {
                waveIcon.clearAnimation();
                waveIcon.setVisibility(View.GONE);

                base = "我在听";
                Log.d("callingaudio","你说，我在听");
                // 重置计数器
                thinkingDotCount = 0;

                replyBadge.setVisibility(View.GONE);
                replyIcon.setVisibility(View.GONE);

                // Only listening ticks advance silenceTicks, and the checks below need exact
                // equality with 15 or 3.
                silenceTicks++;

                // After this branch sets silenceTicks to 0, the check for silenceCount == 3 below
                // cannot also fire on the same tick, so at most one prompt goes out per tick.
                if (silenceTicks == 15 && silenceCount < 3) {
                    silenceCount++;
                    silenceTicks = 0;

                    int size = midTexts.size();
                    if (size > 0) {
                        // 随机索引
                        int randomIndex = new Random().nextInt(size);
                        String randomText = midTexts.get(randomIndex);
                        callPresenter.submitTask(taskId,
                                randomText,
                                convId,
                                "mid",
                                agentId);

                        //请求mid消息
                    }
                }
                if (silenceTicks == 15 && silenceCount == 3) {

                    silenceCount++;
                    silenceTicks = 0;

                    int size = endTexts.size();
                    if (size > 0) {
                        // 随机索引
                        int randomIndex = new Random().nextInt(size);
                        String randomText = endTexts.get(randomIndex);
                        callPresenter.submitTask(taskId,
                                randomText,
                                convId,
                                "end",
                                agentId);

                        //请求end消息
                    }
                }
                // Reached 3 ticks after the end prompt; the tick keeps reposting until onDestroy
                // removes it.
                if (silenceTicks == 3 && silenceCount == 4) {
                    //关闭房间

                    endCall();
                }
            }
            // 显示
            if (robotState == RobotState.STATE_LISTENING) {
                for (int i = 0; i < listeningDotCount; i++) {
                    base += ".";
                }
                messageText.setText(base);
                messageText.setTextColor(Color.parseColor("#99FFFFFF"));
                Log.d("callingaudio","mEditWaitResponse-" + base);
            }
            if (robotState == RobotState.STATE_THINKING) {
                for (int i = 0; i < thinkingDotCount; i++) {
                    base += ".";
                }
                messageText.setText(base);
                messageText.setTextColor(Color.parseColor("#99FFFFFF"));
                Log.d("callingaudio","mEditWaitResponse-" + base);
            }


            // 更新计数和循环
            thinkingDotCount = (thinkingDotCount + 1) % 4;
            listeningDotCount = (listeningDotCount + 1) % 4;

            // Update timer
            secondsElapsed += 1;

            String timeString = formatDuration(secondsElapsed);
            timerText.setText(timeString);

            // Reposting from inside run() keeps the loop going; removeCallbacks in onDestroy is
            // the only place it stops.
            mainHandler.postDelayed(this, 1000);

            Log.d("GL_Time_No_Talk","GL_Time_No_Talk: " + silenceTicks + "  timsOfSilence: " + silenceCount);
        }
    };

    /**
     * Minutes are not capped at 59: 125 seconds gives "02:05" and 3600 gives "60:00".
     */
    public String formatDuration(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }


    // TRTC 事件回调
    private class TrtcCallbackListener extends TRTCCloudListener {
        private WeakReference<AudioCallingActivity> activityRef;

        public TrtcCallbackListener(AudioCallingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d("callingaudio","sdk callback onError");

            AudioCallingActivity activity = activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // Only this code closes the screen, whose onDestroy releases the engine and sends
                // the hang-up. Every other error just shows a toast.
                if (errCode == -3301) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            // The bytes are decoded as UTF-8 and parsed once as a check before logging;
            // handleCustomMessage then decodes and parses them again.
            String msg = new String(message, StandardCharsets.UTF_8);
            try {
                new org.json.JSONObject(msg);
                Log.i("callingaudio", String.format("receive custom msg from %s cmdId: %d seq: %d data: %s", userId, cmdID, seq, msg));
                handleCustomMessage(message);
            } catch (JSONException e) {
                Log.e("callingaudio", "onRecvCustomCmdMsg err");
                // Non-JSON data and any JSONException from handleCustomMessage, such as a missing
                // key, are logged and the message is skipped.
                e.printStackTrace();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Log.d("callingaudio","onRemoteUserEnterRoom userId " + userId);
            Log.d("GL_Time_No_Talk","enterroom");

            // new Handler() with no argument binds to the looper of the thread that delivers this
            // callback.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only agent-initiated calls send a begin prompt, one random pick from
                    // beginTexts, 500 ms after the remote user joins.
                    if (fromWho.equals("agent")) {
                        int size = beginTexts.size();
                        if (size > 0) {
                            // 随机索引
                            int randomIndex = new Random().nextInt(size);
                            String randomText = beginTexts.get(randomIndex);
                            callPresenter.submitTask(taskId,
                                    randomText,
                                    convId,
                                    "begin",
                                    agentId);
                        }
                    }



                }
            }, 500);




        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Log.d("callingaudio","onRemoteUserLeaveRoom userId " + userId);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);

            for (TRTCCloudDef.TRTCVolumeInfo get : userVolumes) {
                if (get.userId.equals(accountId)) {
                    break; // 找到目标后跳出循环
                }
            }
        }
    }


    /**
     * Order: log success, vibrate for 100 ms, take the shared engine and set the listener, build
     * the room parameters, apply the audio settings, set the system volume type, start local audio
     * and volume evaluation, enter the room, and last set the mute mode.
     */
    protected void enterRoom() {
        HashMap<String, String> extraProperties = new HashMap<>();
        EventTracker.fillParams(extraProperties,"1", "ChatDetail_Call_success","Status",
                "","","","",
                "Agent"
                ,agentId,agentName,"","","");
        EventTracker.trackEvent("ChatDetail_Call_success",extraProperties);

        // 如果设备有振动功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
        }

        // The engine is a shared instance, and releaseTrtc destroys it when the screen is
        // destroyed.
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcCloud.setListener(new TrtcCallbackListener(this));
        // 开始通话

        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        if (App.switchConfig != null) {
            if (App.switchConfig.SdkAppId != null) {
                // Integer.valueOf throws NumberFormatException for a non-numeric SdkAppId, and
                // nothing here catches it.
                sdkAppId = Integer.valueOf(App.switchConfig.SdkAppId);
            }
        }
        trtcParams.sdkAppId = sdkAppId;
        // accountId is the local user id in the room and convId is the string room id; both come
        // from the Intent or from onStartCall.
        trtcParams.userId = accountId;
        trtcParams.strRoomId = convId;
        trtcParams.userSig = userSig;

        TRTCCloudDef.TRTCAudioVolumeEvaluateParams value = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();


        // Each experimental setting is sent as a JSON string of the form {"api": name, "params":
        // {...}}, and a JSONException skips only the block it occurs in.
        JSONObject flag;
        try {
            flag = new JSONObject()
                    .put("enable", true);
            JSONObject setFlag = new JSONObject()
                    .put("api", "enableAIDenoise")
                    .put("params", flag);
            trtcCloud.callExperimentalAPI(setFlag.toString());
        } catch (JSONException e) {
            Log.e("callingaudio", e.toString());
            e.printStackTrace();
        }

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api", "setPrivateConfig");

            JSONObject paramsObject = new JSONObject();

            // 配置的对象
            JSONObject config = new JSONObject();
            config.put("key", "Liteav.Audio.common.ans.version");
            config.put("default", "0");
            config.put("value", "4");

            // 包含 configs 数组
            JSONArray configs = new JSONArray();
            configs.put(config);

            paramsObject.put("configs", configs);
            jsonObject.put("params", paramsObject);

            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api", "setAudioAINSStyle");

            JSONObject paramsObject = new JSONObject();
            paramsObject.put("style", 4);

            jsonObject.put("params", paramsObject);

            // 调用 trtcCloud 的 callExperimentalAPI 方法
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api", "enableAudioAGC");

            JSONObject paramsObject = new JSONObject();
            paramsObject.put("enable", 0);

            jsonObject.put("params", paramsObject);

            // 调用 trtcCloud 的 callExperimentalAPI 方法
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //设置当前音频会话模式为媒体播放
        trtcCloud.getDeviceManager().setSystemVolumeType(TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia);
        trtcCloud.startLocalAudio(1);
        trtcCloud.enableAudioVolumeEvaluation(true, value);

        trtcCloud.enterRoom(trtcParams, 2);

        // This setting is sent only after enterRoom has been called.
        String jsonString = "{\"api\":\"setLocalAudioMuteMode\",\"params\":{\"mode\":0}}";
        trtcCloud.callExperimentalAPI(jsonString);
    }

    /**
     * Expects {"type": int, "payload": object, "sender": string}; a missing key or a wrong type
     * throws JSONException to the caller. Example: type 10001 with payload {"state":4} sets
     * STATE_LISTENING, and any state other than 1 to 4 sets STATE_SILENT.
     */
    public void handleCustomMessage(byte[] message) throws JSONException {
        String msg = new String(message, StandardCharsets.UTF_8);

        org.json.JSONObject data = new org.json.JSONObject(msg);
        int dataType = data.getInt("type"); // 获取消息类型
        org.json.JSONObject dataBody = data.getJSONObject("payload"); // 获取消息体
        String sender = data.getString("sender"); // 获取消息发送者

        switch (dataType) {
            case MessageType.TEXT_MESSAGE:
                String text = dataBody.getString("text"); // 消息

                // A partial transcript (end false) from the local user only resets silenceCount. A
                // final one is shown only when it comes from another sender, while the local
                // user's own final text resets silenceCount again.
                if (!dataBody.getBoolean("end")) {
                    Log.i("callingaudio", "实时字幕更新 ：" + sender + ": " + text);

                    if (sender.equals(accountId)) {
                        silenceCount = 0;
                    }
                } else {
                    Log.i("callingaudio", "新增了一条对话记录 ：" + sender + ": " + text);

                    if (!sender.equals(accountId)) {
                        // The brighter colour marks a finished reply, apart from the dimmer status
                        // text that tickTask writes.
                        messageText.setText(text);
                        messageText.setTextColor(Color.parseColor("#CCFFFFFF"));
                    } else {
                        silenceCount = 0;
                    }
                }
                break;
            case MessageType.ROBOT_STATE_MESSAGE:
                int state = dataBody.getInt("state");
                // States 1 and 4 both map to listening, so each of them advances silence counting
                // in tickTask.
                if (state == 1) {
                    //听
                    robotState = RobotState.STATE_LISTENING;
                } else if (state == 2) {
                    //思考
                    robotState = RobotState.STATE_THINKING;
                } else if (state == 3) {
                    //回复
                    robotState = RobotState.STATE_REPLYING;
                } else if (state == 4) {
                    robotState = RobotState.STATE_LISTENING;
                } else {
                    robotState = RobotState.STATE_SILENT;
                }
                Log.i("callingaudio", "实时机器人状态 ：" + robotState);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource for this screen.
        return R.layout.b0;
    }

}
