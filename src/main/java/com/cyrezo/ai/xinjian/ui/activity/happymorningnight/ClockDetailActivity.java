/*
 * An Android screen where the user picks a morning and an evening greeting, each with its own text
 * and time, for one agent. The user can preview each greeting as audio and can save or cancel the
 * pair as an alarm clock. onCreate reads the agent id, type and voice, falling back to stored
 * preferences. init binds the views and fills the four time wheels, and onResume locks or unlocks
 * the form from the using flag before asking the presenter for the saved clocks. Previews take one
 * of two paths: server audio played through mediaPlayer for "pgc" or untyped agents, or local
 * speech through ttsEngine for "ugc" agents. Only one preview holds the player at a time. A save
 * or delete result comes back through the contract callbacks, which swap the buttons, lock or
 * unlock the inputs, and write or remove the clock preferences.
 */
package com.cyrezo.ai.xinjian.ui.activity.happymorningnight;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.Clock.AddUserAlarmClockReq;
import com.cyrezo.ai.xinjian.entity.Clock.UserClockByAgentResp;
import com.cyrezo.ai.xinjian.entity.Clock.UserClockResp;
import com.cyrezo.ai.xinjian.entity.Clock.UserSimpleClock;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.presenter.clock.AlarmClockPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.tts.NuiTtsEngine;
import com.cyrezo.ai.xinjian.tts.TtsListener;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import contract.AlarmClockContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import data.DataManager;

public class ClockDetailActivity extends BaseActivity implements AlarmClockContract.AlarmClockViewContract {

    private DataManager dataManager;
    private AlarmClockPresenter alarmClockPresenter;
    /**
     * True while a clock is active for this screen; set from the intent and flipped by the add and
     * delete results. onResume reads it to choose between the locked layout (delete and
     * change-agent buttons shown) and the editable one (save button shown).
     */
    public Boolean using = false;
    /**
     * Filled from the loaded clock data and passed to saveAgentPrefs. It stays empty if the server
     * sends no name.
     */
    private String agentName = "";
    private String agentAvatarUrl = "";
    /**
     * Comes from the intent extra with no preference fallback, so it is null when the extra is
     * missing; it is sent unchanged to load, generate, add and delete calls.
     */
    private String agentId = "";

    private RelativeLayout backLayout;
    private TextView agentNameText;
    private ImageView agentAvatarView;
    private ConstraintLayout contentLayout;
    private Button saveButton;
    public Button  deleteButton;
    public Button selectAgentButton;
    private WheelView morningHourWheel;
    private WheelView morningMinuteWheel;
    private WheelView eveningHourWheel;
    private WheelView eveningMinuteWheel;
    /**
     * Wheel indices, written only by the selection listeners. Because each wheel list holds the
     * value i at index i, the index is the hour or minute itself: index 8 on an hour wheel means
     * 08.
     */
    private int morningHour = 0;
    private int morningMinute= 0;
    private int eveningHour= 0;
    private int eveningMinute= 0;
    /**
     * One style object shared by all four wheels; init sets its colors and sizes before any wheel
     * is set up, so every wheel gets the same look.
     */
    private WheelView.WheelViewStyle wheelStyle = new WheelView.WheelViewStyle();
    private EditText morningEdit;
    private EditText eveningEdit;

    /**
     * Holds at most one server-audio preview: each new preview releases the old player first, and
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Sent as the morning voiceUrl in the save request; set either by showUserClock from saved
     * data or by the first step of the pgc save chain.
     */
    private String morningVoiceUrl = "";
    private ImageView morningPlayButton;
    private ImageView eveningPlayButton;
    private ImageView eveningLoadingView;
    private ImageView morningLoadingView;
    private ImageView eveningPlayingView;
    private ImageView morningPlayingView;
    public TextView morningTryText;
    public TextView eveningTryText;
    private String eveningVoiceUrl = "";

    /**
     * Taken from the loaded clocks and only forwarded to saveAgentPrefs; this screen never changes
     * them.
     */
    public int morningCallNumber = 0;
    public int eveningCallNumber = 0;
    /**
     * Local speech engine for "ugc" previews; speakText replaces it on every call after stopping
     * the old one.
     */
    private NuiTtsEngine ttsEngine;
    /**
     * After onCreate these hold "pgc", "ugc" or "" and are never null, so the equals() checks
     * elsewhere are safe to call.
     */
    public String agentType = "";
    public String agentVoice = "";

    @Override
    public int getLayoutId() {
        return R.layout.l0;
    }

    /**
     * Stops speech but keeps the engine object; speakText builds a new one anyway.
     */
    private void stopTtsPlayback() {
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
    }

