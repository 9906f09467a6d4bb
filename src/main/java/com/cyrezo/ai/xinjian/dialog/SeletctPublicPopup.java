/*
 * Bottom popup with two radio buttons that lets the user choose between an open setting and a
 * private setting. The constructor's flag decides which button starts checked. Tapping either
 * button reports the choice through OnPublicSelectListener and then closes the popup.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SeletctPublicPopup extends BottomPopupView {

    /**
     * Read only in onCreate to pick the button that starts checked; user taps do not change it.
     */
    private final boolean isOpen;

    public SeletctPublicPopup(@NonNull Context context, boolean open) {
        super(context);

        isOpen=open;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.k7;
    }

    /**
     * Read at click time, so it can be set at any point before the user taps; when it is null,
     * taps only dismiss.
     */
    private OnPublicSelectListener listener;

    public void setOnSelectListener(OnPublicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View view = findViewById(R.id.Fb);
        RadioButton btnOpen = findViewById(R.id.Um);
        RadioButton btnPrivate = findViewById(R.id.Vm);
        if (isOpen){
            btnOpen.setChecked(true);
        }else{
            btnPrivate.setChecked(true);
        }

        // The Fb view only calls dismiss() and reports no choice to the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A tap reports true even when this button was already checked, so the listener can
        // receive the same value the popup started with.
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The listener is optional; dismiss() runs either way, after the listener.
                if (listener != null) {
                    listener.onSelected(true);
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnPrivate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(false);
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * onSelected gets true from the Um button and false from the Vm button, once per tap.
     */
    public interface OnPublicSelectListener {
        //是否开放
        void onSelected(boolean isOpen);
    }
}
