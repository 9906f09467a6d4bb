/*
 * Places children in rows and starts a new row when the next child would pass the padded right
 * edge, leaving itemSpacing between children and lineSpacing between rows. Right-to-left layouts
 * are mirrored. onMeasure and onLayout walk the children with the same placement rule: measuring
 * tracks the furthest right edge and lowest bottom to size the view, and layout repeats the walk
 * to position each child. Both walks must keep the same wrapping rule, or the measured height will
 * not match the rows drawn. In single-line mode nothing wraps, and a child that does not fit is
 * pushed past the right edge.
 */
package com.cyrezo.ai.xinjian.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import java.io.Serializable;

public class AutoFlowLayout extends ViewGroup implements Serializable {
    private int lineSpacing;
    private int itemSpacing;

    /**
     * When true, children that do not fit are placed past the right edge instead of on a new row.
     * setSingleLine only stores the flag and requests no new layout.
     */
    private boolean singleLine = false;//默认多行

    /**
     * Picks the final size for one dimension: UNSPECIFIED takes the content size, EXACTLY takes
     * the spec size, and AT_MOST takes the smaller of the two. For example, AT_MOST 300 with 250
     * of content gives 250, and with 400 of content gives 300. defaultSize is returned only for a
     * mode outside these three. Having three parameters keeps it apart from View.resolveSize(int,
     * int).
     */
    private static int resolveSize(int defaultSize, int measureSpec, int childrenSize) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = childrenSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(childrenSize, specSize);
                break;
        }
        return result;
    }

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Reads Material's FlowLayout styleable, so the lineSpacing and itemSpacing XML attributes
        // apply here; both default to 0 px.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        typedArray.recycle();
    }

    protected boolean isSingleLine() {
        return singleLine;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * The spacing setters only store the value; a new measure and layout is needed before the
     * change shows.
     */
    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }


    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) { //如果没有子View，无需布局
            return;
        }
        // 先得到当前的布局方向
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // 如果是RTL，我们的从右边开始layout，初始化我们的right；如果不是，我们从左边开始layout，初始化我们的left
        int cParentLeft = isRtl ? getPaddingRight() : getPaddingLeft();
        // 初始化我们的top
        int cParentTop = getPaddingTop();
        // 如果我们是0 - totalWidth 这么layout，那么我们解析右边直接是 totalWidth - getPaddingRight()
        int cParentRight = (r - l) - (isRtl ? getPaddingLeft() : getPaddingRight());
        //child View当前布局的左边和上面的位置
        int cLeft = cParentLeft;
        int cTop = cParentTop;
        // 当前子View的底部位置
        int cBottom = cParentTop;
        // 已布局子View中最低的底部位置，换行时以此为基准
        int lineBottom = cParentTop;

        // Example with no padding, width 200 and itemSpacing 8, and children 90, 90 and 30 wide.
        // The first child spans 0 to 90, and cLeft becomes 98. The second fits (98 + 90 = 188,
        // which is at most 200), spans 98 to 188, and cLeft becomes 196. The third would reach
        // 226, so it wraps to x 0 at top lineBottom + lineSpacing.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and add no itemSpacing.
            if (child.getVisibility() == View.GONE) continue; //过滤掉隐藏的
            ViewGroup.LayoutParams cLP = child.getLayoutParams();
            int startMargin = 0;
            int endMargin = 0;
            if(cLP instanceof ViewGroup.MarginLayoutParams){
                // 如果是MarginLayoutParams类型，可以直接用MarginLayoutParamsCompat返回Start & End上面的Margin
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cLP;
                startMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                endMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
            }
            // The fit test counts the start margin but not the end margin or itemSpacing, so a
            // child may end exactly at cParentRight.
            if (cLeft + startMargin + child.getMeasuredWidth() > cParentRight) {
                //如果这个时候不是单行显示，换一行
                if(!singleLine){
                    cLeft = cParentLeft;
                    // The new line starts lineSpacing below the lowest bottom of the children
                    // placed so far, so taller children on the line are not overlapped.
                    cTop = lineBottom + lineSpacing;
                }else{
                    // The offset of 10 puts this child, and every later one, beyond cParentRight
                    // and outside the padded area.
                    cLeft = cParentRight+10;
                }
            }

            // cRight is the child's end edge without its end margin; the end margin is added only
            // when cLeft advances.
            int cRight = cLeft + startMargin + child.getMeasuredWidth();
            cBottom = cTop + child.getMeasuredHeight();
            lineBottom = Math.max(lineBottom, cBottom);
            // Positions are worked out as if left to right. For RTL, the child's span is mirrored
            // by subtracting it from cParentRight, which keeps the start margin on the child's
            // right side.
            if (isRtl) {
                // 解析好当前View对应的上下左右之后，如果是RTL，进行layout操作
                child.layout(cParentRight - cRight, cTop, cParentRight - cLeft - startMargin, cBottom);
            }else{
                // 不是RTL，仍然使用原来的布局
                child.layout(cLeft + startMargin, cTop, cRight, cBottom);
            }
            // The trailing itemSpacing after a row's last child only affects the next fit test; it
            // never adds visible space at the row's end.
            cLeft += (startMargin + endMargin + child.getMeasuredWidth() + itemSpacing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int usedWidth = 0;
        // 已放置子View中最低的底部位置
        int usedHeight = getPaddingTop();

        int measureWidth = 0;
        int measureHeight = 0;

        // AT_MOST and EXACTLY limit the row width to the spec size. UNSPECIFIED uses
        // Integer.MAX_VALUE, so in practice nothing wraps and the content width is that of one
        // long row.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        } else {
            measureWidth = Integer.MAX_VALUE;
        }

        int cLeft = getPaddingLeft(),cTop = getPaddingTop();
        int cRight = measureWidth - getPaddingRight();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // measureChild subtracts this view's padding, but not the child's margins, from the
            // space offered to the child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childUsedWidth = 0;
            int childUsedHeight = 0;

            LayoutParams cLP = child.getLayoutParams();
            int startMargin = 0;
            int endMargin = 0;
            if(cLP instanceof MarginLayoutParams){
                 // Measuring reads start and end margins, the same as onLayout.
                 startMargin = MarginLayoutParamsCompat.getMarginStart((MarginLayoutParams) cLP);
                 endMargin = MarginLayoutParamsCompat.getMarginEnd((MarginLayoutParams) cLP);
            }

            // Same wrap rule as onLayout, with usedHeight playing the role of lineBottom, so a new
            // row starts below the tallest child placed so far.
            if (cLeft  + startMargin  + child.getMeasuredWidth() > cRight) {
                if(!singleLine){
                    cLeft = getPaddingLeft();
                    cTop = usedHeight + lineSpacing;
                }else{
                    // As in onLayout, single-line overflow moves this child and every later one
                    // past cRight, which can push usedWidth beyond the spec width.
                    cLeft = cRight+10;
                }
            }

            int childRight = cLeft + startMargin + child.getMeasuredWidth();
            int cBottom = cTop + child.getMeasuredHeight();
            // usedWidth keeps the furthest right edge, and usedHeight keeps the lowest bottom;
            // right and bottom padding are added when the size is resolved.
            childUsedWidth = childRight;
            childUsedHeight = cBottom;

            usedWidth = Math.max(childUsedWidth, usedWidth);
            usedHeight = Math.max(childUsedHeight, usedHeight);

            cLeft+=(startMargin+endMargin+child.getMeasuredWidth()+itemSpacing);

        }
        // With 8 px padding all round and children reaching x 180 and y 120, the content size is
        // 188 by 128, which AT_MOST specs of 200 by 100 resolve to 188 by 100. With no visible
        // children, usedHeight is still paddingTop, so the content height is just the vertical
        // padding.
        measureWidth = resolveSize(widthSize, widthMeasureSpec, usedWidth + getPaddingRight());
        measureHeight = resolveSize(heightSize, heightMeasureSpec, usedHeight + getPaddingBottom());
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