    /**
     * Fallback used when the agent has no saved clocks or loading fails: default texts and wheel
     * positions 08:00 and 20:00, which pass the save-time ordering check.
     */
    private void setDefaultGreetings() {
        morningEdit.setText("小宝贝，早安");
        eveningEdit.setText("小宝贝，晚安");
        eveningHourWheel.setSelection(20);
        morningMinuteWheel.setSelection(0);
        morningHourWheel.setSelection(8);
        eveningMinuteWheel.setSelection(0);
    }

    /**
     * A null wheel is skipped. A defaultSelection of -1 leaves the current selection alone. The
     * selection is applied before the data list is attached, and the wheel shows 3 rows.
     */
    private void setupWheel(WheelView<String> wheelView, ArrayList<String> data, int defaultSelection) {
        if (wheelView == null) {
            return;
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setStyle(wheelStyle);
        wheelView.setWheelSize(3);
        if (defaultSelection != -1) {
            wheelView.setSelection(defaultSelection);
        }
        wheelView.setWheelData(data);
    }

    /**
     * Starts an evening preview. It first frees any playing audio or speech and resets the morning
     * row, so only one row can show loading or playing at a time.
     */
    private void tryListenEvening() {
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer  = null;
        }
        stopTtsPlayback();
        morningPlayButton.setVisibility(View.VISIBLE);
        morningLoadingView.setVisibility(View.GONE);
        morningPlayingView.setVisibility(View.GONE);
        // Text with any Latin letter is rejected before a request is made, matching the check the
        // save button applies.
        if (containsEnglish(eveningEdit.getText().toString())) {
            ToastUtils.showCustomLongToast("暂时不支持英文哦");
        } else if (!eveningEdit.getText().toString().equals("")) {
            // An empty agentType is treated like "pgc": the server generates the audio and the
            // result comes back through onGenerateAudio with from = "trylisten". A "ugc" agent speaks locally,
            // and only when it has a voice.
            if (agentType.equals("pgc") || agentType.equals("")) {
                alarmClockPresenter.generateAudio(String.valueOf(eveningEdit.getText()), agentId, agentId, "GoodEvening", "trylisten");
            } else if (agentType.equals("ugc") && agentVoice != null && !agentVoice.equals("")) {
                speakText(String.valueOf(eveningEdit.getText()),agentVoice, "GoodEvening");
            } else {
                // A "ugc" agent without a voice, or any other type, ends here without a message
                // and leaves the evening row in its idle state.
                return;
            }
            // The row shows the loading animation until onGenerateAudio's prepared listener or the
            // TTS onStart callback switches it to the playing view.
            eveningPlayButton.setVisibility(View.GONE);
            eveningLoadingView.setVisibility(View.VISIBLE);
            eveningPlayingView.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.f1)
                    .into(eveningLoadingView);
        } else {
            ToastUtils.showCustomLongToast("要先填写问候哦～");
        }
    }

    /**
     * Mirror of tryListenEvening for the morning row: it frees the player and speech, resets the
     * evening row, then requests audio or speaks locally by agent type.
     */
    private void tryListenMorning() {
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer  = null;
        }
        stopTtsPlayback();
        eveningPlayButton.setVisibility(View.VISIBLE);
        eveningLoadingView.setVisibility(View.GONE);
        eveningPlayingView.setVisibility(View.GONE);
        if(containsEnglish(morningEdit.getText().toString())){
            ToastUtils.showCustomLongToast("暂时不支持英文哦");
        }else if(!morningEdit.getText().toString().equals("")){
            if (agentType.equals("pgc") || agentType.equals("")) {
                alarmClockPresenter.generateAudio(String.valueOf(morningEdit.getText()), agentId, agentId, "GoodMorning", "trylisten");
            } else if (agentType.equals("ugc") && agentVoice != null && !agentVoice.equals("")) {
                speakText(String.valueOf(morningEdit.getText()),agentVoice, "GoodMorning");
            } else {
                return;
            }
            morningPlayButton.setVisibility(View.GONE);
            morningLoadingView.setVisibility(View.VISIBLE);
            morningPlayingView.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.f1)
                    .into(morningLoadingView);
        }else{
            ToastUtils.showCustomLongToast("要先填写问候哦～");
        }
    }

    /**
     * Returns true if any ASCII letter appears anywhere; for example "早安hi" gives true, while
     * "早安123" gives false. Null or empty input gives false.
     */
    private boolean containsEnglish(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(".*[a-zA-Z]+.*");
    }

    /**
     * Wires every control once. init calls it only after all views are bound, since each listener
     * dereferences a view field.
     */
    private void setListeners() {
        backLayout.setOnClickListener(this::onBackClick);
        saveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Both greetings must be non-empty before any other check runs.
                if (!morningEdit.getText().toString().equals("") && !eveningEdit.getText().toString().equals("")) {
                    if (containsEnglish(morningEdit.getText().toString()) || containsEnglish(eveningEdit.getText().toString())) {
                        ToastUtils.showCustomLongToast("暂时不支持英文哦");
                    } else if (eveningHour < morningHour) {
                        ToastUtils.showCustomLongToast("早安时间必须早于晚安时间");
                    } else if (eveningHour == morningHour && eveningMinute <= morningMinute) {
                        ToastUtils.showCustomLongToast("早安时间必须早于晚安时间");
                    } else {
                        // For pgc agents, saving is a chain: morning audio is generated first, its
                        // onGenerateAudio result ("addClock") triggers evening audio in handleGeneratedAudio,
                        // and only then is the clock request sent. For ugc agents, the request
                        // goes out at once with whatever voice URLs were last loaded, which may be
                        // empty.
                        if (agentType.equals("pgc") || agentType.equals("")) {
                            alarmClockPresenter.generateAudio(String.valueOf(morningEdit.getText()), agentId, agentId, "GoodMorning", "addClock");
                        } else if (agentType.equals("ugc")) {
                            // The ugc request is built the same way as the final step of
                            // handleGeneratedAudio, so changes to the request layout must be made
                            // in both places.
                            AddUserAlarmClockReq reqBody = new AddUserAlarmClockReq();
                            reqBody.setAgentId(agentId);
                            List<UserSimpleClock> clocks = new ArrayList<>();
                            UserSimpleClock morningClock = new UserSimpleClock();
                            morningClock.setTheme("GoodMorning");
                            morningClock.setContent(String.valueOf(morningEdit.getText()));
                            // Time is written as unpadded index values. Example: 08:05 becomes
                            // "8:5". showUserClock splits on ':' and parses the parts back to integers, so
                            // this form round-trips.
                            morningClock.setTime(String.valueOf(morningHour) + ":" + String.valueOf(morningMinute));
                            morningClock.setVoiceUrl(morningVoiceUrl);
                            UserSimpleClock eveningClock = new UserSimpleClock();
                            eveningClock.setTheme("GoodEvening");
                            eveningClock.setContent(String.valueOf(eveningEdit.getText()));
                            eveningClock.setTime(String.valueOf(eveningHour) + ":" + String.valueOf(eveningMinute));
                            eveningClock.setVoiceUrl(eveningVoiceUrl);
                            // Morning is added before evening; showAddAlarmClockResult matches
                            // entries by theme, so this order only shapes the request body.
                            clocks.add(morningClock);
                            clocks.add(eveningClock);
                            reqBody.setClocks(clocks);
                            // The outcome arrives in showAddAlarmClockResult, which locks the form
                            // and writes the preferences.
                            alarmClockPresenter.addAlarmClock(reqBody);
                        }
                    }
                } else {
                    ToastUtils.showCustomLongToast("要先填写问候哦～");
                }
            }
        });

        // Stores the raw index; given how the wheel lists are built, this is the hour itself.
        morningHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                morningHour = i;
            }
        });

        morningMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                morningMinute = i;
            }
        });

        eveningHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                eveningHour = i;
            }
        });

        eveningMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                eveningMinute = i;
            }
        });

        morningPlayButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                tryListenMorning();
            }
        });

        eveningPlayButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                tryListenEvening();
            }
        });

        morningTryText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                tryListenMorning();
            }
        });

        eveningTryText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                tryListenEvening();
            }
        });

        // Opens the agent selection screen on top of this one; this screen keeps its state and
        // reloads clocks in onResume when it comes back.
        selectAgentButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, HappyMorningNightAgentSelectActivity.class);
                context.startActivity(intent);
            }
        });

        deleteButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Deletes the clock for the current agentId. The result arrives in onDeleteAlarmClockResult.
                alarmClockPresenter.deleteAlarmClock(agentId);
            }
        });

    }

    @Override
    public void showUserClock(Boolean result, UserClockByAgentResp body, String msg) {
        hideLoading();
        if (result) {
            if(body.getAgentAvatar() != null){
                agentAvatarUrl = body.getAgentAvatar();
                // The image is requested at full size so the listener can read its true dimensions
                // before the view height is adjusted.
                Glide.with(this).load(agentAvatarUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // scale the avatar view's height to the image's aspect ratio
                                float imageWith = resource.getIntrinsicWidth();
                                // Worked example: a 1000-wide image in a 500-wide view gives
                                // scaleWith 2, so the view height becomes the drawable's minimum
                                // height divided by 2.
                                int min = resource.getMinimumHeight();
                                float scaleWith = imageWith / agentAvatarView.getMeasuredWidth();
                                agentAvatarView.getLayoutParams().height = (int) (min / scaleWith);
                                // Returning false lets Glide go on and put the image into
                                // agentAvatarView.
                                return false;
                            }
                        })
                        .into(agentAvatarView);
            } else {
                // With no avatar URL, a fixed drawable is set as the background and agentAvatarUrl
                // keeps its earlier value.
                agentAvatarView.setBackgroundResource(R.drawable.I0);
            }
            if(body.getAgentName() != null){
                agentName = body.getAgentName();
                agentNameText.setText(agentName);
            }else {
                agentNameText.setText("");
            }

            // An empty list is treated like a new clock and shows the defaults. Entries whose
            // theme is null or not one of the two known themes are skipped, and a later entry with
            // the same theme overwrites an earlier one.
            if(body.getUserClockRespList().size() != 0){
                for(int i = 0; i < body.getUserClockRespList().size(); i++){
                    UserClockResp userClock = body.getUserClockRespList().get(i);
                    if(userClock.getTheme() != null){
                        if (userClock.getTheme().equals("GoodMorning")) {
                            if(userClock.getContent() != null){
                                morningEdit.setText(userClock.getContent());
                            }
                            if(userClock.getVoiceUrl() != null){
                                morningVoiceUrl = userClock.getVoiceUrl();
                            }
                            if(userClock.getTime() != null){
                                // Time is stored as "hour:minute" wheel indices, so "8:5" selects
                                // hour index 8 and minute index 5. Strings that do not split into
                                // exactly two parts are ignored.
                                String[] time = userClock.getTime().split(":");
                                if(time.length == 2){
                                    morningHourWheel.setSelection(Integer.valueOf(time[0]));
                                    morningMinuteWheel.setSelection(Integer.valueOf(time[1]));
                                }
                            }
                            // Call numbers are only kept here so a later save can forward them to
                            // preferences.
                            if(userClock.getCallNumber() != null){
                                morningCallNumber = userClock.getCallNumber();
                            }
                        } else if (userClock.getTheme().equals("GoodEvening")) {
                            if(userClock.getContent() != null){
                                eveningEdit.setText(userClock.getContent());
                            }
                            if(userClock.getVoiceUrl() != null){
                                eveningVoiceUrl = userClock.getVoiceUrl();
                            }
                            if(userClock.getTime() != null){
                                String[] time = userClock.getTime().split(":");
                                if(time.length == 2){
                                    eveningHourWheel.setSelection(Integer.valueOf(time[0]));
                                    eveningMinuteWheel.setSelection(Integer.valueOf(time[1]));
                                }
                            }
                            if(userClock.getCallNumber() != null){
                                eveningCallNumber = userClock.getCallNumber();
                            }
                        }
                    }
                }
            } else {
                setDefaultGreetings();
            }
        } else {
            // On failure the server message is shown, but the defaults are still filled so the
            // form stays usable.
            ToastUtils.showCustomLongToast(msg);
            setDefaultGreetings();
        }
    }

    /**
     * Removes ten of the keys that saveAgentPrefs writes. The call numbers, the happy_ flags,
     * clock_agentType and clock_agentVoice stay, so onCreate can still fall back to the stored
     * type and voice.
     */
    public void clearAgentPrefs() {
        SpUtils.remove(App.getInstance(), "clock_agentId");
        SpUtils.remove(App.getInstance(), "clock_agentName");
        SpUtils.remove(App.getInstance(), "clock_avatar");
        SpUtils.remove(App.getInstance(), "clock_morningContent");
        SpUtils.remove(App.getInstance(), "clock_eveningContent");
        SpUtils.remove(App.getInstance(), "clock_morningTime");
        SpUtils.remove(App.getInstance(), "clock_eveningTime");
        SpUtils.remove(App.getInstance(), "clock_morningURL");
        SpUtils.remove(App.getInstance(), "clock_eveningURL");
        SpUtils.remove(App.getInstance(), "clock_Status");
        App.clockPeriodText = "";
        // The location client is stopped and the clock timer cancelled only when a client exists;
        // with no client, the timer is left alone.
        if (App.locationClient != null) {
            App.locationClient.disableLocInForeground(true);
            App.locationClient.stop();
            App.cancelClockTimer();
            Log.d("baiduLoc","stop");
        }
    }

    /**
     * Records an ordering event tagged by agent type, then stores every clock field in shared
     * preferences. Only after all keys are written does it set the global avatar and start the
     * clock timer.
     */
    public void saveAgentPrefs(String agentId, String agentName, String avatar, String morningContent, String eveningContent, String morningTime, String eveningTime, String morningURL, String eveningURL, int morningCallNumber, int eveningCallNumber){
        HashMap<String,String> newClockDialogParams = new HashMap<>();
        // An empty agentType is reported as pgc, matching how the preview and save paths treat it.
        if (agentType.equals("pgc") || agentType.equals("")) {
            EventTracker.fillParams(newClockDialogParams,"1","Clock_order_pgc","Click","","","","","User",LoginSession.INSTANCE.getUserId(),morningContent+eveningContent,"","","");
            EventTracker.trackEvent("Clock_order_pgc", newClockDialogParams);
        }else if(agentType.equals("ugc")){
            EventTracker.fillParams(newClockDialogParams,"1","Clock_order_ugc","Click","","","","","User",LoginSession.INSTANCE.getUserId(),morningContent+eveningContent,"","","");
            EventTracker.trackEvent("Clock_order_ugc", newClockDialogParams);
        }
        SpUtils.put(App.getInstance(), "clock_agentId", agentId);
        SpUtils.put(App.getInstance(), "clock_agentName", agentName);
        SpUtils.put(App.getInstance(), "clock_avatar", avatar);
        SpUtils.put(App.getInstance(), "clock_morningContent", morningContent);
        SpUtils.put(App.getInstance(), "clock_eveningContent", eveningContent);
        SpUtils.put(App.getInstance(), "clock_morningTime", morningTime);
        SpUtils.put(App.getInstance(), "clock_eveningTime", eveningTime);
        SpUtils.put(App.getInstance(), "clock_morningURL", morningURL);
        SpUtils.put(App.getInstance(), "clock_eveningURL", eveningURL);
        // The status key is set to "1" and both happy_ flags are reset to "0" on every save.
        SpUtils.put(App.getInstance(), "clock_Status","1");
        SpUtils.put(App.getInstance(), "happy_morning_clock","0");
        SpUtils.put(App.getInstance(), "happy_evening_clock","0");
        SpUtils.put(App.getInstance(), "clock_morningCallNumber",morningCallNumber);
        SpUtils.put(App.getInstance(), "clock_eveningCallNumber",eveningCallNumber);
        SpUtils.put(App.getInstance(), "clock_agentType", agentType);
        // The voice is stored only when non-empty, so a save for an agent without a voice never
        // overwrites one stored earlier.
        if (agentVoice != null && !agentVoice.equals("")) {
            SpUtils.put(App.getInstance(), "clock_agentVoice", agentVoice);
        }
        App.clockAvatar = avatar;
        App.startClockTimer();
    }

    @Override
    public void onDeleteAlarmClockResult(Boolean result, String msg) {
        if (result) {
            ToastUtils.showCustomShortToast("取消早晚安成功！");
            saveButton.setVisibility(View.VISIBLE);
            selectAgentButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            using = false;
            clearAgentPrefs();
            eveningEdit.setEnabled(true);
            morningEdit.setEnabled(true);
            morningMinuteWheel.setEnabled(true);
            eveningMinuteWheel.setEnabled(true);
            morningHourWheel.setEnabled(true);
            eveningHourWheel.setEnabled(true);
        } else {
            ToastUtils.showCustomLongToast(msg);
        }
    }

    /**
     * Builds "00" to "09" by hand and "10" to "23" in the loop, 24 entries in all, so index i
     * always holds hour i.
     */
    public void initEveningHours(){
        ArrayList<String> clockMinuteData = new ArrayList<>();
        clockMinuteData.add("00");
        clockMinuteData.add("01");
        clockMinuteData.add("02");
        clockMinuteData.add("03");
        clockMinuteData.add("04");
        clockMinuteData.add("05");
        clockMinuteData.add("06");
        clockMinuteData.add("07");
        clockMinuteData.add("08");
        clockMinuteData.add("09");
        for(int i = 10; i <= 23; i++){
            clockMinuteData.add(String.valueOf(i));
        }
        setupWheel(eveningHourWheel, clockMinuteData, 0);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onGenerateAudio(generateAudioInfo audioInfo, boolean result, String msg, String theme, String from) {
        if (result) {
            if(audioInfo.getvoiceUrl() != null){
                if(from.equals("addClock")){
                    handleGeneratedAudio(audioInfo, theme);
                } else if(from.equals("trylisten")){
                    String url = audioInfo.getvoiceUrl();
                    // Any earlier player is released before a new one is made, so two previews
                    // never play at once.
                    try {
                        if(mediaPlayer != null){
                            mediaPlayer.release();
                            mediaPlayer  = null;
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        // Handled as a failed result: the trial row is reset and the failure told.
                        onGenerateAudio(audioInfo, false, msg, theme, from);
                        return;
                    }
                    // Preparation runs asynchronously; start is called only from the prepared
                    // listener, and the row is switched to the playing animation at that point.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            mediaPlayer.start();
                            if(theme.equals("GoodMorning")){
                                morningPlayButton.setVisibility(View.GONE);
                                morningLoadingView.setVisibility(View.GONE);
                                morningPlayingView.setVisibility(View.VISIBLE);
                                Glide.with(context).load(R.drawable.j1)
                                        .into(morningPlayingView);
                            }else if(theme.equals("GoodEvening")){
                                eveningPlayButton.setVisibility(View.GONE);
                                eveningLoadingView.setVisibility(View.GONE);
                                eveningPlayingView.setVisibility(View.VISIBLE);
                                Glide.with(context).load(R.drawable.j1)
                                        .into(eveningPlayingView);
                            }

                        }
                    });
                    // When playback ends, the row that started it goes back to showing the play
                    // button; the player itself is kept until the next preview or onDestroy.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if(theme.equals("GoodMorning")){
                                morningPlayButton.setVisibility(View.VISIBLE);
                                morningLoadingView.setVisibility(View.GONE);
                                morningPlayingView.setVisibility(View.GONE);
                            }else if(theme.equals("GoodEvening")){
                                eveningPlayButton.setVisibility(View.VISIBLE);
                                eveningLoadingView.setVisibility(View.GONE);
                                eveningPlayingView.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Returning false means the error is not treated as handled, so MediaPlayer
                    // also calls the completion listener, which resets the same row again.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            if(theme.equals("GoodMorning")){
                                morningPlayButton.setVisibility(View.VISIBLE);
                                morningLoadingView.setVisibility(View.GONE);
                                morningPlayingView.setVisibility(View.GONE);
                            }else if(theme.equals("GoodEvening")){
                                eveningPlayButton.setVisibility(View.VISIBLE);
                                eveningLoadingView.setVisibility(View.GONE);
                                eveningPlayingView.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
            }
        } else {
            // Only preview failures reset a row. A failed "addClock" step only shows the toast:
            // the chain stops and no clock request is sent.
            if(from.equals("trylisten")){
                if(theme.equals("GoodMorning")){
                    morningPlayButton.setVisibility(View.VISIBLE);
                    morningLoadingView.setVisibility(View.GONE);
                    morningPlayingView.setVisibility(View.GONE);
                }else if(theme.equals("GoodEvening")){
                    eveningPlayButton.setVisibility(View.VISIBLE);
                    eveningLoadingView.setVisibility(View.GONE);
                    eveningPlayingView.setVisibility(View.GONE);
                }
            }
            ToastUtils.showCustomLongToast("获取语音信息失败");
        }
    }

    /**
     * Sixty entries, "00" to "59", so the minute wheel index equals the minute.
     */
    public void initMorningMinutes(){
        ArrayList<String> clockMinuteData = new ArrayList<>();
        clockMinuteData.add("00");
        clockMinuteData.add("01");
        clockMinuteData.add("02");
        clockMinuteData.add("03");
        clockMinuteData.add("04");
        clockMinuteData.add("05");
        clockMinuteData.add("06");
        clockMinuteData.add("07");
        clockMinuteData.add("08");
        clockMinuteData.add("09");
        for(int i = 10; i <= 59; i++){
            clockMinuteData.add(String.valueOf(i));
        }
        setupWheel(morningMinuteWheel, clockMinuteData, 0);
    }

    /**
     * Same 24-entry hour list as the evening hour wheel, "00" to "23".
     */
    public void initMorningHours(){
        ArrayList<String> clockMinuteData = new ArrayList<>();
        clockMinuteData.add("00");
        clockMinuteData.add("01");
        clockMinuteData.add("02");
        clockMinuteData.add("03");
        clockMinuteData.add("04");
        clockMinuteData.add("05");
        clockMinuteData.add("06");
        clockMinuteData.add("07");
        clockMinuteData.add("08");
        clockMinuteData.add("09");
        for(int i = 10; i <= 23; i++){
            clockMinuteData.add(String.valueOf(i));
        }
        setupWheel(morningHourWheel, clockMinuteData, 0);
    }

    /**
     * Same 60-entry minute list as the morning minute wheel.
     */
    public void initEveningMinutes(){
        ArrayList<String> clockMinuteData = new ArrayList<>();
        clockMinuteData.add("00");
        clockMinuteData.add("01");
        clockMinuteData.add("02");
        clockMinuteData.add("03");
        clockMinuteData.add("04");
        clockMinuteData.add("05");
        clockMinuteData.add("06");
        clockMinuteData.add("07");
        clockMinuteData.add("08");
        clockMinuteData.add("09");
        for(int i = 10; i <= 59; i++){
            clockMinuteData.add(String.valueOf(i));
        }
        setupWheel(eveningMinuteWheel, clockMinuteData, 0);
    }

    @Override
    public void showAddAlarmClockResult(Boolean result, String msg, AddUserAlarmClockReq body) {
        if (result) {
            eveningEdit.setEnabled(false);
            morningEdit.setEnabled(false);
            morningMinuteWheel.setEnabled(false);
            eveningMinuteWheel.setEnabled(false);
            morningHourWheel.setEnabled(false);
            eveningHourWheel.setEnabled(false);
            ToastUtils.showCustomShortToast("早晚安设置成功！");
            saveButton.setVisibility(View.GONE);
            selectAgentButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            using = true;
            // This local agentId shadows the field and comes from the request body that was sent.
            String agentId = body.getAgentId();
            String morningContent = "";
            String eveningContent = "";
            String morningTime = "";
            String eveningTime = "";
            String morningURL = "";
            String eveningURL = "";
            List<UserSimpleClock> clocks = new ArrayList<>();
            clocks = body.getClocks();
            // Fields are matched by theme; a theme missing from the list leaves its values as
            // empty strings.
            for(UserSimpleClock clock : clocks){
                if(clock.getTheme().equals("GoodMorning")){
                    morningContent = clock.getContent();
                    morningTime = clock.getTime();
                    morningURL = clock.getVoiceUrl();
                } else if (clock.getTheme().equals("GoodEvening")) {
                    eveningContent = clock.getContent();
                    eveningTime = clock.getTime();
                    eveningURL = clock.getVoiceUrl();
                }
            }
            // The name and avatar are the ones last loaded by showUserClock; the call counts are
            // the loaded values, unchanged.
            saveAgentPrefs(agentId, agentName, agentAvatarUrl, morningContent, eveningContent, morningTime, eveningTime, morningURL, eveningURL, morningCallNumber, eveningCallNumber);
        } else {
            ToastUtils.showCustomLongToast(msg);
        }
    }

    /**
     * Middle and final steps of the pgc save chain. The morning result stores its URL and requests
     * the evening audio; the evening result stores its URL and sends the clock request. Text and
     * wheel values are read at each step, not when the save button was pressed.
     */
    public void handleGeneratedAudio(generateAudioInfo audioInfo, String theme){
        if(theme.equals("GoodMorning")){
            morningVoiceUrl = audioInfo.getvoiceUrl();
            alarmClockPresenter.generateAudio(String.valueOf(eveningEdit.getText()), agentId, agentId, "GoodEvening", "addClock");
        }else if(theme.equals("GoodEvening")){
            eveningVoiceUrl = audioInfo.getvoiceUrl();
            AddUserAlarmClockReq reqBody = new AddUserAlarmClockReq();
            reqBody.setAgentId(agentId);
            List<UserSimpleClock> clocks = new ArrayList<>();
            UserSimpleClock morningClock = new UserSimpleClock();
            morningClock.setTheme("GoodMorning");
            morningClock.setContent(String.valueOf(morningEdit.getText()));
            morningClock.setTime(String.valueOf(morningHour) + ":" + String.valueOf(morningMinute));
            morningClock.setVoiceUrl(morningVoiceUrl);
            UserSimpleClock eveningClock = new UserSimpleClock();
            eveningClock.setTheme("GoodEvening");
            eveningClock.setContent(String.valueOf(eveningEdit.getText()));
            eveningClock.setTime(String.valueOf(eveningHour) + ":" + String.valueOf(eveningMinute));
            eveningClock.setVoiceUrl(eveningVoiceUrl);
            clocks.add(morningClock);
            clocks.add(eveningClock);
            reqBody.setClocks(clocks);
            alarmClockPresenter.addAlarmClock(reqBody);
        }
    }

    @Override
    public void createPresenter() {
        dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        alarmClockPresenter = new AlarmClockPresenter(dataManager);
        alarmClockPresenter.attachView(this);
    }

    @Override
    public void init() {
        morningTryText = findViewById(R.id.GB);
        eveningTryText = findViewById(R.id.FB);
        backLayout = findViewById(R.id.xf);
        agentNameText = findViewById(R.id.sB);
        agentAvatarView = findViewById(R.id.cb);
        contentLayout = findViewById(R.id.z4);
        saveButton = findViewById(R.id.B2);
        morningHourWheel = findViewById(R.id.s9);
        morningMinuteWheel = findViewById(R.id.uk);
        eveningHourWheel = findViewById(R.id.r9);
        eveningMinuteWheel = findViewById(R.id.tk);
        // Looping lets the wheels wrap, for example from 23 back to 00 or from 59 back to 00.
        morningHourWheel.setLoop(true);
        morningMinuteWheel.setLoop(true);
        eveningHourWheel.setLoop(true);
        eveningMinuteWheel.setLoop(true);
        morningPlayButton = findViewById(R.id.e3);
        // Each preview row starts idle: play button shown, loading and playing animations hidden.
        morningPlayButton.setVisibility(View.VISIBLE);
        eveningPlayButton = findViewById(R.id.b3);
        eveningPlayButton.setVisibility(View.VISIBLE);
        eveningLoadingView = findViewById(R.id.Z2);
        eveningLoadingView.setVisibility(View.GONE);
        morningLoadingView = findViewById(R.id.c3);
        morningLoadingView.setVisibility(View.GONE);
        eveningPlayingView = findViewById(R.id.a3);
        eveningPlayingView.setVisibility(View.GONE);
        morningPlayingView = findViewById(R.id.d3);
        morningPlayingView.setVisibility(View.GONE);
        morningEdit = findViewById(R.id.T7);
        eveningEdit = findViewById(R.id.L7);
        wheelStyle.selectedTextColor = ResourceUtils.getColor(R.color.w3);
        wheelStyle.selectedTextSize = 25;
        wheelStyle.textColor = ResourceUtils.getColor(R.color.L2);
        wheelStyle.textSize = 20;
        wheelStyle.backgroundColor = ResourceUtils.getColor(R.color.Ue);
        selectAgentButton = findViewById(R.id.v2);
        deleteButton = findViewById(R.id.u2);
        initEveningHours();
        initMorningHours();
        initEveningMinutes();
        initMorningMinutes();
        setListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            using = intent.getBooleanExtra("using",false);
            agentId = intent.getStringExtra("intelligentAgentId");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        using = intent.getBooleanExtra("using",false);
        agentId = intent.getStringExtra("intelligentAgentId");
        agentType = intent.getStringExtra("agenttype");
        agentVoice = intent.getStringExtra("agentVoice");
        if (agentType == null || agentType.equals("")) {
            agentType = (String) SpUtils.get(App.getInstance(), "clock_agentType", "");
        }
        if (agentVoice == null || agentVoice.equals("")) {
            agentVoice = (String) SpUtils.get(App.getInstance(), "clock_agentVoice", "");
        }
        if (agentType == null) {
            agentType = "";
        }
        if (agentVoice == null) {
            agentVoice = "";
        }
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CDAJ", "mmmmmmmmmm");
        // Locked state: the greeting cannot be edited while a clock is active; it has to be
        // deleted first.
        if(using){
            saveButton.setVisibility(View.GONE);
            selectAgentButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            eveningEdit.setEnabled(false);
            morningEdit.setEnabled(false);
            morningMinuteWheel.setEnabled(false);
            eveningMinuteWheel.setEnabled(false);
            morningHourWheel.setEnabled(false);
            eveningHourWheel.setEnabled(false);
        }else {
            saveButton.setVisibility(View.VISIBLE);
            selectAgentButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            eveningEdit.setEnabled(true);
            morningEdit.setEnabled(true);
            morningMinuteWheel.setEnabled(true);
            eveningMinuteWheel.setEnabled(true);
            morningHourWheel.setEnabled(true);
            eveningHourWheel.setEnabled(true);
        }
        // Clocks are reloaded on each resume, with the loading indicator shown until showUserClock hides it.
        if(alarmClockPresenter != null){
            showLoading();
            alarmClockPresenter.loadUserClockByAgent(agentId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        alarmClockPresenter.detachView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
    }

    /**
     * Speaks text locally with the given voice. Any running engine is stopped and a new one is
     * built for this call. Its start and finish callbacks are posted to the UI thread, where they
     * switch the row for theme between playing and idle.
     */
    public void speakText(String text, String voice, String theme) {
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
        ttsEngine = new NuiTtsEngine(voice, new TtsListener() {
            @Override
            public void onStart() {
                runOnUiThread(() -> showPlayingView(theme));
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> resetTrialViews(theme));
            }

            private void showPlayingView(String theme) {
                if (theme.equals("GoodMorning")) {
                    morningPlayButton.setVisibility(View.GONE);
                    morningLoadingView.setVisibility(View.GONE);
                    morningPlayingView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.j1).into(morningPlayingView);
                } else if (theme.equals("GoodEvening")) {
                    eveningPlayButton.setVisibility(View.GONE);
                    eveningLoadingView.setVisibility(View.GONE);
                    eveningPlayingView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.j1).into(eveningPlayingView);
                }
            }

            private void resetTrialViews(String theme) {
                if (theme.equals("GoodMorning")) {
                    morningPlayButton.setVisibility(View.VISIBLE);
                    morningLoadingView.setVisibility(View.GONE);
                    morningPlayingView.setVisibility(View.GONE);
                } else if (theme.equals("GoodEvening")) {
                    eveningPlayButton.setVisibility(View.VISIBLE);
                    eveningLoadingView.setVisibility(View.GONE);
                    eveningPlayingView.setVisibility(View.GONE);
                }
            }
        });
        // drop bracketed asides (full-width or ASCII parentheses) before speaking
        String plainText = text.replaceAll("（.*?）|\\(.*?\\)", "");
        // Example: "早安（笑）宝贝(哈)" is spoken as "早安宝贝"; the non-greedy match removes each bracketed
        // part separately instead of everything from the first opening bracket to the last closing
        // one.
        ttsEngine.speak(plainText);
    }

}
