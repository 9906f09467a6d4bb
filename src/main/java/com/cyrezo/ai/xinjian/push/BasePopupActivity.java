package com.cyrezo.ai.xinjian.push;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the activity a tapped push notification opens. A notification passes its "title",
 * "summary" and the Bundle "extMap" as extras; they reach onSysNoticeOpened before the screen's
 * own initData.
 */
public abstract class BasePopupActivity extends AppCompatActivity {

    public Activity activity;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        Bundle ext = getIntent().getBundleExtra("extMap");
        if (ext != null) {
            Map<String, String> extMap = new HashMap<>();
            for (String key : ext.keySet()) {
                extMap.put(key, ext.getString(key));
            }
            onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extMap);
        }
        initViews();
        initData();
    }
}
