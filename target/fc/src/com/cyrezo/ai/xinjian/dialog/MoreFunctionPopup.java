package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Popup with up to two actions. A button switched off is GONE, not just hidden. The listener is
 * optional, and the popup dismisses after either click even when no listener is set.
 */
public class MoreFunctionPopup extends PopupWindow {
    private Context context;
    private View firstButton;
    private View secondButton;
    private MoreFunctionListener moreFunctionListener;
    private boolean showFirstButton=true;
    private boolean showSecondButton=true;
    /**
     * 自定义回调接口
     * 包含两个按钮的点击事件回调方法
     */
    public interface MoreFunctionListener {
        void onFirstAction(); // 第一个按钮点击事件

        void onSecondAction(); // 第二个按钮点击事件
    }
    public MoreFunctionPopup(Context context,boolean showRestCov,boolean showJubao) {
        super(context);
        this.context=context;
        this.showFirstButton=showRestCov;
        this.showSecondButton=showJubao;
        // Alpha 0 hides the default background while keeping it non-null. Outside-touchable plus
        // focusable lets a touch outside or the back key close the window.
        getBackground().setAlpha(0);
        setOutsideTouchable(true);
        setFocusable(true);
        // initViews must run before bindListeners because it assigns the two buttons.
        initViews();
        bindListeners();

    }

    private void bindListeners() {
        firstButton.setOnClickListener(this::onFirstButtonClick);

        secondButton.setOnClickListener(this::onSecondButtonClick);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogueView = inflater.inflate(R.layout.v2, null, false);
        setContentView(dialogueView);
        firstButton=dialogueView.findViewById(R.id.Hh);
        secondButton=dialogueView.findViewById(R.id.eh);
        if (showFirstButton){
            firstButton.setVisibility(View.VISIBLE);
        }
        else {
            firstButton.setVisibility(View.GONE);

        }
        if (showSecondButton){
            secondButton.setVisibility(View.VISIBLE);
        }
        else {
            secondButton.setVisibility(View.GONE);
        }

    }

    public void setMoreFunctionListener(MoreFunctionListener listener) {
        this.moreFunctionListener = listener;
    }


    @SensorsDataInstrumented
    private void onFirstButtonClick(View view) {
        // The callback runs before dismiss, and the click is tracked last.
        if (moreFunctionListener != null) {
            moreFunctionListener.onFirstAction();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSecondButtonClick(View view) {
        if (moreFunctionListener != null) {
            moreFunctionListener.onSecondAction();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
