/*
 * Bottom sheet with one text field and a send icon that passes a non-blank comment to an
 * OnCommentListener and then closes. showPopup wraps the instance in an XPopup builder that opens
 * the soft keyboard on show and destroys the view on dismiss, so each showing needs a new
 * instance. Call setHint before showing, because onCreate reads the hint only once. The listener
 * is read again on every click and every keyboard change.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentPopup extends BottomPopupView {

    private EditText commentEdit;


    private OnCommentListener listener;



    public CommentPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        commentEdit = findViewById(R.id.J7);
        ImageView sendIcon = findViewById(R.id.ye);
        // An empty or null hint leaves the hint text from the layout in place.
        if (!TextUtils.isEmpty(hint)) {
            commentEdit.setHint(hint);
        }
        sendIcon.setOnClickListener(v -> onSendClick(v));

        // Each soft keyboard height change goes to onKeyboardHeight, which passes it on only when
        // a listener is set.
        KeyboardUtils.registerSoftInputChangedListener(getHostWindow(), this, height -> {
            onKeyboardHeight(height);
        });


        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only trimmed text counts, so whitespace alone keeps the icon in its empty state.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sendIcon.setImageResource(R.drawable.rc);
                } else {
                    sendIcon.setImageResource(R.drawable.qc);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SensorsDataInstrumented
    private void onSendClick(View view) {
        if (listener != null) {
            // Whitespace-only input is ignored and the popup stays open. Text that is sent keeps
            // its original spaces. With no listener, nothing is sent and the popup is not
            // dismissed.
            if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                listener.send(commentEdit.getText().toString());
                dismiss();
            }
        }
        // The click is reported to analytics whether or not anything was sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showPopup() {
        // Shows this popup through an XPopup builder
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .asCustom(this)
                .show();
    }

    private void onKeyboardHeight(int height) {
        if (listener != null) {
            listener.onKeyboardHeight(height);
        }
    }

    private String hint;

    public void setHint(String s) {
        hint = s;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.n2;
    }

    public interface OnCommentListener {

        void send(String content);

        void onKeyboardHeight(int height);
    }
}
