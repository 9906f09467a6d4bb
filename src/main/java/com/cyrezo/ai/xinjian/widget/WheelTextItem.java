/*
 * Builds one centered, single-line black text row in code for a wheel picker: a 45dp-high
 * horizontal LinearLayout inside this FrameLayout holds a TextView that fills it. All three
 * constructors run the same initView, and setText writes straight to that TextView.
 */
package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.utils.ResourceUtils;

public class WheelTextItem extends FrameLayout {

    private TextView textView;

    public WheelTextItem(Context context) {
        super(context);
        initView();
    }

    public WheelTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WheelTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        FrameLayout.LayoutParams params = null;
        // 1、设置滚轮子项视图容器
        LinearLayout rowContainer = new LinearLayout(getContext());
        // Height is fixed at 45dp converted to pixels, whatever the parent offers, while width
        // matches the parent.
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(getContext(),45.0F));
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The padding of 20 is in raw pixels, unlike the dp height, and is taken out of that 45dp
        // on each side.
        rowContainer.setPadding(20, 20, 20, 20);
        rowContainer.setGravity(Gravity.CENTER);
        addView(rowContainer, params);

        // 3、滚轮子项视图内容
        textView = new TextView(getContext());
        textView.setTag(101);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Overlong labels are cut with a trailing ellipsis instead of wrapping.
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rowContainer.addView(textView, params);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
