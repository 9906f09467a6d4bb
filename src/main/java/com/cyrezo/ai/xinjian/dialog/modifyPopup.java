package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bottom popup with two modes. Status 0 shows cancel/confirm and records the choice in confirmed.
 * Status 1 prefills the box with initialText and hands the edited text to ModifyListener. Any
 * other status gets no click handlers.
 */
public class modifyPopup extends BottomPopupView {

    /** 取消按钮 */
    public Button cancelButton;
    /** 确定按钮 */
    public Button confirmButton;
    /** 修改按钮 */
    public Button modifyButton;
    /** 内容编辑框 */
    public EditText editText;
    /** 初始文本 */
    public String initialText;
    /** 提示文本 */
    private String hintText;
    /** 弹窗状态：0-确认模式，1-修改模式 */
    public int status = 0;
    /** 是否确认操作 */
    private boolean confirmed = false;
    /** 最大输入长度 */
    private int maxLength = 0;
    /** 修改监听器 */
    private ModifyListener modifyListener;

    /**
     * 修改监听接口
     */
    public interface ModifyListener {
        void onModified(String newText);
    }

    /**
     * 构造器
     * @param context 上下文
     * @param mode 弹窗模式（0-确认，1-修改）
     * @param initialText 初始文本
     */
    public modifyPopup(@NonNull Context context, int mode, String initialText) {
        super(context);
        this.status = mode;
        this.initialText = initialText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // 初始化控件
        cancelButton = findViewById(R.id.q2);
        confirmButton = findViewById(R.id.r2);
        modifyButton = findViewById(R.id.s2);
        editText = findViewById(R.id.J7);

        // 设置编辑框提示文本
        if (!TextUtils.isEmpty(hintText)) {
            // setEtTextHint and setEtMaxLength only take effect when called before onCreate() runs. A
            // maxLength of 0 or less leaves the layout's own filters in place.
            editText.setHint(hintText);
        }

        // 设置最大输入长度
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 初始化UI状态
        if (status == 1) {
            // 修改模式：显示修改相关控件
            cancelButton.setVisibility(View.GONE);
            // Cancel and confirm are hidden only in mode 1. In mode 0 their visibility comes from
            // the layout.
            confirmButton.setVisibility(View.GONE);
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setText("修改昵称");
            editText.setText(initialText);
            // 设置光标到末尾
            if (!TextUtils.isEmpty(initialText)) {
                try {
                    // This puts the cursor at the end. If maxLength is shorter than initialText,
                    // the filter truncates the text and this throws. For example, with a limit of
                    // 10 and 12 characters, setSelection(12) is out of range, which the catch
                    // absorbs.
                    editText.setSelection(initialText.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 根据模式设置点击事件
        if (status == 0) {
            // 确认模式事件处理
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // confirmed is set before dismiss(), so anything reading getisConfirmed afterwards
                    // sees this choice.
                    confirmed = false;
                    modifyPopup.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    confirmed = true;
                    modifyPopup.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (status == 1) {
            // 修改模式事件处理
            modifyButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (modifyListener != null) {
                        // The raw text is passed on, possibly empty, with no trimming or
                        // validation.
                        modifyListener.onModified(editText.getText().toString());
                    }
                    confirmed = true;
                    modifyPopup.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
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

    /**
     * 获取编辑框文本
     * @return 输入内容
     */
    public String getComment() {
        // This looks the box up again by id. It needs the layout to exist, so call it only after
        // the popup has been created.
        EditText edittext = findViewById(R.id.J7);
        return edittext.getText().toString();
    }

    /**
     * 获取确认状态
     * @return 是否确认
     */
    public boolean getisConfirmed() {
        // This starts false, so closing without pressing a button reads as not confirmed. Only the
        // confirm and modify buttons set it true.
        return confirmed;
    }

    /**
     * 设置编辑框最大长度
     * @param maxLength 最大长度
     */
    public void setEtMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 设置编辑框提示文本
     * @param hint 提示文本
     */
    public void setEtTextHint(String hint) {
        this.hintText = hint;
    }

    /**
     * 设置修改监听器
     * @param listener 监听器
     */
    public void setOnModifyListener(ModifyListener listener) {
        this.modifyListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.E2;
    }
}
