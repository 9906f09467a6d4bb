/*
 * Bottom popup that asks the user to pick one of six options and then confirm or cancel. onCreate
 * finds the views, leaves confirm disabled and calls bindListeners, which routes each option
 * button to selectOption with its own number. selectOption stores that number in selectedIndex,
 * enables confirm and restyles all six buttons so that only the chosen one stands out; confirm
 * later reads the same field. hideTips and clearTips hide the tip icon and text and work only
 * after onCreate has found them.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

/**
 * Bottom popup with six option buttons. The chosen number, 1 to 6, goes to onConfirm. Cancel only
 * calls dismiss(), and onDismissed is sent from beforeDismiss().
 */
public class ShutUpPopup extends BottomPopupView {
    /**
     * 0 means no option is chosen. Only selectOption changes it, and nothing resets it on dismiss,
     * so the same popup shown again keeps the previous choice and an enabled confirm.
     */
    private int selectedIndex = 0;
    private ImageView tipsIcon;
    private TextView tipsText;
    private Button option1Button;
    private Button option2Button;
    private Button option3Button;
    private Button option4Button;
    private Button option5Button;
    private Button option6Button;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Set through setOnReplyShutUpListener and read at each click and each dismissal, so it can be
     * set before or after the popup is shown.
     */
    private ShutUpListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.T6;
    }

    public ShutUpPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The tip views are used only by hideTips and clearTips.
        tipsIcon = findViewById(R.id.W9);
        tipsText = findViewById(R.id.zy);
        confirmButton = findViewById(R.id.B2);
        confirmButton.setEnabled(false);//刚开始的时候禁用该按钮
        cancelButton = findViewById(R.id.z2);
        option1Button = findViewById(R.id.Q2);
        option2Button = findViewById(R.id.R2);
        option3Button = findViewById(R.id.S2);
        option4Button = findViewById(R.id.T2);
        option5Button = findViewById(R.id.U2);
        option6Button = findViewById(R.id.V2);
        // bindListeners dereferences every button field, so it must run after all the findViewById
        // calls above; called earlier, it would throw a NullPointerException.
        bindListeners();
    }

    /**
     * Enables confirm and gives it background K1 whatever the option, then applies the one block
     * whose number matches. For selectOption(3), option3Button gets background K1 and colour ef,
     * while the other five get I1 and l2. A number outside 1 to 6 matches no block, so only
     * confirm and selectedIndex change.
     */
    private void selectOption(int option) {
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundResource(R.drawable.K1);
        selectedIndex = option;
        //更新时间段的图片
        if (selectedIndex == 1) {
            option1Button.setBackgroundResource(R.drawable.K1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option2Button.setBackgroundResource(R.drawable.I1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option3Button.setBackgroundResource(R.drawable.I1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option4Button.setBackgroundResource(R.drawable.I1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option5Button.setBackgroundResource(R.drawable.I1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option6Button.setBackgroundResource(R.drawable.I1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
        // Same pattern for option 2. The blocks are separate ifs, but at most one can match, since
        // selectedIndex does not change inside them.
        if (selectedIndex == 2) {
            option2Button.setBackgroundResource(R.drawable.K1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option1Button.setBackgroundResource(R.drawable.I1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option3Button.setBackgroundResource(R.drawable.I1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option4Button.setBackgroundResource(R.drawable.I1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option5Button.setBackgroundResource(R.drawable.I1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option6Button.setBackgroundResource(R.drawable.I1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
        if (selectedIndex == 3) {
            option3Button.setBackgroundResource(R.drawable.K1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option1Button.setBackgroundResource(R.drawable.I1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option2Button.setBackgroundResource(R.drawable.I1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option4Button.setBackgroundResource(R.drawable.I1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option5Button.setBackgroundResource(R.drawable.I1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option6Button.setBackgroundResource(R.drawable.I1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
        if (selectedIndex == 4) {
            option4Button.setBackgroundResource(R.drawable.K1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option1Button.setBackgroundResource(R.drawable.I1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option2Button.setBackgroundResource(R.drawable.I1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option3Button.setBackgroundResource(R.drawable.I1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option5Button.setBackgroundResource(R.drawable.I1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option6Button.setBackgroundResource(R.drawable.I1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
        if (selectedIndex == 5) {
            option5Button.setBackgroundResource(R.drawable.K1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option1Button.setBackgroundResource(R.drawable.I1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option2Button.setBackgroundResource(R.drawable.I1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option3Button.setBackgroundResource(R.drawable.I1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option4Button.setBackgroundResource(R.drawable.I1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option6Button.setBackgroundResource(R.drawable.I1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
        // Last block. Choosing an option that is already chosen reapplies the same styles, so a
        // tap never deselects.
        if (selectedIndex == 6) {
            option6Button.setBackgroundResource(R.drawable.K1);
            option6Button.setTextColor(ResourceUtils.getColor(R.color.ef));
            option1Button.setBackgroundResource(R.drawable.I1);
            option1Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option2Button.setBackgroundResource(R.drawable.I1);
            option2Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option3Button.setBackgroundResource(R.drawable.I1);
            option3Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option4Button.setBackgroundResource(R.drawable.I1);
            option4Button.setTextColor(ResourceUtils.getColor(R.color.l2));
            option5Button.setBackgroundResource(R.drawable.I1);
            option5Button.setTextColor(ResourceUtils.getColor(R.color.l2));
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void bindListeners() {
        //设置监听事件
        option1Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                // Each button passes a fixed number, in order from option1Button (Q2) sending 1 up
                // to option6Button (V2) sending 6.
                selectOption(1);
            }
        });

        option2Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                selectOption(2);
            }
        });

        option3Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                selectOption(3);
            }
        });

        option4Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                selectOption(4);
            }
        });

        option5Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                selectOption(5);
            }
        });

        option6Button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                selectOption(6);
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                // The listener runs before dismiss(), so onConfirm precedes anything dismiss() triggers.
                if (listener != null) {
                    // Confirm stays disabled until selectOption runs, and selectOption is only
                    // called with 1 to 6, so the value sent here is the last option picked.
                    listener.onConfirm(selectedIndex);
                }
                // Any exception from dismiss() is swallowed here and does not leave the click handler.
                try {
                    dismiss();
                } catch (Exception e) {
                    // ignore
                }
            }
        });

        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Cancel sends no callback of its own. A listener can tell a cancel from a confirm
                // only by whether onConfirm arrived before onDismissed. Exceptions from dismiss()
                // are swallowed here as in confirm.
                try {
                    dismiss();
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    /**
     * Both tip methods set the icon and text to GONE, which frees the space they took in the
     * layout; both need onCreate to have run.
     */
    public void hideTips() {
        tipsIcon.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
    }

    public void clearTips() {
        tipsIcon.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // onDismissed is sent after super.beforeDismiss(), whether or not onConfirm was sent before.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setOnReplyShutUpListener(ShutUpListener listener) {
        // Replaces any earlier listener; passing null silences both callbacks, since each call
        // site checks for null.
        this.listener = listener;
    }

    /**
     * A confirm produces two calls on this listener, onConfirm and then onDismissed, while a
     * cancel produces only onDismissed.
     */
    public interface ShutUpListener {
        void onDismissed();

        void onConfirm(int day);
    }
}
