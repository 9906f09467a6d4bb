/*
 * Implements a home-screen search box: an EditText laid over a ViewFlipper that cycles recommended
 * phrases while the box is empty. Typing hides the flipper and shows the clear icon. Gaining focus
 * switches the container background, shows the search button and halts cycling, and losing focus
 * with no text restores the idle look. The search button and the keyboard search action both send
 * the typed text to the SearchListener, or, when nothing is typed, the recommendation currently on
 * the flipper, which relies on recommendList staying index-aligned with the flipper children built
 * by setFlipperData.
 */
package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.util.KeyboardUtils;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.SearchRecommendBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 搜索框，点击后获取焦点
 */
public class HomeSearchView extends FrameLayout {

    private View searchContainer;
    private ViewFlipper flipper;
    private EditText searchInput;
    private ImageView clearIcon;
    private TextView searchButton;

    /**
     * Holds entries in the same order as the flipper's children, so the flipper's displayed index
     * picks the matching phrase; null until setFlipperData runs, and then the empty-input fallback
     * is skipped.
     */
    private ArrayList<SearchRecommendBean> recommendList;

    /**
     * Stays null until setOnSearchListener is called; searches made before that are dropped
     * without notice.
     */
    private SearchListener searchListener;
    private Context context;

    public HomeSearchView(@NonNull Context context) {
        this(context, null);
    }

