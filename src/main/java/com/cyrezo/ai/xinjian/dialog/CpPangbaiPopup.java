/*
 * Bottom sheet with a text box, a live character counter and a submit button that hands non-blank
 * text to an OnSubmitListener. Submitting does not close the sheet, so the callback's owner
 * decides when to dismiss it. With no callback set, the button only closes the sheet.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CpPangbaiPopup extends BottomPopupView {

    EditText inputEdit;
    TextView countText;
    Button submitButton;

    OnSubmitListener callback;

    public CpPangbaiPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputEdit = findViewById(R.id.xz);
        countText = findViewById(R.id.yz);
        submitButton = findViewById(R.id.M2);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // Only whether a callback is set chooses the branch. With a callback, blank or
                // whitespace-only text shows a toast and nothing is sent. Any other text is sent
                // untrimmed.
                if (callback != null) {
                    Editable text = inputEdit.getText();
                    if (text == null || TextUtils.isEmpty(text.toString()) || TextUtils.isEmpty(text.toString().trim())) {
                        ToastUtils.showCustomShortToast(getContext().getString(R.string.a6));
                    } else {
                        callback.onSubmit(text.toString());

                    }
                } else {
                    dismiss();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included. Typing "ab " shows 3/100, and
                // clearing the box resets it to 0/100.
                if (s == null || TextUtils.isEmpty(s)) {
                    countText.setText("0/100");
                    return;
                }

                countText.setText(s.length() + "/100");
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

    @Override
    protected int getImplLayoutId() {
        return R.layout.w2;
    }

    public void setCallback(OnSubmitListener callback) {
        this.callback = callback;
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
