package com.cyrezo.ai.xinjian.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.progress.ProgressDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragments supply their view through a layout id or getRootView. The view consumes all touches
 * that reach its background.
 */
public abstract class BaseFragment extends Fragment implements BaseContract.View, View.OnTouchListener {

    /**
     * Set in onAttach, and stays null before that. Loading calls check it.
     */
    public Context context;
    private ProgressDialog mProgressDialog;
    public View view;

    public abstract void createPresenter();

    /**
     * Return a nonzero layout id, or override getRootView. If neither is done, onCreateView
     * returns a null view.
     */
    @Deprecated
    public int getLayoutId() {
        return 0;
    }

    public abstract void init();

    public void onFragmentViewCreated() {
    }

    /**
     * The fragment registers in onAttach and unregisters in onDestroy. The result must not change
     * between the two.
     */
    public boolean registerEventBus(){
        return false;
    }

    public void hideLoading() {
        if (mProgressDialog != null && context != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId is called twice, so it must return the same id both times.
        if (getLayoutId() != 0){
            view = inflater.inflate(getLayoutId(), container, false);
        } else{
            view = getRootView();
        }

        if (mProgressDialog == null) {
            // Relies on onAttach having set context, which happens before onCreateView.
            mProgressDialog = new ProgressDialog(context);
        }

        // These hooks run inside onCreateView, before onViewCreated attaches the touch listener.
        // The view exists, but the touch listener is not yet set.
        onFragmentViewCreated();
        createPresenter();
        init();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returning true consumes every touch on the root view. Touches do not pass through to views
     * underneath, such as a fragment below in the same container.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void showError(String msg) {
        Log.e(getClass().getName(), msg);
        ToastUtils.showShortToast(msg);
    }

    public void showLoading() {
        if (mProgressDialog != null && context != null) {
            mProgressDialog.show();
        }
    }

    public View getRootView(){
        return null;
    }
	

    /**
     * Each lifecycle override forwards to FragmentTrackHelper after calling super, so page views
     * are tracked.
     */
    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
