/*
 * Runs the launch screen. initData shows the app version, then checks the stored consent flag:
 * with consent it goes straight to checkDeepLinkAndAnimate, and without it a consent dialog opens
 * whose agree button records consent, initializes App and then calls checkDeepLinkAndAnimate.
 * Declining opens an exit dialog that either closes every activity in the task or returns to the
 * consent dialog, so the two dialogs alternate until a final choice. checkDeepLinkAndAnimate
 * either finishes at once or leads to MainActivity after a delay or a shortcut tap, and the two
 * jump methods share the hasJumped flag so whichever fires first wins. A push notification can
 * place a target URI on this activity's intent, which the jumps then forward.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.ActivityStack;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.push.BasePopupActivity;
import com.cyrezo.ai.xinjian.push.PushActionUrlBuilder;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.Router;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.imagepicker.utils.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BasePopupActivity {
    private final String TAG = SplashActivity.class.getSimpleName();

    ImageView splashImage;

    private String name;
    TextView versionText;

    private LinearLayout container;


    /**
     * Set by the first jump, so a later animation end or shortcut tap returns without starting
     * MainActivity a second time.
     */
    private AtomicBoolean hasJumped = new AtomicBoolean();

    /**
     * Forwards this activity's own intent data, which onSysNoticeOpened may have replaced, to
     * MainActivity as the string extra uri_data. It then finishes so the splash leaves the back
     * stack.
     */
    private void jumpToMain() {
        if (hasJumped.get()) {
            return;
        }
        hasJumped.set(true);

        DebugLog.debug(TAG, "jumpMain");
        Intent it = new Intent(SplashActivity.this, MainActivity.class);
        Uri uri = getIntent().getData();
        if (uri != null) {
            it.putExtra("uri_data", uri.toString());
        }
        startActivity(it);
        finish();
    }

    /**
     * Works like jumpToMain but forwards the given URI instead of the intent's data, so a shortcut
     * tap overrides any deep link carried by the launch intent.
     */
    private void jumpToMainWithUri(Uri uri) {
        if (hasJumped.get()) {
            return;
        }
        hasJumped.set(true);
        Intent it = new Intent(SplashActivity.this, MainActivity.class);
        if (uri != null) {
            it.putExtra("uri_data", uri.toString());
        }

        DebugLog.debug(TAG, "jumpMainWithUri");
        startActivity(it);
        finish();
    }

    /**
     * When MainActivity is already on the stack, a "cyrezo" URI is routed straight to its
     * target and the splash closes; any other intent just closes the splash. Otherwise this screen
     * joins ActivityStack, and the animation, which changes no view property, acts as a 1000 ms
     * delay before jumpToMain.
     */
    public void checkDeepLinkAndAnimate() {
        Uri uri = getIntent().getData();
        // The scheme test uses equals, so it is case-sensitive and a URI with no scheme simply
        // fails it.
        if (uri != null && "cyrezo".equals(uri.getScheme())
                && ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            Router.navigate(activity, uri.toString());
            finish();
            return;
        }
        if (ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            finish();
            return;
        }

        splashImage = findViewById(R.id.X9);
        // Only the path that stays open registers this screen, because both early finishes return
        // before this line.
        ActivityStack.getInstance().addActivity(this);
        // If a shortcut tap jumps first, the animation end still calls jumpToMain, which then
        // returns because hasJumped is already set.
        splashImage.animate().setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                jumpToMain();
            }
        }).start();

        // 荣誉殿堂相关快捷方式入口
        TextView hallBtn1 = findViewById(R.id.jB);
        ImageView hallBtn2 = findViewById(R.id.Cc);
        List<View> views = new ArrayList<View>();
        // Either shortcut view may be absent from the layout, so each is checked for null and only
        // the views present get the press effect and the listener.
        if (hallBtn1 != null) {
            ViewUtils.applyPressEffect(hallBtn1);
            views.add(hallBtn1);
        }
        if (hallBtn2 != null) {
            ViewUtils.applyPressEffect(hallBtn2);
            views.add(hallBtn2);
        }
        for (View view : views) {
            view.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    try {
                        // Both shortcuts send this same fixed URI through jumpToMainWithUri, so
                        // MainActivity receives it as uri_data whatever the launch intent held.
                        Uri uri = Uri.parse("cyrezo:///hall_of_fame");
                        jumpToMainWithUri(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a non-cancelable consent dialog whose body text carries two colored, non-underlined
     * links, placed by searching the content string for two keyword strings.
     */
    public void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.i3, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.g7);
        tvTitle.setText(R.string.hf);
        TextView tvContent = (TextView) view.findViewById(R.id.f7);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String content = ResourceUtils.getString(R.string.gf);

        final String keyword1 = ResourceUtils.getString(R.string.Yg);
        final String keyword2 = ResourceUtils.getString(R.string.sa);

        // Each span runs from the first occurrence of its keyword up to that index plus the
        // keyword length. For example, a 4-character keyword found at index 10 covers characters
        // 10 to 13.
        final int index1 = content.indexOf(keyword1);
        final int index1End = index1 + keyword1.length();
        final int index2 = content.indexOf(keyword2);
        final int index2End = index2 + keyword2.length();

        spannableString.append(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), index1, index1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), index2, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first keyword opens the user agreement page and the second opens the privacy policy
        // page, each in WebViewActivity with its own title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.start(activity,
                        PaperPlaneUrls.INSTANCE.getUserAgreementUrl(),
                        ResourceUtils.getString(R.string.Zg)
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index1, index1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.start(activity, PaperPlaneUrls.INSTANCE.getPrivacyPolicyUrl(),
                        ResourceUtils.getString(R.string.Le));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index2, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
        tvContent.setScrollbarFadingEnabled(false);//设置滚动条一直显示
        Button btnDisagree = (Button) view.findViewById(R.id.q2);
        Button btnAgree = (Button) view.findViewById(R.id.r2);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        AlertDialog dialog = dialogBuilder.create();
        // An empty ColorDrawable, which is transparent, replaces the window's default background
        // so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The consent dialog is dismissed before the exit dialog opens, so only one of the
                // two is on screen at a time.
                dialog.dismiss();
                showExitDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                // Order matters here: consent is stored and App is initialized before
                // checkDeepLinkAndAnimate can start MainActivity.
                overlayView.setVisibility(View.GONE);
                App.getInstance().setPrivacyAgreed(true);
                App.getInstance().init();
                checkDeepLinkAndAnimate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Non-cancelable, so back or an outside tap cannot close it without a choice.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The window size is set after show(), using 315 by 387 dp converted to pixels through
        // ResourceUtils.dp2px.
        window.setLayout(ResourceUtils.dp2px(this.activity, 315.0F), ResourceUtils.dp2px(this.activity, 387.0F));
        // The overlay stays visible while the dialog is up; only the agree button hides it again.
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned in initData and shown or hidden by the consent dialog, so it must be set before
     * showPrivacyDialog runs.
     */
    View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode with the navigation bar hidden is applied right after super.onCreate.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.Z0;
    }

    @Override
    public void initViews() {
    }


    /**
     * 如果还没同意隐私协议 则不要初始化sdk
     */
    @Override
    public void initData() {
        versionText = findViewById(R.id.RB);
        String version = ScreenUtils.getVersionName(App.getInstance());
        // The label is the version name followed by a suffix string from resources.
        versionText.setText(version + getString(R.string.ch));
        overlayView = findViewById(R.id.I9);

        if (App.getInstance().isPrivacyAgreed()) {
            checkDeepLinkAndAnimate();
        } else {
            showPrivacyDialog();
        }
    }


    /**
     * Builds an action URL from the notification's action_id, jump_url and action_type extras.
     * When that URL is non-empty it becomes this activity's intent data, where
     * checkDeepLinkAndAnimate and jumpToMain read it. A null extMap or an empty result leaves the
     * intent unchanged.
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Log.v("xinjianpush", "OnPushSysNoticeOpened, title: " + title
                + ", content: " + summary + ", extMap: " + extMap);

        if (extMap != null) {
            String actionId = extMap.get("action_id");
            String jumpUrl = extMap.get("jump_url");
            String actionType = extMap.get("action_type");

            PushActionUrlBuilder builder = new PushActionUrlBuilder();
            String actionUrl = builder.buildActionUrl(this, actionId, jumpUrl, actionType);
            Log.v("xinjianpush", "OnPushSysNoticeOpened, : " + actionUrl);
            if (!TextUtils.isEmpty(actionUrl)) {
                getIntent().setData(Uri.parse(actionUrl));
            }
        }
    }

    /**
     * Second-step dialog after declining consent. Exit closes every activity in this task through
     * finishAffinity, while back dismisses this dialog and reopens the consent dialog.
     */
    public void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.f3, null);
        TextView tvContent = (TextView) view.findViewById(R.id.f7);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String content = ResourceUtils.getString(R.string.ff);

        spannableString.append(content);
        // Unlike the consent dialog, these colored and clickable spans use fixed character ranges,
        // 5 to 10 and 12 to 17 of the content string. They therefore line up with the intended
        // words only while that string keeps those positions.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.start(activity, PaperPlaneUrls.INSTANCE.getUserAgreementUrl(),
                        ResourceUtils.getString(R.string.Zg));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                WebViewActivity.start(activity, PaperPlaneUrls.INSTANCE.getPrivacyPolicyUrl(),
                        ResourceUtils.getString(R.string.Le));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
        Button btnExit = (Button) view.findViewById(R.id.q2);
        Button btnBack = (Button) view.findViewById(R.id.r2);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finishAffinity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                showPrivacyDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // Sized 315 by 147 dp after show(); unlike the consent dialog, this dialog leaves the
        // overlay as it is.
        window.setLayout(ResourceUtils.dp2px(this.activity, 315.0F), ResourceUtils.dp2px(this.activity, 147.0F));
    }
}
