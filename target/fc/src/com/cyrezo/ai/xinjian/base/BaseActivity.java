package com.cyrezo.ai.xinjian.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrezo.ai.xinjian.app.ActivityStack;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.progress.ProgressDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The base activity runs setup in a fixed order: dialog, layout, EventBus, registry, presenter,
 * then init.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseContract.View {

    public BaseActivity context;
    private ProgressDialog mProgressDialog;

    public abstract void createPresenter();

    /**
     * Subclasses must override this. The default of 0 is passed straight to setContentView.
     */
    @Deprecated
    public int getLayoutId() {
        return 0;
    }

    public abstract void init();

    /**
     * This is read again in onDestroy, so it must return the same value for the activity's whole
     * life.
     */
    public boolean registerEventBus(){
        return false;
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.error("activity_name", getClass().getSimpleName());
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Orientation is left unlocked on API 26
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }

        // The context field, registry entry and EventBus subscription are all set before
        // createPresenter and init. Those methods can rely on them.
        context = this;
        ActivityStack.getInstance().addActivity(this);
        createPresenter();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().removeActivity(this);
        // The dialog is cleared only if it was showing. A hidden dialog keeps its reference.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void showLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }
}