    public HomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // initViews must run before bindListeners, because every listener is attached to a view
        // looked up during inflation.
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
    }

    private void initViews() {
        // With attachToRoot true, the returned view is this FrameLayout itself, so the lookups
        // below search the newly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.o4, this, true);
        searchContainer = view.findViewById(R.id.Tn);
        flipper = view.findViewById(R.id.YC);
        searchInput = view.findViewById(R.id.Z7);
        clearIcon = view.findViewById(R.id.Eb);
        searchButton = view.findViewById(R.id.xA);
    }

    /**
     * Listeners are bound in two passes. For click, editor-action and focus listeners the later
     * set call replaces the earlier one, so the handlers bound from onContainerClick onward are
     * the ones that run, while both TextWatchers stay attached and apply the same toggle.
     */
    private void bindListeners() {
        searchContainer.setOnClickListener(this::onSearchClick);

        searchInput.setOnEditorActionListener(this::onKeyboardSearch);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    flipper.stopFlipping();
                    flipper.setVisibility(View.INVISIBLE);
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    flipper.setVisibility(View.VISIBLE);
                    clearIcon.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchInput.setOnFocusChangeListener(this::onFocusChange);

        clearIcon.setOnClickListener(this::onClearClick);

        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                String content = searchInput.getText().toString();
                if (TextUtils.isEmpty(content) && recommendList != null) {
                    int index = flipper.getDisplayedChild();
                    if (index >= 0 && index < recommendList.size()) {
                        content = recommendList.get(index).content;
                    }
                }
                if (searchListener != null) {
                    searchListener.onSearch(content);
                }
            }
        });

        // Tapping anywhere on the bar focuses the input and opens the keyboard.
        searchContainer.setOnClickListener(this::onContainerClick);

        // The keyboard's search key goes through performClick, so typed and tapped searches share
        // the button's fallback logic.
        searchInput.setOnEditorActionListener(this::onKeyboardSearchAction);

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text hides the flipper and stops its cycling so no phrase shows behind the
                // typed text. INVISIBLE keeps its layout space. Clearing back to empty makes it
                // visible again, but cycling only resumes through focus loss or startFlipping.
                if (s.length() > 0) {
                    flipper.stopFlipping();
                    flipper.setVisibility(View.INVISIBLE);
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    flipper.setVisibility(View.VISIBLE);
                    clearIcon.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchInput.setOnFocusChangeListener(this::onFocusChangeSelect);

        clearIcon.setOnClickListener(this::onClearText);

        searchButton.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View v) {
                // Typed text takes priority. Only when the field is empty does the button fall
                // back to the recommendation on screen. For example, with an empty field and the
                // flipper showing child 2, recommendList.get(2).content is searched. With no list
                // or an out-of-range index, the empty text is passed on as is.
                String content = searchInput.getText().toString();
                if (TextUtils.isEmpty(content) && recommendList != null) {
                    int index = flipper.getDisplayedChild();
                    if (index >= 0 && index < recommendList.size()) {
                        content = recommendList.get(index).content;
                    }
                }
                // With no listener set, the search is silently dropped.
                if (searchListener != null) {
                    searchListener.onSearch(content);
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        if (!searchInput.hasFocus()) {
            searchInput.requestFocus();
            KeyboardUtils.showSoftInput(searchInput);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onKeyboardSearch(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchButton.performClick();
        }
        return false;
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 获得焦点，停止轮播，显示搜索
            flipper.stopFlipping();
            searchContainer.setBackgroundResource(R.drawable.kc);
            searchButton.setVisibility(VISIBLE);
        } else {
            // 失去焦点，恢复轮播，隐藏搜索
            flipper.startFlipping();
            searchContainer.setBackgroundResource(R.drawable.oc);
            searchButton.setVisibility(INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        searchInput.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // Non-empty content puts the box into its active look without requesting focus: cursor
        // after the text, button and active background shown, cycling stopped. Null or empty
        // content clears the field and, through the overridden setFocusable(false), drops focus
        // and hides the keyboard.
        if (!TextUtils.isEmpty(content)) {
            searchInput.setText(content);
            searchInput.setSelection(content.length());
            searchButton.setVisibility(VISIBLE);
            searchContainer.setBackgroundResource(R.drawable.kc);
            flipper.stopFlipping();
        } else {
            searchInput.setText(null);
            setFocusable(false);

        }
    }




    /**
     * Focus is requested only when absent, so repeated taps while editing do not reopen the
     * keyboard. The click is reported to the Sensors Data analytics SDK on every tap.
     */
    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        if (!searchInput.hasFocus()) {
            searchInput.requestFocus();
            KeyboardUtils.showSoftInput(searchInput);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returning false leaves the editor action unconsumed, so default editor handling still runs
     * after the search.
     */
    private boolean onKeyboardSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchButton.performClick();
        }
        return false;
    }

    /**
     * On focus loss with text still typed, nothing changes: the active background, search button
     * and clear icon stay, and the flipper stays hidden and stopped.
     */
    private void onFocusChangeSelect(View v, boolean hasFocus) {
        if (hasFocus) {
            // 获得焦点，停止轮播，显示搜索
            flipper.stopFlipping();
            searchContainer.setBackgroundResource(R.drawable.kc);
            searchButton.setVisibility(VISIBLE);
            // 移动光标到末尾
            searchInput.setSelection(searchInput.getText().toString().length());
        } else {
            // 失去焦点且无输入时，恢复轮播，隐藏搜索
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                flipper.startFlipping();
                searchContainer.setBackgroundResource(R.drawable.oc);
                searchButton.setVisibility(INVISIBLE);
                clearIcon.setVisibility(INVISIBLE);
            }

        }
    }

    @SensorsDataInstrumented
    private void onClearText(View view) {
        // Setting null text empties the field and fires the text watchers, which show the flipper
        // again and hide this icon.
        searchInput.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebuilds the flipper from list, adding one single-line, end-ellipsized 13sp TextView per
     * entry in list order, so child i shows list.get(i).content. list must not be null, since it
     * is iterated without a check. The 6000 ms interval gives each phrase six seconds, and the
     * slide animations are set only for two or more entries.
     */
    public void setFlipperData(ArrayList<SearchRecommendBean> list) {
        this.recommendList = list;
        flipper.removeAllViews();
        for (SearchRecommendBean bean : list) {
            TextView textView = new TextView(context);
            textView.setMaxLines(1);
            textView.setText(bean.content);
            textView.setTextSize(13);
            textView.setTextColor(ResourceUtils.getColor(R.color.L2));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            flipper.addView(textView);
        }
        flipper.setFlipInterval(6000);
        if (list.size() > 1) {
            flipper.setInAnimation(context, R.anim.u0);
            flipper.setOutAnimation(context, R.anim.D0);
        }

        // Cycling starts here whether or not the input currently has focus or text.
        flipper.startFlipping();
    }

    /**
     * Only false has an effect: it clears the input's focus and hides the keyboard. true is
     * ignored, and because super is not called, the view's own focusable flag is never changed.
     */
    @Override
    public void setFocusable(boolean focusable) {
        if (!focusable) {
            searchInput.clearFocus();
            KeyboardUtils.hideSoftInput(searchInput);
        }
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void startFlipping() {
        flipper.startFlipping();
    }

    public void stopFlipping() {
        flipper.stopFlipping();
    }

    /**
     * Receives either the typed query or, when the field is empty, the recommendation shown at
     * that moment.
     */
    public interface SearchListener {
        void onSearch(String content);
    }
}
