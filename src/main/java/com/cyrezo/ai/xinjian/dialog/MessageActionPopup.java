/*
 * Shows a row of message actions as an arrow-tipped popup next to a chat message. The constructor
 * inflates the menu into the activity's content view and keeps it invisible there, so it gets
 * measured. showAt then posts showPopup, which runs after that layout pass, moves the measured
 * view into the popup window, caches its sizes and calls showAtAnchor to place it above or below
 * the anchor. Which options appear comes from ActionPopupBuilder flags at construction or from the
 * per-option visibility setters. Each option's click calls the matching ActionListener method,
 * dismisses the popup and reports the click to Sensors analytics.
 */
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

public class MessageActionPopup extends PopupWindow {
    private ImageView arrowUp;
    private ImageView arrowDown;
    private Activity activity;
    private ActionListener itemClickListener;
    private LinearLayout deleteLayout;
    private LinearLayout rewindLayout;
    private LinearLayout copyLayout;
    private LinearLayout multiSelectLayout;
    private LinearLayout addStickerLayout;
    private LinearLayout revokeLayout;
    private LinearLayout reportLayout;
    private LinearLayout quoteLayout;
    private LinearLayout voiceToTextLayout;

    private View popupView;
    private View menuView;
    private View anchorView;
    private int screenHeight;
    private int screenWidth;
    /**
     * Distance from the screen top that the anchor must have for the menu to fit above it: the
     * content height plus 5dp, set in showPopup.
     */
    private int flipThreshold;
    private int contentHeight;
    private int contentWidth;
    private int verticalOffset;
    private int horizontalOffset;
    private int arrowWidth;
    /**
     * The arrow chosen by showAtAnchor; the other one stays GONE because showPopup hides both
     * before placing the popup.
     */
    private View arrowView;
    /**
     * Selects the edge used for horizontal offsets: true measures from the screen's left edge,
     * false from the right edge.
     */
    private boolean isLeft;
    /**
     * The activity's content view; the menu lives here only until showPopup moves it into the
     * popup window.
     */
    private ViewGroup contentRoot;
    /**
     * Only delete must be implemented; every other callback defaults to an empty handler in
     * MessageActionPopupKt, so an option the caller does not override just closes the popup.
     */
    public interface ActionListener {
        void delete();
        default void onCopy() { MessageActionPopupKt.handleCopy(this); }
        default void onMultiSelect() { MessageActionPopupKt.handleMultiSelect(this); }
        default void onQuote() { MessageActionPopupKt.handleQuote(this); }

