// Stands in for WheelView's com.wx.wheelview.widget.WheelView (library not served by any registry).
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A list of wheelSize rows whose middle row is the selection. Scrolling settles on the nearest
 * row; the selected row's text takes the selected colour and size.
 */
public class WheelView<T> extends ListView {
    /** Tag of the TextView in a row that the style colours. */
    public static final int TEXT_TAG = 101;

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours and sizes (sp) of the wheel; 0 leaves the rows' own. */
    public static class WheelViewStyle {
        public int backgroundColor;
        public int textColor;
        public int selectedTextColor;
        public int textSize;
        public int selectedTextSize;
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private int wheelSize = 3;
    private boolean loop;
    private int selection;
    private int rowHeight;
    /** The row showRow turned to, until a layout has shown it. */
    private int shownRow = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View top = getChildAt(0);
                    int first = getFirstVisiblePosition();
                    if (-top.getTop() > top.getHeight() / 2) {
                        first++;
                    }
                    showRow(first);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshStyle();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        wheelAdapter.setWheelShape(wheelSize / 2, loop);
        setAdapter(adapter);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        if (wheelAdapter != null) {
            wheelAdapter.setWheelShape(wheelSize / 2, loop);
        }
        requestLayout();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (wheelAdapter != null) {
            wheelAdapter.setWheelShape(wheelSize / 2, loop);
        }
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != 0) {
            setBackgroundColor(style.backgroundColor);
        }
        refreshStyle();
    }

    public void setWheelData(List<T> data) {
        wheelAdapter.setData(data);
        setSelection(selection);
    }

    /** As with the library's wheel (which reports a set selection some time later), a listener set after setSelection hears of it. */
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
        if (listener != null && getSelectionItem() != null) {
            listener.onItemSelected(selection, getSelectionItem());
        }
    }

    /** Selects the item at this index and turns the wheel to it. */
    @Override
    public void setSelection(int index) {
        selection = index;
        if (wheelAdapter == null || wheelAdapter.itemCount() == 0) {
            return;
        }
        selection = Math.max(0, Math.min(index, wheelAdapter.itemCount() - 1));
        int row = loop ? wheelAdapter.itemCount() * (BaseWheelAdapter.LOOP_ROUNDS / 2) + selection - wheelSize / 2
                : selection;
        showRow(row);
    }

    public T getSelectionItem() {
        return wheelAdapter == null || wheelAdapter.itemCount() == 0 ? null : wheelAdapter.item(selection);
    }

    /** Turns the wheel so that row is the top row, and the middle row is the selection. */
    private void showRow(int row) {
        super.setSelection(row);
        shownRow = row;
        int index = wheelAdapter.itemAt(row + wheelSize / 2);
        if (index >= 0) {
            selection = index;
            if (listener != null) {
                listener.onItemSelected(index, wheelAdapter.item(index));
            }
        }
        post(this::refreshStyle);
    }

    private void refreshStyle() {
        int middle = getFirstVisiblePosition() + wheelSize / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View text = getChildAt(i).findViewWithTag(TEXT_TAG);
            if (!(text instanceof TextView)) {
                continue;
            }
            boolean selected = getFirstVisiblePosition() + i == middle;
            int color = selected ? style.selectedTextColor : style.textColor;
            int size = selected ? style.selectedTextSize : style.textSize;
            if (color != 0) {
                ((TextView) text).setTextColor(color);
            }
            if (size != 0) {
                ((TextView) text).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /** Out of touch mode the first layout drops a row set before it, so the row is set again after it. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (shownRow >= 0 && getChildCount() > 0) {
            int row = shownRow;
            shownRow = -1;
            if (getFirstVisiblePosition() != row) {
                post(() -> WheelView.super.setSelection(row));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rowHeight == 0 && wheelAdapter != null && wheelAdapter.getCount() > 0) {
            View row = wheelAdapter.getView(0, null, this);
            ViewGroup.LayoutParams params = row.getLayoutParams();
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = row.getMeasuredHeight();
        }
        if (rowHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
