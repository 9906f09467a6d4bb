// Stands in for SelectTextHelper's com.xiaoguang.selecttext.SelectTextHelper (library not served by any registry).
package com.xiaoguang.selecttext;

import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Makes a TextView's text selectable with the platform's selection handles and copy menu. A long
 * press selects the whole text when selectAll is set; the listener hears clicks, long presses,
 * the selected text and the end of the selection.
 */
public class SelectTextHelper {

    /**
     * In this stub only onClick, onLongClick, onTextSelected and onDismiss are ever called; the
     * library also reports link clicks, scrolling and its own pop-up through the other methods.
     */
    public interface OnSelectListener {
        void onClick(View v, CharSequence originalContent);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    private final Builder builder;

    private SelectTextHelper(Builder builder) {
        this.builder = builder;
        TextView textView = builder.textView;
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(builder.selectedColor);
    }

    public void setSelectListener(OnSelectListener listener) {
        TextView textView = builder.textView;
        textView.setOnClickListener(v -> listener.onClick(v, textView.getText()));
        textView.setOnLongClickListener(v -> {
            listener.onLongClick(v);
            // Runs after the platform has selected the word under the finger.
            v.post(() -> {
                if (builder.selectAll && textView.getText() instanceof Spannable) {
                    Selection.setSelection((Spannable) textView.getText(), 0, textView.getText().length());
                }
                int start = Math.max(0, textView.getSelectionStart());
                int end = Math.max(start, textView.getSelectionEnd());
                // This is reported once per long press in this stub, and moving the platform's
                // selection handles afterwards reports nothing, unlike the library, whose own
                // handles report each new selection.
                listener.onTextSelected(textView.getText().subSequence(start, end));
            });
            return false;
        });
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                listener.onDismiss();
            }
        });
    }

    public static class Builder {
        private final TextView textView;
        private int selectedColor;
        private boolean selectAll;
        // Kept only: the platform draws the handles, magnifier and menu its own way.
        private int cursorHandleColor;
        private float cursorHandleSizeInDp;
        private boolean scrollShow;
        private boolean selectedAllNoPop;
        private boolean magnifierShow;
        private int selectTextLength;
        private int popDelay;
        private int popAnimationStyle;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            cursorHandleSizeInDp = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            this.magnifierShow = magnifierShow;
            return this;
        }

        public Builder setSelectTextLength(int length) {
            selectTextLength = length;
            return this;
        }

        public Builder setPopDelay(int delay) {
            popDelay = delay;
            return this;
        }

        public Builder setPopAnimationStyle(int style) {
            popAnimationStyle = style;
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
