/*
 * Press-and-hold button that records a voice message while held and then sends, cancels or rejects
 * it. Every touch event first notifies the ChatInputHandler and checks canSendVoice and the
 * microphone permission. ACTION_DOWN opens an AudioVoiceShowDialog and starts AudioRecorder,
 * ACTION_MOVE toggles a slide-up cancel state, and ACTION_UP or ACTION_CANCEL stops recording and
 * closes the dialog. The outcome returns through handleRecordResult, which uses the duration and
 * the cancel flag to pick the state code sent to the handler. init must run before use, since it
 * supplies the activity for permission requests and the dialog's cover view.
 */
package com.cyrezo.ai.xinjian.voiceaudio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import java.util.List;

import com.zlw.main.recorderlib.RecordManager;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceInputButton extends AppCompatButton {
    /**
     * Y of the ACTION_DOWN in view coordinates; every move and release is measured against it.
     */
    private float touchStartY;
    /**
     * True when the finger is more than 100 px above the start point; handleRecordResult reads it
     * to decide cancellation.
     */
    private boolean slideToCancel;

    /**
     * A new dialog is made on each press; the recorder callbacks update it.
     */
    private AudioVoiceShowDialog voiceDialog;
    private AppCompatActivity activity;
    /**
     * Passed to EasyPermissions with the microphone request so the activity can match the result.
     */
    public static int PERMISSION_REQUEST_CODE = 4000;
    private TopCommonMessageDialog permissionDialog;


    private ChatInputHandler chatInputHandler;

    private View coverView;

    /**
     * Handed to each new dialog through setHelpShow.
     */
    public Boolean helpShow = true;

    /**
     * Closes the permission hint shown by the touch listener; exceptions from the dialog are
     * printed and ignored.
     */
    private void dismissPopup() {
        try {
            if (permissionDialog != null && permissionDialog.isShow()) {
                permissionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VoiceInputButton(@NonNull Context context) {
        this(context, null);
    }

    public VoiceInputButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceInputButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    /**
     * activity and coverView stay null until this runs; it also initializes the shared
     * RecordManager with the application context.
     */
    public void init(AppCompatActivity activity,View coverView){
        this.activity=activity;
        this.coverView = coverView;
        // 初始化录音管理器
        RecordManager.getInstance().init(App.getInstance(), false);
    }

    public void setChatInputHandler(ChatInputHandler chatInputHandler) {
        this.chatInputHandler = chatInputHandler;
    }

    //回调成功的权限
    public void onPermissionsGranted(List<String> perm) {
        // Only hides the hint popup; recording starts on the user's next press, not here.
        dismissPopup();
    }

    public void onPermissionsDenied(List<String> Perm) {
        try {
            if (EasyPermissions.somePermissionPermanentlyDenied(activity, Perm)) { // 判断Perm中的权限是否有被勾选
                // Only a permanent denial gets this dialog; otherwise nothing is shown and the
                // next press asks again.
                String commonMessage = ResourceUtils.getString(R.string.K9);
                // The positive button sends the user to the app's system settings page.
                new AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.xf)).withMessage(commonMessage).withNegativeButton(ResourceUtils.getString(R.string.i1), null).withPositiveButton(ResourceUtils.getString(R.string.P4), view -> openAppSettings(view)).build().show(activity.getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Notified on every event, before the send and permission checks.
                if(VoiceInputButton.this.chatInputHandler!=null){
                    VoiceInputButton.this.chatInputHandler.onVoiceTouch();
                }

                // Returning false on ACTION_DOWN stops the view from receiving that gesture's
                // later events, so no recording starts.
                if (VoiceInputButton.this.chatInputHandler != null && !VoiceInputButton.this.chatInputHandler.canSendVoice()) {
                    ToastUtils.showCustomShortToast("当前不可发送语音");
                    return false;
                }
                String[] permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};
                // Checked on each event; a missing permission shows the hint, requests it and
                // declines the gesture.
                if (!EasyPermissions.hasPermissions(getContext(), permissionArray)) {
                    // 没有拿到麦克风权限,就不让使用语音
                    permissionDialog = new TopCommonMessageDialog(getContext(), ResourceUtils.getString(R.string.A3));
                    permissionDialog.showPopup();
                    EasyPermissions.requestPermissions(activity, ResourceUtils.getString(R.string.A3), PERMISSION_REQUEST_CODE, permissionArray);
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset so a cancel state from the previous press doesn't carry over.
                        slideToCancel = false;
                        touchStartY = event.getY();
                        if (VoiceInputButton.this.chatInputHandler != null) {
                            // State 1 marks the press; codes 2 to 5 come later from release and
                            // from handleRecordResult.
                            VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(1);
                        }
                        voiceDialog = new AudioVoiceShowDialog(getContext());
                        voiceDialog.setVoiceDialogShowCoverView(coverView);
                        voiceDialog.setHelpShow(helpShow);
                        voiceDialog.showHelpPopup();
                        // 开始录音
                        AudioRecorder.getInstance().startRecording(new AudioRecorder.RecordCallback() {
                            @Override
                            public void onTick(int elapsedSeconds) {
                                if (voiceDialog != null) {
                                    voiceDialog.setTime(elapsedSeconds);
                                }
                                // The first tick, 0, arrives right after start, so this gives a
                                // short vibration as the start cue.
                                if (elapsedSeconds == 0) {
                                    vibrate();
                                }
                                // At 30 seconds the recording stops and the press is ended by a
                                // synthetic cancel; using >= means any later tick still stops it.
                                if (elapsedSeconds >= VoiceRecordLimits.MAX_SECONDS) {
                                    AudioRecorder.getInstance().stopRecording();
                                    ToastUtils.showCustomShortToast("已达到最大语音长度");
                                    if (elapsedSeconds == VoiceRecordLimits.MAX_SECONDS) {
                                        vibrate();
                                    }
                                    // The synthetic event keeps the current cancel state, so the
                                    // release path does not recompute it from an arbitrary position.
                                    float cancelY = slideToCancel ? touchStartY - 101 : touchStartY;
                                    // Example: with a start Y of 400, cancel mode gives 299, and
                                    // 299 − 400 = −101 < −100; otherwise Y stays 400 and the
                                    // difference is 0. The event passes through this same
                                    // listener, so the send and permission checks run on it too.
                                    MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, cancelY, 0);
                                    dispatchTouchEvent(cancelEvent);
                                }
                            }

                            @Override
                            public void onVolume(int volume) {
                                voiceDialog.setVoiceSize(volume);
                            }

                            @Override
                            public void onResult(Boolean success, String filePath) {
                                handleRecordResult(success, filePath);
                            }
                        });

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = event.getY();
                        // A Y delta below −100 px, an upward slide, enters cancel mode. Dialog
                        // state 1 shows cancel, and state 0 restores normal only when leaving
                        // cancel mode.
                        if (currentY - touchStartY < -100) {
                            slideToCancel = true;
                            if (voiceDialog != null) {
                                voiceDialog.setVoiceState(1);
                            }
                        } else {
                            if (slideToCancel && voiceDialog != null) {
                                voiceDialog.setVoiceState(0);
                            }
                            slideToCancel = false;
                        }
                        // Moves are consumed so the gesture keeps reaching this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Recomputed from the release point, so the final position decides
                        // whatever happened during the moves.
                        slideToCancel = (event.getY() - touchStartY < -100);
                        if (VoiceInputButton.this.chatInputHandler != null) {
                            // State 2 is reported on every release, and again from
                            // handleRecordResult when a recording is sent.
                            VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(2);
                        }

                        // The outcome comes back through onResult; handleRecordResult reads
                        // slideToCancel as set just above.
                        AudioRecorder.getInstance().stopRecording();

                        if (voiceDialog != null && voiceDialog.isShow()) {
                            voiceDialog.dismiss();
                        }
                        return true;
                    default:
                        return false;
                }
                // Only ACTION_DOWN breaks to here; returning true claims the gesture so later MOVE
                // and UP events arrive.
                return true;
            }
        });
    }

    private void openAppSettings(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        activity.startActivity(intent);
    }


    /**
     * Checks run in order: failure gives 5, too short gives 4, cancelled gives 3, otherwise 2 and
     * the file is sent. Because AudioRecorder reports under-minimum clips as 0, a 700 ms clip
     * yields 4 even if released while slid up, and a 2000 ms clip is sent as 2500. An empty path
     * returns without notifying the handler.
     */
    private void handleRecordResult(boolean success, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        int duration = AudioRecorder.getInstance().getDurationMs();
        if(VoiceInputButton.this.chatInputHandler!=null){
            if(!success){
                VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(5);
            }else{
                if (duration < VoiceRecordLimits.MIN_MILLIS) {
                    VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(4);
                } else if (slideToCancel) {
                    VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(3);
                } else {
                    VoiceInputButton.this.chatInputHandler.onVoiceStateChanged(2);
                    VoiceInputButton.this.chatInputHandler.onVoiceRecorded(filePath, duration);
                }
            }
        }
    }

    /**
     * A 50 ms one-shot at default amplitude; below API 26 nothing happens.
     */
    private void vibrate() {

        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }

    }
}
