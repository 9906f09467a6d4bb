package com.cyrezo.ai.xinjian.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Action menu for a chat message, placed above or below an anchor view with an arrow pointing at
 * it. Each of the nine optional rows calls one ActionListener method and then dismisses.
 */
public class MessageActionPopup extends PopupWindow {
    private ImageView arrowUp;
    private ImageView arrowDown;
    private Activity activity;
    private ActionListener itemClickListener;
    private LinearLayout deleteLayout;
    private LinearLayout layoutD;
    private LinearLayout layoutA;
    private LinearLayout layoutB;
    private LinearLayout layoutH;
    private LinearLayout layoutG;
    private LinearLayout layoutF;
    private LinearLayout layoutC;
    private LinearLayout layoutE;

    private View popupView;
    private View menuView;
    private View anchorView;
    private int screenHeight;
    private int screenWidth;
    private int flipThreshold;
    private int contentHeight;
    private int contentWidth;
    private int verticalOffset;
    private int horizontalOffset;
    private int arrowWidth;
    private View arrowView;
    private boolean isLeft;
    private ViewGroup contentRoot;
    public interface ActionListener {
        void delete();
        default void onActionA() { MessageActionPopupKt.handleActionA(this); }
        default void onActionB() { MessageActionPopupKt.handleActionB(this); }
        default void onActionC() { MessageActionPopupKt.handleActionC(this); }

