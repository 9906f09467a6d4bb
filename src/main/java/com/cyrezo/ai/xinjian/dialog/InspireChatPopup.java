/*
 * Bottom sheet that shows reply options, each one optionally priced in coins, and returns the
 * picked option to an OnReplyInspireListener. The constructor's type chooses the title. While the
 * sheet waits, a GIF plays. The host then calls showCoins with the option texts and a JSON string
 * holding price, balance and msgId, or calls showLoadingTip or showErrorTip to show a message.
 * When a price is present, the price, help, balance and balance icon views all open the pay
 * screen. Picks are debounced to one per second and close the sheet.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.agent.InspireChatAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.entity.InspireChooseCoin;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InspireChatPopup extends BottomPopupView {
    /**
     * Minimum gap in milliseconds between two accepted item clicks.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    private OnReplyInspireListener listener;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private ImageView loadingImage;
    private TextView messageText;
    private TextView tipText;
    private TextView priceText;
    private ImageView helpIcon;
    private TextView balanceText;
    private ImageView balanceIcon;
    private TextView titleText;
    /**
     * 0 and 1 each pick a title string. Any other value keeps the layout's own title.
     */
    private int type;
    private long lastClickTime = 0;

    public InspireChatPopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = findViewById(R.id.sB);
        balanceText = findViewById(R.id.CB);
        priceText = findViewById(R.id.DB);
        helpIcon = findViewById(R.id.lb);
        if (type == 0) {
            titleText.setText(getContext().getText(R.string.j6));
        } else if (type == 1) {
            titleText.setText(getContext().getText(R.string.n0));
        }



        balanceIcon = findViewById(R.id.Xa);

        loadingImage = findViewById(R.id.W9);
        messageText = findViewById(R.id.zy);
        recyclerView = findViewById(R.id.Bo);
        rootLayout = findViewById(R.id.jj);
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        // The root is made 20 dp wider than the screen. On a 1080 px wide screen at density 3 that
        // is 1080 + 60 = 1140 px.
        int width = ScreenUtils.getScreenWidth(App.getInstance()) + ResourceUtils.dpToPx(App.getInstance(), 20f);
        lp.width = width;
        tipText = findViewById(R.id.J7);
        // Bottom padding equal to the navigation bar height keeps the last item clear of that bar.
        recyclerView.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(getContext()));

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        final RequestOptions options = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.K8)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(loadingImage);
    }


    /**
     * String.split drops trailing empty pieces, so "10,20," gives ["10", "20"], while "10,,20"
     * keeps an empty middle entry. A null message throws.
     */
    public List<String> splitMessage(String message) {
        return new ArrayList<>(Arrays.asList(message.split(",")));
    }

    /**
     * Adds thousands separators and shows no decimals, so "1234567" becomes "1,234,567". An empty
     * string returns "". A non-numeric string makes BigDecimal throw NumberFormatException.
     */
    private String formatNumber(String input) {
        if (input.isEmpty()) {
            return "";
        }
        // 定义一个 BigDecimal 对象存储输入字符串
        BigDecimal number = new BigDecimal(input);

        // 使用 DecimalFormat 来格式化数字
        DecimalFormat decimalFormat = new DecimalFormat("#,###");

        // 返回格式化后的结果
        return decimalFormat.format(number);
    }

    /**
     * Filled from the JSON in showCoins. It stays "" until then, and also when an earlier key is
     * missing.
     */
    public String msgId = "";

    /**
     * Every element of coins must be a String, because each one is cast while the row items are
     * built.
     */
    public void showCoins(ArrayList coins, String numbers) {
        if (loadingImage != null) {
            loadingImage.setVisibility(GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), 0.0F, 0.0F, 0.0F, 8.0F, 0);
            recyclerView.addItemDecoration(itemDecoration);
            InspireChatAdapter adapter = new InspireChatAdapter();
            recyclerView.setAdapter(adapter);
            ArrayList<InspireChooseCoin> data = new ArrayList<>();
            for (int i = 0; i < coins.size(); i++) {
                InspireChooseCoin inspireChooseCoin = new InspireChooseCoin();
                inspireChooseCoin.setContent((String) coins.get(i));
                inspireChooseCoin.setCoincount("");
                data.add(inspireChooseCoin);
            }
            String price = "";
            String balance = "";
            // Keys are read in order, so if one is missing the earlier ones keep their values and
            // the later ones stay "". The exception is only logged.
            try {
                JSONObject jsonObject = new JSONObject(numbers);
                price = jsonObject.getString("price");
                balance = jsonObject.getString("balance");
                msgId = jsonObject.getString("msgId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (balance == null) {
                balance = "";
            }
            // An empty price hides all four price and balance views and binds no clicks to them.
            // Otherwise they become visible and each opens the pay screen.
            if (price.equals("")) {
                priceText.setVisibility(GONE);
                helpIcon.setVisibility(GONE);
                balanceText.setVisibility(GONE);
                balanceIcon.setVisibility(GONE);
            } else {
                priceText.setVisibility(VISIBLE);
                helpIcon.setVisibility(VISIBLE);
                balanceText.setVisibility(VISIBLE);
                balanceIcon.setVisibility(VISIBLE);
                bindClicks();
            }
            balanceText.setText(formatNumber(balance));
            if (price != "") {
                List<String> prices = splitMessage(price);

                // Prices are assigned by index only when the counts match, e.g. "10,20" for two
                // options. With "10,20" for three options, every coin count stays "".
                if (prices != null && prices.size() == coins.size()) {
                    for (int i = 0; i < coins.size(); i++) {
                        data.get(i).setCoincount(prices.get(i));
                    }
                }
            }
            adapter.submitList(data);
            // adapter2 has the library's base type, so the typed local adapter is passed along to
            // read the item.
            adapter.setOnItemClickListener((adapter2, view, position) -> {
                onItemClick(adapter, adapter2, view, position);
            });

        }
    }

    private void onItemClick(InspireChatAdapter adapter, BaseQuickAdapter adapter2, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. A click at 5000 ms is taken, one at 5600 ms is
        // dropped, and one at 6100 ms is taken.
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            // 1000毫秒内已有点击操作，忽略本次点击
            return;
        }
        lastClickTime = currentTime;
        InspireChooseCoin item = adapter.getItem(position);
        // Without a listener the pick goes nowhere and the sheet stays open. Exceptions from
        // dismiss are ignored.
        if (listener != null) {
            listener.onCoinChosen(item);
            try {
                dismiss();
            } catch (Exception e) {

            }
        }


    }

    /**
     * Hides the GIF and message and puts a loading text in the tip view. The list is left as it
     * is.
     */
    public void showLoadingTip() {
        if (loadingImage != null) {
            loadingImage.setVisibility(GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(GONE);
        }
        if (tipText != null) {
            tipText.setText(getResources().getText(R.string.l6));
        }
    }

    public void showErrorTip() {
        if (loadingImage != null) {
            loadingImage.setVisibility(GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(GONE);
        }
        if (tipText != null) {
            tipText.setText(getResources().getText(R.string.m6));
        }
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // Forwarding from the pre-dismiss hook covers closes after an item pick as well as every
        // other path.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setOnReplyInspireListener(OnReplyInspireListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.Q6;
    }

    private void bindClicks() {
        if (priceText != null) {
            priceText.setOnClickListener(v -> onTitleClick(v));
        }
        if (helpIcon != null) {
            helpIcon.setOnClickListener(v -> onIconClick(v));
        }
        if (balanceText != null) {
            balanceText.setOnClickListener(v -> onBalanceClick(v));
        }
        if (balanceIcon != null) {
            balanceIcon.setOnClickListener(v -> onRechargeClick(v));
        }
    }

    @SensorsDataInstrumented
    private void onTitleClick(View view) {
        openPayCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIconClick(View view) {
        openPayCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBalanceClick(View view) {
        openPayCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRechargeClick(View view) {
        openPayCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * All four price and balance views lead here. The intent is handed to LoginGuard with the
     * popup's context instead of being started directly.
     */
    private void openPayCenter() {
        Intent intent = new Intent(getContext(), PayCentActicity.class);
        LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
    }

    public interface OnReplyInspireListener {
        void onCoinChosen(InspireChooseCoin data);

        void onDismissed();
    }
}
