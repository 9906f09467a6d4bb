/*
 * Builds the about-us screen: version, agreement and privacy links, a hall-of-fame entry, and
 * developer tools hidden until the logo is tapped five times in quick succession. Unlocking sets
 * the shared DevModeConfig.devMode flag and reveals shortcuts that open a CP chat or an agent chat
 * by typed id, a sample audio player, and the current chatbot address, which opens
 * AddressSettingActivity when tapped. The audio player is created and prepared in init and driven
 * by the play and pause buttons together with isPlaying and a one-second progress runnable on the
 * shared handler. It is released in onDestroy.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import com.cyrezo.ai.xinjian.api.ApiManager;

import app.model.DevModeConfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.Router;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.imagepicker.utils.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;

public class AboutUsActivity extends BaseActivity {
    Button cpChatButton;
    EditText cpIdInput;

    Button chatButton;
    EditText agentIdInput;

    ImageView logoImage;

    private SeekBar progressBar;
    private Button playButton;
    private Button pauseButton;
    private MediaPlayer mediaPlayer;
    Boolean isPlaying = false;
    private Handler handler = new Handler();
    /**
     * Reads the player position once a second and reposts itself, so it runs until pause or
     * onDestroy removes it. The bar's max is the duration set in onPrepared, so position and max
     * are both in milliseconds.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            progressBar.setProgress(currentPosition);
            handler.postDelayed(this, 1000);
        }
    };

    TextView debugLabel;
    TextView debugValue;
    private LinearLayout hallOfFameLayout;

    @SensorsDataInstrumented
    private void finishOnClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
        TextView versionText = findViewById(R.id.RB);
        // The string resource is appended after the version name.
        versionText.setText(ScreenUtils.getVersionName(App.getInstance())+ getString(R.string.ch));
        findViewById(R.id.ib).setOnClickListener(view -> finishOnClick(view));
        cpChatButton = findViewById(R.id.U8);
        cpIdInput = findViewById(R.id.t6);
        // The developer tools start hidden, and only the logo-tap handler below makes them
        // visible.
        cpChatButton.setVisibility(View.GONE);
        cpIdInput.setVisibility(View.GONE);
        chatButton = findViewById(R.id.V8);
        agentIdInput = findViewById(R.id.ga);
        chatButton.setVisibility(View.GONE);
        agentIdInput.setVisibility(View.GONE);

        logoImage = findViewById(R.id.Bd);


        progressBar = findViewById(R.id.vp);
        playButton = findViewById(R.id.hr);
        pauseButton = findViewById(R.id.em);
        // Unlocking never reveals pause; it appears only once play is pressed.
        playButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        hallOfFameLayout = findViewById(R.id.ai);
        ViewUtils.setup(hallOfFameLayout);

        findViewById(R.id.OB).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                String url = PaperPlaneUrls.INSTANCE.getUserAgreementUrl();
                WebViewActivity.start(context, url, ResourceUtils.getString(R.string.Zg));
            }
        });
        findViewById(R.id.Nz).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                String url = PaperPlaneUrls.INSTANCE.getPrivacyPolicyUrl();
                WebViewActivity.start(context, url, ResourceUtils.getString(R.string.ta));
            }
        });

        debugLabel = findViewById(R.id.Oy);
        debugValue = findViewById(R.id.Py);
        debugLabel.setVisibility(View.GONE);
        debugValue.setVisibility(View.GONE);
        // The listener is attached now, but the row can only be tapped after it becomes visible on
        // unlock.
        debugValue.setOnClickListener(v -> startActivity(new Intent(context, AddressSettingActivity.class)));

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource("https://audio-bucket.example/agent_audio/sample_0.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // prepareAsync returns at once. The duration is known only in onPrepared, so the progress
        // bar has no real max until then.
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                int duration = mediaPlayer.getDuration();
                progressBar.setMax(duration);
                isPlaying = false;
            }
        });

        // When playback ends, the buttons swap back and isPlaying is cleared so play is accepted
        // again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                isPlaying = false;
            }
        });

        cpChatButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String cpid = String.valueOf(cpIdInput.getText());
                // An empty id skips navigation, and the click is tracked either way.
                if (!TextUtils.isEmpty(cpid)) {
                    Intent intent = new Intent(AboutUsActivity.this, CPChatDetailActivity.class);
                    intent.putExtra("cpId", cpid);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String agentId = String.valueOf(agentIdInput.getText());
                if (!TextUtils.isEmpty(agentId)) {
                    Intent intent = new Intent(AboutUsActivity.this, ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", agentId);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // isPlaying guards against a second start and a duplicate progress runnable. The
                // first progress update is posted after 100 ms rather than a full second.
                if (mediaPlayer != null && !isPlaying) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    mediaPlayer.start();
                    handler.postDelayed(progressRunnable, 100);
                    isPlaying = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && isPlaying) {
                    mediaPlayer.pause();
                    // Removing the runnable freezes the bar at the paused position, and play posts
                    // it again.
                    handler.removeCallbacks(progressRunnable);
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Five taps on the logo within a short time enable developer mode
        logoImage.setOnClickListener(new View.OnClickListener() {

            // Kept in the anonymous listener, so it survives between taps; a new count starts each
            // time init builds a new listener.
            private int clickCount = 0;

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                clickCount++;
                // Every tap schedules its own reset one second later, so five taps count only if
                // they all land before the earliest pending reset fires. For example, taps at 0,
                // 200, 400, 600 and 800 ms reach 5. Taps 300 ms apart reach 4 at 900 ms, are reset
                // at 1000 ms, and the tap at 1200 ms starts again from 1.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        clickCount = 0;
                    }
                };
                handler.postDelayed(runnable, 1000);
                // Only exactly five unlocks, so a sixth tap before a reset reaches 6 and does
                // nothing further.
                if (clickCount == 5) {
                    ToastUtils.show("已进入开发者模式");
                    // The flag is a static field on another class, so other code can read the
                    // unlocked state after this screen closes.
                    DevModeConfig.devMode = true;
                    cpChatButton.setVisibility(View.VISIBLE);
                    cpIdInput.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.VISIBLE);
                    agentIdInput.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    // The server row: its address, a tap opens the address settings.
                    debugValue.setText(ApiManager.chatbotUrl);
                    // The address is read once here, so edits saved in AddressSettingActivity show
                    // only after the next unlock.
                    debugLabel.setVisibility(View.VISIBLE);
                    debugValue.setVisibility(View.VISIBLE);
                } else {
                    handler.postDelayed(runnable, 1000);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        hallOfFameLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Navigation goes through Router with an app-scheme URI rather than an explicit
                // intent.
                Router.navigate(context, "cyrezo:///hall_of_fame");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the player is released and set to null, so the progress
        // runnable cannot run against a released or null player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.U;
    }

    @Override
    public void createPresenter() {

    }
}
