/*
 * A bubble popup that shows one enlarged emoji image, with the bubble's radius, shadow and arrow
 * all set to zero. The image id may be set before the views exist, and onCreate applies it. darkBg
 * picks the background drawable at creation. While the popup is shown it turns off scrolling on
 * layoutManager and turns it back on when dismissed, so the grid stays still under the finger.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.cyrezo.ai.xinjian.R;

public class EmojiLongPressPreviewPopup extends BubbleAttachPopupView {
    int imageRes;
    private ImageView imageView;
    private RelativeLayout backgroundLayout;
    /**
     * Read only in onCreate, so changing it after the views are built does not repaint the
     * background.
     */
    private Boolean darkBg = false;

    public RecyclerView recyclerView;

    public EmojiLongPressPreviewPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(getContext().getResources().getColor(R.color.Ue));
        setBubbleRadius(0);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(),0));
        setArrowWidth(XPopupUtils.dp2px(getContext(),0));
        setArrowHeight(XPopupUtils.dp2px(getContext(),0));

        imageView = findViewById(R.id.T9);
        // Applies any id set through setImgRes before the popup was created.
        imageView.setImageResource(imageRes);
        backgroundLayout = findViewById(R.id.zn);
        if (darkBg) {
            backgroundLayout.setBackgroundResource(R.drawable.t6);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.s6);
        }
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // 开启RecyclerView滚动
        if(this.layoutManager != null) {
            layoutManager.setScrollEnabled(true);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // 关闭RecyclerView滚动
        if(this.layoutManager != null) {
            layoutManager.setScrollEnabled(false);
        }
    }

    /**
     * Set by ImageStyleEmojiKeyBoardView to the grid's own manager.
     */
    public EmojiSelectRecycleLayoutManager layoutManager;

    public void setDarkBg(Boolean makeBgDark) {
        this.darkBg = makeBgDark;
    }
    public void setImgRes(int imgRes) {
        this.imageRes = imgRes;
        // Before onCreate imageView is null, and the id waits in imageRes.
        if(this.imageView != null) {
            this.imageView.setImageResource(imgRes);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.j3;
    }
}