        default void onActionD() { MessageActionPopupKt.handleActionD(this); }
        default void onActionE() { MessageActionPopupKt.handleActionE(this); }
        default void onActionF() { MessageActionPopupKt.handleActionF(this); }
        default void onActionG() { MessageActionPopupKt.handleActionG(this); }
        default void onActionH() { MessageActionPopupKt.handleActionH(this); }
    }
    public MessageActionPopup(Activity context, ChatDetailMessage item,boolean isLeft) {
        super(context);
        this.activity = context;
        this.isLeft=isLeft;
        getBackground().setAlpha(0);
        setOutsideTouchable(true);
        // The popup is not focusable, unlike MoreFunctionPopup, so the activity window keeps key
        // and input focus.
        setFocusable(false);
        contentRoot = context.getWindow().getDecorView().findViewById(android.R.id.content);
        // With attachToRoot true, the result is contentRoot itself. The ids looked up in initViews
        // must therefore be unique across the whole activity content.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.N1, contentRoot, true);
        initViews(dialogView);
        // INVISIBLE rather than GONE, so the menu still gets measured in the content root.
        // showPopup reads those measured sizes.
        popupView.setVisibility(View.INVISIBLE);

    }
    private void showAtAnchor(View view, boolean isLeft) {
        anchorView = view;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int locationOnScreenX = location[0];
        int locationOnScreenY = location[1];
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int layoutGravity, marginTop, offsetX, marginStart;

        // An anchor whose top is above flipThreshold px gets the menu below it with the up arrow.
        // Otherwise the menu goes above it with the down arrow.
        if (locationOnScreenY < flipThreshold) {
            marginTop = locationOnScreenY + anchorHeight;
            arrowUp.setVisibility(View.VISIBLE);
            arrowView = arrowUp;
        } else {
            // For example, an anchor top of 800 px, content height 300 and offset 15 put the menu
            // top at 485.
            marginTop = locationOnScreenY - contentHeight - verticalOffset;
            arrowDown.setVisibility(View.VISIBLE);
            arrowView = arrowDown;
        }

        // 计算弹窗水平偏移与箭头位置
        if (isLeft) {
            // Left-side messages measure from the screen's left edge. The right-side branch uses
            // RIGHT gravity, so its offsetX counts inward from the right edge.
            layoutGravity = Gravity.TOP | Gravity.LEFT;
            // 锚点比弹窗宽时，弹窗与箭头相对锚点居中
            if (anchorWidth >= contentWidth) {
                // For example, x 100, anchor width 600 and content width 400 with offset 15 give
                // offsetX 185. The arrow then sits at 200 minus half its width.
                offsetX = locationOnScreenX + (anchorWidth - contentWidth) / 2 - horizontalOffset;
                marginStart = contentWidth / 2 - arrowWidth / 2;
            } else {
                // 左侧对齐，箭头指向锚点中心
                offsetX = locationOnScreenX - horizontalOffset;
                marginStart = (anchorWidth / 2) - (arrowWidth / 2);
            }
        } else {
            layoutGravity = Gravity.TOP | Gravity.RIGHT;
            // For example, screen width 1080, x 500 and anchor width 300 give 280 px from the
            // anchor's right edge to the screen edge.
            int distanceToRight = screenWidth - locationOnScreenX - anchorWidth;
            // 锚点比弹窗宽时，弹窗与箭头相对锚点居中
            if (anchorWidth >= contentWidth) {
                offsetX = distanceToRight + (anchorWidth - contentWidth) / 2 - horizontalOffset;
                marginStart = (contentWidth / 2) - (arrowWidth / 2);
            } else {
                // 右侧对齐，箭头靠右
                offsetX = distanceToRight - horizontalOffset;
                // The arrow margin still counts from the menu's left edge. For example, content
                // 400, anchor 200 and arrow 30 give 400 - 100 - 30 = 270.
                marginStart = (contentWidth - anchorWidth / 2) - arrowWidth;
            }
        }

        ((LinearLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin = marginStart;
        try {

        // Any exception from showing is printed, and the menu then simply does not appear.
        showAtLocation(anchorView, layoutGravity, offsetX, marginTop);}
        catch (Exception e)
        {e.printStackTrace();}
    }
    private void bindClickListeners() {
        deleteLayout.setOnClickListener(this::onDeleteClick);
        layoutD.setOnClickListener(this::onLayoutDClick);
        layoutA.setOnClickListener(this::onLayoutAClick);
        layoutB.setOnClickListener(this::onLayoutBClick);
        layoutH.setOnClickListener(this::onLayoutHClick);
        layoutG.setOnClickListener(this::onLayoutGClick);
        layoutF.setOnClickListener(this::onLayoutFClick);
        layoutC.setOnClickListener(this::onLayoutCClick);
        layoutE.setOnClickListener(this::onLayoutEClick);
    }
    private void initViews(View view) {
        popupView=view.findViewById(R.id.h3);
        menuView=view.findViewById(R.id.Sg);
        arrowUp = view.findViewById(R.id.ra);
        arrowDown = view.findViewById(R.id.kb);
        deleteLayout = view.findViewById(R.id.Hg);
        layoutD = view.findViewById(R.id.hg);
        layoutA = view.findViewById(R.id.zg);
        layoutB = view.findViewById(R.id.ph);
        layoutH = view.findViewById(R.id.bi);
        layoutG = view.findViewById(R.id.Oh);
        layoutF = view.findViewById(R.id.Lh);
        layoutC = view.findViewById(R.id.Gh);
        layoutE = view.findViewById(R.id.ni);

    }
    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.delete();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutDClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionD();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutAClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionA();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutBClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionB();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutHClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionH();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutGClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionG();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutFClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionF();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutCClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionC();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLayoutEClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onActionE();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private void showPopup() {
        try {

        // A view can have only one parent, so popupView must leave the content root before it
        // becomes this window's content.
        contentRoot.removeView(popupView);
        setContentView(popupView);
        // These sizes come from the layout pass in the content root. They are 0 if that pass has
        // not happened yet.
        contentHeight = popupView.getMeasuredHeight();
        contentWidth = menuView.getMeasuredWidth();
        screenHeight = ScreenUtils.getScreenHeight(activity);
        screenWidth = ScreenUtils.getScreenWidth(activity);
        flipThreshold = contentHeight + ResourceUtils.dpToPx(activity, 5.0f);
        arrowWidth = arrowDown.getMeasuredWidth();
        // A 5 dp gap on both axes, for example 15 px at density 3.
        verticalOffset     = ResourceUtils.dpToPx(activity, 5.0f);
        horizontalOffset   = ResourceUtils.dpToPx(activity, 5.0f);
        // Both arrows are reset so that showAtAnchor reveals exactly one of them.
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.GONE);
        popupView.setVisibility(View.VISIBLE);

        // 绑定点击事件
        bindClickListeners();
        // 显示Popup
        showAtAnchor(anchorView, isLeft );}
        catch (Exception e){
            // Any failure while moving or showing the menu is printed, and the menu stays unshown.
            e.printStackTrace();
        }
    }
    public void setItemClickListener(ActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * These setters can override the builder after construction. Sizes are read only once in
     * showPopup, so a row changed after showing does not reposition the menu.
     */
    public void setLayoutCVisibility(int visibility) {
        layoutC.setVisibility(visibility);
    }

    public void setLayoutFVisibility(int visibility) {
        layoutF.setVisibility(visibility);
    }

    public void setLayoutGVisibility(int visibility) {
        layoutG.setVisibility(visibility);
    }

    public void setLayoutHVisibility(int visibility) {
        layoutH.setVisibility(visibility);
    }

    public void setLayoutEVisibility(int visibility) {
        layoutE.setVisibility(visibility);
    }

    /**
     * 显示弹窗
     */
    public void showAt(View anchor) {
        this.anchorView = anchor;
        // 等待布局完成后显示
        popupView.post(() -> showPopup());
    }

    public void setLayoutDVisibility(int visibility) {
        layoutD.setVisibility(visibility);
    }

    public void setLayoutAVisibility(int visibility) {
        layoutA.setVisibility(visibility);
    }

    public void setDeleteVisibility(int visibility) {
        deleteLayout.setVisibility(visibility);
    }

    public void setLayoutBVisibility(int visibility) {
        layoutB.setVisibility(visibility);
    }


    // 弹窗构建器，控制各选项的可见性
    public static class ActionPopupBuilder {
        /**
         * Every flag defaults to false, so a row not explicitly enabled is GONE.
         */
        private boolean showLayoutD;
        private boolean showLayoutA;
        private boolean showLayoutB;
        private boolean showLayoutF;
        private boolean showLayoutC;
        boolean showLayoutE;
        boolean showDeleteLayout;
        boolean showLayoutH;
        boolean showLayoutG;

        public ActionPopupBuilder setShowLayoutD(boolean show) {
            this.showLayoutD = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutA(boolean show) {
            this.showLayoutA = show;
            return this;
        }

        public ActionPopupBuilder setShowDeleteLayout(boolean show) {
            this.showDeleteLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutB(boolean show) {
            this.showLayoutB = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutC(boolean show) {
            this.showLayoutC = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutF(boolean show) {
            this.showLayoutF = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutG(boolean show) {
            this.showLayoutG = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutH(boolean show) {
            this.showLayoutH = show;
            return this;
        }

        public ActionPopupBuilder setShowLayoutE(boolean show) {
            this.showLayoutE = show;
            return this;
        }

        public MessageActionPopup build(Activity activity,  ChatDetailMessage item, boolean isLeft ) {
            return new MessageActionPopup(this, activity, item, isLeft);
        }
    }
    public MessageActionPopup(ActionPopupBuilder builder, Activity activity,  ChatDetailMessage item, boolean isLeft) {
        // The base constructor runs first so the rows exist. Each builder flag then maps to
        // VISIBLE or GONE.
        this(activity, item, isLeft);
        if (builder.showLayoutE){
            layoutE.setVisibility(View.VISIBLE);
        }else {
            layoutE.setVisibility(View.GONE);

        }
        if (builder.showLayoutD) {
            layoutD.setVisibility(View.VISIBLE);
        } else {
            layoutD.setVisibility(View.GONE);
        }
        if (builder.showDeleteLayout){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);

        }
        if (builder.showLayoutA){
            layoutA.setVisibility(View.VISIBLE);
        }
        else {
            layoutA.setVisibility(View.GONE);

        }
        if (builder.showLayoutF){
            layoutF.setVisibility(View.VISIBLE);
        }
        else {
            layoutF.setVisibility(View.GONE);

        }
        if (builder.showLayoutB){
            layoutB.setVisibility(View.VISIBLE);
        }
        else {
            layoutB.setVisibility(View.GONE);

        }
        if (builder.showLayoutG){
            layoutG.setVisibility(View.VISIBLE);
        }
        else {
            layoutG.setVisibility(View.GONE);

        }
        if (builder.showLayoutC){
            layoutC.setVisibility(View.VISIBLE);
        }
        else {
            layoutC.setVisibility(View.GONE);

        }
        if (builder.showLayoutH){
            layoutH.setVisibility(View.VISIBLE);
        }
        else {
            layoutH.setVisibility(View.GONE);

        }

    }

}
