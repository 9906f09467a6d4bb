// Stands in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served by any registry).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * A popup drawn as a full-window overlay added to the host activity's decor view. show() builds
 * the content once (onCreate), adds the overlay over a dimmed background and calls onShow;
 * dismiss() removes it and calls beforeDismiss, onDismiss and the callback.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /** The inflated content; touches outside it count as outside the popup. */
    View contentView;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout of a popup that extends BasePopupView directly. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout of a popup that extends one of the ready-made popup types. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content view; the ready-made popup types wrap getImplLayoutId in their own box. */
    View createContent() {
        return LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
    }

    /** A box of the given width holding getImplLayoutId, limited to maxWidth and maxHeight. */
    FrameLayout wrapImplLayout(int width) {
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, popupInfo.maxWidth),
                        cap(heightMeasureSpec, popupInfo.maxHeight));
            }
        };
        container.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        container.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false));
        return container;
    }

    /** Limits a measure spec to max pixels; 0 means no limit. */
    private static int cap(int measureSpec, int max) {
        if (max <= 0 || MeasureSpec.getSize(measureSpec) <= max) {
            return measureSpec;
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    int getContentGravity() {
        return popupInfo.popupPosition == PopupPosition.Top
                ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public Window getHostWindow() {
        Activity activity = findActivity(getContext());
        return activity == null ? null : activity.getWindow();
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Window window = getHostWindow();
        if (isShow() || window == null) {
            return this;
        }
        if (contentView == null) {
            contentView = createContent();
            LayoutParams params = contentView.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) contentView.getLayoutParams() : generateDefaultLayoutParams();
            params.gravity = getContentGravity();
            addView(contentView, params);
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? popupInfo.shadowBgColor : 0);
        ((ViewGroup) window.getDecorView()).addView(this,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        if (popupInfo.animationDuration > 0) {
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(popupInfo.animationDuration);
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput) && popupInfo.autoFocusEditText) {
            EditText editText = findEditText(this);
            if (editText != null) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        beforeDismiss();
        KeyboardUtils.hideSoftInput(this);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            // The next show() builds the content afresh.
            removeAllViews();
            contentView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        boolean dismissOutside = Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside);
        if (popupInfo.isTouchThrough || popupInfo.isClickThrough) {
            // Touches outside the content reach the views under the popup.
            if (dismissOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
        if (dismissOutside && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