        default void onRewind() { MessageActionPopupKt.handleRewind(this); }
        default void onVoiceToText() { MessageActionPopupKt.handleVoiceToText(this); }
        default void onReport() { MessageActionPopupKt.handleReport(this); }
        default void onRevoke() { MessageActionPopupKt.handleRevoke(this); }
        default void onAddSticker() { MessageActionPopupKt.handleAddSticker(this); }
    }
    public MessageActionPopup(Activity context, ChatDetailMessage item,boolean isLeft) {
        super(context);
        this.activity = context;
        this.isLeft=isLeft;
        // Alpha 0 keeps the window background set but invisible, so only the inflated layout
        // draws.
        getBackground().setAlpha(0);
        setOutsideTouchable(true);
        setFocusable(false);
        // The layout is inflated with attachToRoot true, so the returned view is this content root
        // and initViews searches within it.
        contentRoot = context.getWindow().getDecorView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.N1, contentRoot, true);
        initViews(dialogView);
        // INVISIBLE rather than GONE, so the menu still takes part in layout and has measured
        // sizes by the time showPopup reads them.
        popupView.setVisibility(View.INVISIBLE);

    }
    /**
     * Uses the sizes cached by showPopup, so it must not run before them. If the anchor's top is
     * nearer the screen top than flipThreshold, the menu goes directly below the anchor with the
     * up arrow. Otherwise its top is the anchor top minus the content height minus 5dp, with the
     * down arrow. With contentHeight 200 and 5dp = 15px, the threshold is 215. An anchor at y 150
     * puts the menu at 150 plus the anchor height, and one at y 600 puts it at 385.
     */
    private void showAtAnchor(View view, boolean isLeft) {
        anchorView = view;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int locationOnScreenX = location[0];
        int locationOnScreenY = location[1];
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int layoutGravity, marginTop, offsetX, marginStart;

        if (locationOnScreenY < flipThreshold) {
            marginTop = locationOnScreenY + anchorHeight;
            arrowUp.setVisibility(View.VISIBLE);
            arrowView = arrowUp;
        } else {
            marginTop = locationOnScreenY - contentHeight - verticalOffset;
            arrowDown.setVisibility(View.VISIBLE);
            arrowView = arrowDown;
        }

        // 计算弹窗水平偏移与箭头位置
        if (isLeft) {
            layoutGravity = Gravity.TOP | Gravity.LEFT;
            // 锚点比弹窗宽时，弹窗与箭头相对锚点居中
            if (anchorWidth >= contentWidth) {
                // Example: anchor x 40, width 600, content width 400, 5dp = 15px gives offsetX 40
                // + 100 - 15 = 125. The arrow margin is half the content width minus half the
                // arrow width, which centres the arrow in the menu.
                offsetX = locationOnScreenX + (anchorWidth - contentWidth) / 2 - horizontalOffset;
                marginStart = contentWidth / 2 - arrowWidth / 2;
            } else {
                // 左侧对齐，箭头指向锚点中心
                offsetX = locationOnScreenX - horizontalOffset;
                // Here the popup starts 5dp left of the anchor and the arrow is offset by half the
                // anchor width. An anchor 300 wide gives 150 minus half the arrow width.
                marginStart = (anchorWidth / 2) - (arrowWidth / 2);
            }
        } else {
            layoutGravity = Gravity.TOP | Gravity.RIGHT;
            // With Gravity.RIGHT the x offset counts from the screen's right edge, so the gap
            // between the anchor's right side and that edge is the base. A 1080 screen with an
            // anchor at x 500 and width 300 gives 280.
            int distanceToRight = screenWidth - locationOnScreenX - anchorWidth;
            // 锚点比弹窗宽时，弹窗与箭头相对锚点居中
            if (anchorWidth >= contentWidth) {
                offsetX = distanceToRight + (anchorWidth - contentWidth) / 2 - horizontalOffset;
                marginStart = (contentWidth / 2) - (arrowWidth / 2);
            } else {
                // 右侧对齐，箭头靠右
                offsetX = distanceToRight - horizontalOffset;
                // Continuing that example with content width 400: offsetX is 280 - 15 = 265, and
                // the arrow margin is 400 - 150 - arrowWidth = 250 - arrowWidth. That places the
                // arrow near the menu's right side, because the value is applied as a left margin.
                marginStart = (contentWidth - anchorWidth / 2) - arrowWidth;
            }
        }

        ((LinearLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin = marginStart;
        try {

        // The anchor view only supplies the window to attach to; the position comes entirely from
        // gravity and the two offsets.
        showAtLocation(anchorView, layoutGravity, offsetX, marginTop);}
        catch (Exception e)
        {e.printStackTrace();}
    }
    /**
     * Runs from showPopup on every showing, so repeated shows just set the same handlers again.
     */
    private void bindClickListeners() {
        deleteLayout.setOnClickListener(this::onDeleteClick);
        rewindLayout.setOnClickListener(this::onRewindLayoutClick);
        copyLayout.setOnClickListener(this::onCopyLayoutClick);
        multiSelectLayout.setOnClickListener(this::onMultiSelectLayoutClick);
        addStickerLayout.setOnClickListener(this::onAddStickerLayoutClick);
        revokeLayout.setOnClickListener(this::onRevokeLayoutClick);
        reportLayout.setOnClickListener(this::onReportLayoutClick);
        quoteLayout.setOnClickListener(this::onQuoteLayoutClick);
        voiceToTextLayout.setOnClickListener(this::onVoiceToTextLayoutClick);
    }
    /**
     * The fields must be filled before the builder constructor or any visibility setter touches
     * them, which is why the base constructor calls this right after inflating.
     */
    private void initViews(View view) {
        popupView=view.findViewById(R.id.h3);
        menuView=view.findViewById(R.id.Sg);
        arrowUp = view.findViewById(R.id.ra);
        arrowDown = view.findViewById(R.id.kb);
        deleteLayout = view.findViewById(R.id.Hg);
        rewindLayout = view.findViewById(R.id.hg);
        copyLayout = view.findViewById(R.id.zg);
        multiSelectLayout = view.findViewById(R.id.ph);
        addStickerLayout = view.findViewById(R.id.bi);
        revokeLayout = view.findViewById(R.id.Oh);
        reportLayout = view.findViewById(R.id.Lh);
        quoteLayout = view.findViewById(R.id.Gh);
        voiceToTextLayout = view.findViewById(R.id.ni);

    }
    /**
     * Every option handler follows this order: notify the listener if one is set, dismiss, then
     * record the click with Sensors. With no listener the popup still closes.
     */
    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.delete();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRewindLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onRewind();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCopyLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onCopy();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMultiSelectLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onMultiSelect();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddStickerLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onAddSticker();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRevokeLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onRevoke();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReportLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onReport();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuoteLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onQuote();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVoiceToTextLayoutClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onVoiceToText();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Runs from the post in showAt, after the hidden menu has been laid out in the content root.
     * The view must leave that parent before setContentView, because a view can have only one
     * parent. Any exception is logged and not rethrown.
     */
    private void showPopup() {
        try {

        contentRoot.removeView(popupView);
        setContentView(popupView);
        contentHeight = popupView.getMeasuredHeight();
        // The width comes from the inner menu view while the height covers the whole popup view,
        // arrows included.
        contentWidth = menuView.getMeasuredWidth();
        screenHeight = ScreenUtils.getScreenHeight(activity);
        screenWidth = ScreenUtils.getScreenWidth(activity);
        // The menu needs its own height plus the same 5dp gap that verticalOffset leaves when the
        // menu sits above the anchor.
        flipThreshold = contentHeight + ResourceUtils.dpToPx(activity, 5.0f);
        // Read before the arrows are hidden below; both arrows are expected to share this width.
        arrowWidth = arrowDown.getMeasuredWidth();
        verticalOffset     = ResourceUtils.dpToPx(activity, 5.0f);
        horizontalOffset   = ResourceUtils.dpToPx(activity, 5.0f);
        // Both arrows start hidden; showAtAnchor reveals only the one matching the chosen side.
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.GONE);
        popupView.setVisibility(View.VISIBLE);

        // 绑定点击事件
        bindClickListeners();
        // 显示Popup
        showAtAnchor(anchorView, isLeft );}
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * May stay null; each click handler checks before calling.
     */
    public void setItemClickListener(ActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each visibility setter takes a View visibility constant and overrides what the builder set
     * for that option.
     */
    public void setQuoteLayoutVisibility(int visibility) {
        quoteLayout.setVisibility(visibility);
    }

    public void setReportLayoutVisibility(int visibility) {
        reportLayout.setVisibility(visibility);
    }

    public void setRevokeLayoutVisibility(int visibility) {
        revokeLayout.setVisibility(visibility);
    }

    public void setAddStickerLayoutVisibility(int visibility) {
        addStickerLayout.setVisibility(visibility);
    }

    public void setVoiceToTextLayoutVisibility(int visibility) {
        voiceToTextLayout.setVisibility(visibility);
    }

    /**
     * 显示弹窗
     */
    public void showAt(View anchor) {
        // Posting to the menu view's queue defers showPopup until the pending layout pass has run,
        // so the measured sizes it reads are ready.
        this.anchorView = anchor;
        // 等待布局完成后显示
        popupView.post(() -> showPopup());
    }

    public void setRewindLayoutVisibility(int visibility) {
        rewindLayout.setVisibility(visibility);
    }

    public void setCopyLayoutVisibility(int visibility) {
        copyLayout.setVisibility(visibility);
    }

    public void setDeleteVisibility(int visibility) {
        deleteLayout.setVisibility(visibility);
    }

    public void setMultiSelectLayoutVisibility(int visibility) {
        multiSelectLayout.setVisibility(visibility);
    }


    // 弹窗构建器，控制各选项的可见性
    public static class ActionPopupBuilder {
        /**
         * Every flag starts false, so any option not switched on through its setter ends up GONE.
         */
        private boolean showRewindLayout;
        private boolean showCopyLayout;
        private boolean showMultiSelectLayout;
        private boolean showReportLayout;
        private boolean showQuoteLayout;
        boolean showVoiceToTextLayout;
        boolean showDeleteLayout;
        boolean showAddStickerLayout;
        boolean showRevokeLayout;

        public ActionPopupBuilder setShowRewindLayout(boolean show) {
            this.showRewindLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowCopyLayout(boolean show) {
            this.showCopyLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowDeleteLayout(boolean show) {
            this.showDeleteLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowMultiSelectLayout(boolean show) {
            this.showMultiSelectLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowQuoteLayout(boolean show) {
            this.showQuoteLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowReportLayout(boolean show) {
            this.showReportLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowRevokeLayout(boolean show) {
            this.showRevokeLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowAddStickerLayout(boolean show) {
            this.showAddStickerLayout = show;
            return this;
        }

        public ActionPopupBuilder setShowVoiceToTextLayout(boolean show) {
            this.showVoiceToTextLayout = show;
            return this;
        }

        /**
         * Each call creates a new popup from the current flags, so the same builder can produce
         * several popups.
         */
        public MessageActionPopup build(Activity activity,  ChatDetailMessage item, boolean isLeft ) {
            return new MessageActionPopup(this, activity, item, isLeft);
        }
    }
    /**
     * Runs the base constructor first so the option views exist, then applies each builder flag as
     * VISIBLE or GONE.
     */
    public MessageActionPopup(ActionPopupBuilder builder, Activity activity,  ChatDetailMessage item, boolean isLeft) {
        this(activity, item, isLeft);
        if (builder.showVoiceToTextLayout){
            voiceToTextLayout.setVisibility(View.VISIBLE);
        }else {
            voiceToTextLayout.setVisibility(View.GONE);

        }
        if (builder.showRewindLayout) {
            rewindLayout.setVisibility(View.VISIBLE);
        } else {
            rewindLayout.setVisibility(View.GONE);
        }
        if (builder.showDeleteLayout){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);

        }
        if (builder.showCopyLayout){
            copyLayout.setVisibility(View.VISIBLE);
        }
        else {
            copyLayout.setVisibility(View.GONE);

        }
        if (builder.showReportLayout){
            reportLayout.setVisibility(View.VISIBLE);
        }
        else {
            reportLayout.setVisibility(View.GONE);

        }
        if (builder.showMultiSelectLayout){
            multiSelectLayout.setVisibility(View.VISIBLE);
        }
        else {
            multiSelectLayout.setVisibility(View.GONE);

        }
        if (builder.showRevokeLayout){
            revokeLayout.setVisibility(View.VISIBLE);
        }
        else {
            revokeLayout.setVisibility(View.GONE);

        }
        if (builder.showQuoteLayout){
            quoteLayout.setVisibility(View.VISIBLE);
        }
        else {
            quoteLayout.setVisibility(View.GONE);

        }
        if (builder.showAddStickerLayout){
            addStickerLayout.setVisibility(View.VISIBLE);
        }
        else {
            addStickerLayout.setVisibility(View.GONE);

        }

    }

}
