/*
 * Bottom popup that offers four priced ad-free durations paid in gold. It shows a loading GIF when
 * shown, then either setData fills in the options, balance and remaining time, or showEmptyState
 * shows a no-data message. onCreate looks up the views and binds the handlers, so setData,
 * showEmptyState and selectOption need it to have run first. Tapping an option runs selectOption,
 * which compares that option's price with the balance string stored by formatBalance and sets
 * selectedAmount and canBuy. The buy button then either passes the amount to the listener or opens
 * the pay center, and closes the popup.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdfreeChatPopup extends BottomPopupView {

    // View references
    private TextView loadingText, messageText, remainingTimeText, goldBalanceText, noExpiryText;
    private TextView option1Label, option2Label, option3Label, option4Label;
    /**
     * Label and price texts for the four options; setData writes them in priceList order, and
     * selectOption parses the price text as an integer.
     */
    private TextView option1Price, option2Price, option3Price, option4Price;
    private TextView payLink;
    private Button buyButton;
    private ImageView closeIcon, payIcon, loadingImage;
    private ConstraintLayout contentLayout;
    private ConstraintLayout option1Layout, option2Layout, option3Layout, option4Layout;

    // State variables
    private int selectedAmount = 0;
    /**
     * True only when the last selected option's price is at most the stored balance; it is false
     * until an option is chosen, and the buy handler reads it to choose between onBuy and the pay
     * center.
     */
    private Boolean canBuy = false;
    /**
     * Raw balance string last stored by formatBalance; it stays "0" until setData receives an
     * Integer gold value, and selectOption parses it with Integer.valueOf.
     */
    private String balance = "0";
    /**
     * Optional receiver of the purchase amount and of dismissal; it is null-checked at each use.
     */
    private OnReplyAdfreeListener replyListener;

    public AdfreeChatPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Initialize views
        closeIcon = findViewById(R.id.Xa);
        loadingImage = findViewById(R.id.W9);
        loadingText = findViewById(R.id.zy);
        messageText = findViewById(R.id.J7);
        goldBalanceText = findViewById(R.id.CB);
        payLink = findViewById(R.id.DB);
        payIcon = findViewById(R.id.lb);
        contentLayout = findViewById(R.id.e5);
        option1Layout = findViewById(R.id.V4);
        option2Layout = findViewById(R.id.W4);
        option3Layout = findViewById(R.id.X4);
        option4Layout = findViewById(R.id.Y4);
        option1Label = findViewById(R.id.cy);
        option2Label = findViewById(R.id.fy);
        option3Label = findViewById(R.id.iy);
        option4Label = findViewById(R.id.ly);
        option1Price = findViewById(R.id.ay);
        option2Price = findViewById(R.id.dy);
        option3Price = findViewById(R.id.gy);
        option4Price = findViewById(R.id.jy);
        buyButton = findViewById(R.id.C2);
        noExpiryText = findViewById(R.id.mz);
        remainingTimeText = findViewById(R.id.lw);

        // Listeners are bound only after every view lookup because bindClickListeners dereferences
        // the option layouts and buy button without null checks.
        bindClickListeners();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Load loading animation
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // The GIF is reloaded on every show, skipping the memory cache and keeping only source
        // data on disk; both listener callbacks return false, so Glide still applies the result,
        // or its own failure handling, to loadingImage.
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.K8)
                .apply(requestOptions)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(loadingImage);
    }

    /**
     * Convert duration in seconds to human readable format
     */
    public static String formatDuration(long seconds) {
        // Only the two largest units are shown and smaller ones are truncated: 90061 seconds is 1
        // day with 3661 left, giving 1天1小时; 3725 gives 1小时2分钟; 59 gives 59秒; negative input falls
        // through to the seconds branch.
        if (seconds >= 86400) {
            long days = seconds / 86400;
            long remainingSeconds = seconds % 86400;
            long hours = remainingSeconds / 3600;
            return days + "天" + hours + "小时";
        } else if (seconds >= 3600) {
            long hours = seconds / 3600;
            long remainingSeconds = seconds % 3600;
            long minutes = remainingSeconds / 60;
            return hours + "小时" + minutes + "分钟";
        } else if (seconds >= 60) {
            long minutes = seconds / 60;
            long remainingSeconds = seconds % 60;
            return minutes + "分钟" + remainingSeconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    /**
     * Navigate to payment center
     */
    private void goToPay() {
        Intent intent = new Intent(getContext(), PayCentActicity.class);
        // The pay center is started through LoginGuard instead of directly; the pay text, pay icon
        // and balance handlers and the buy button's fallback all come through here.
        LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
    }

    /**
     * Calculate time difference and format it
     */
    public String formatTimeLeft(String inputDateTimeString) {
        // The pattern has no zone suffix, so the end time is read in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date inputDate = sdf.parse(inputDateTimeString);
            Date now = new Date();
            // The absolute difference is used, so an end time 90 seconds in the past formats the
            // same as one 90 seconds ahead, as 1分钟30秒; leftover milliseconds are dropped by the
            // division.
            long diff = Math.abs(inputDate.getTime() - now.getTime());
            long seconds = diff / 1000;
            return formatDuration(seconds);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the result is empty, so setData shows the remaining-time prefix
            // with nothing after it.
            return "";
        }
    }

    /**
     * Bind click listeners using SafeClickListener
     */
    public void bindClickListeners() {
        // Each option layout maps to a fixed index from 1 to 4, which selectOption uses to pick
        // the matching price text and highlight.
        option1Layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                selectOption(1);
            }
        });

        option2Layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                selectOption(2);
            }
        });

        option3Layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                selectOption(3);
            }
        });

        option4Layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                selectOption(4);
            }
        });

        buyButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // canBuy reflects the most recent selectOption call, and the amount passed on is
                // that option's parsed price.
                if (canBuy) {
                    // Can buy
                    if (replyListener != null) {
                        replyListener.onBuy(selectedAmount);
                    }
                } else {
                    // Cannot buy, go to payment
                    goToPay();
                }
                // Dismiss dialog
                try {
                    // The popup closes after either branch; any exception thrown by dismiss is
                    // caught and ignored here.
                    dismiss();
                } catch (Exception e) {
                }
            }
        });

        // Bind listeners for payment (with tracking)
        if (payLink != null) payLink.setOnClickListener(this::onPayTextClick);
        // These four views are null-checked and routed to separate annotated methods, each of
        // which calls trackViewOnClick after acting.
        if (payIcon != null) payIcon.setOnClickListener(this::onPayIconClick);
        if (goldBalanceText != null) goldBalanceText.setOnClickListener(this::onBalanceClick);
        if (closeIcon != null) closeIcon.setOnClickListener(this::onCloseClick);
    }

    // Separate methods for each click with tracking annotations

    @SensorsDataInstrumented
    private void onPayTextClick(View v) {
        goToPay();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPayIconClick(View v) {
        goToPay();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBalanceClick(View v) {
        goToPay();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        goToPay();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Select an option (handles state switching)
     */
    public void selectOption(int optionIndex) {
        // Enable the buy button
        buyButton.setBackgroundResource(R.drawable.K1);
        // The button is enabled before the index is checked, so an index outside 1 to 4 enables it
        // while leaving the amount, highlight and canBuy unchanged.
        buyButton.setEnabled(true);

        if (optionIndex == 1) {
            // The price text must be a plain integer string, as setData writes it; otherwise
            // Integer.valueOf throws NumberFormatException.
            selectedAmount = Integer.valueOf((String) option1Price.getText());
            // Option 1 selected, others unselected
            option1Layout.setBackgroundResource(R.drawable.R1);
            option2Layout.setBackgroundResource(R.drawable.T1);
            option3Layout.setBackgroundResource(R.drawable.T1);
            option4Layout.setBackgroundResource(R.drawable.T1);

            // With a stored balance of 80, a price of 100 shows the shortage text and sets canBuy
            // false, while a price of 80 shows the buy-now text and sets it true.
            if (Integer.valueOf((String) option1Price.getText()) > Integer.valueOf(balance)) {
                buyButton.setText("余额不足，获取更多金币");
                canBuy = false;
            } else {
                buyButton.setText("立即购买");
                canBuy = true;
            }
        } else if (optionIndex == 2) {
            // These are the same steps as option 1, using option 2's price text and highlight;
            // options 3 and 4 follow the same pattern.
            selectedAmount = Integer.valueOf((String) option2Price.getText());
            option1Layout.setBackgroundResource(R.drawable.T1);
            option2Layout.setBackgroundResource(R.drawable.R1);
            option3Layout.setBackgroundResource(R.drawable.T1);
            option4Layout.setBackgroundResource(R.drawable.T1);

            if (Integer.valueOf((String) option2Price.getText()) > Integer.valueOf(balance)) {
                buyButton.setText("余额不足，获取更多金币");
                canBuy = false;
            } else {
                buyButton.setText("立即购买");
                canBuy = true;
            }
        } else if (optionIndex == 3) {
            selectedAmount = Integer.valueOf((String) option3Price.getText());
            option1Layout.setBackgroundResource(R.drawable.T1);
            option2Layout.setBackgroundResource(R.drawable.T1);
            option3Layout.setBackgroundResource(R.drawable.R1);
            option4Layout.setBackgroundResource(R.drawable.T1);

            if (Integer.valueOf((String) option3Price.getText()) > Integer.valueOf(balance)) {
                buyButton.setText("余额不足，获取更多金币");
                canBuy = false;
            } else {
                buyButton.setText("立即购买");
                canBuy = true;
            }
        } else if (optionIndex == 4) {
            selectedAmount = Integer.valueOf((String) option4Price.getText());
            option1Layout.setBackgroundResource(R.drawable.T1);
            option2Layout.setBackgroundResource(R.drawable.T1);
            option3Layout.setBackgroundResource(R.drawable.T1);
            option4Layout.setBackgroundResource(R.drawable.R1);

            if (Integer.valueOf((String) option4Price.getText()) > Integer.valueOf(balance)) {
                buyButton.setText("余额不足，获取更多金币");
                canBuy = false;
            } else {
                buyButton.setText("立即购买");
                canBuy = true;
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.M6;
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // The listener's onDismiss is called here, after the superclass step.
        if (replyListener != null) {
            replyListener.onDismiss();
        }
    }

    /**
     * Show the loaded card data
     */
    public void setData(NoAdCardVo cardVo) {
        // This swaps the loading views for the content, but the buy button stays disabled until
        // selectOption enables it.
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText("生效后，聊天过程中不再插入广告");
        contentLayout.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);
        buyButton.setEnabled(false);
        goldBalanceText.setVisibility(View.VISIBLE);
        payLink.setVisibility(View.VISIBLE);
        payIcon.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.VISIBLE);

        // Handle time display
        if (cardVo.getEndTime() != null) {
            noExpiryText.setVisibility(View.GONE);
            remainingTimeText.setVisibility(View.VISIBLE);
            // The remaining time is computed once, when the data is set; nothing in this class
            // refreshes it while the popup is open.
            String timeLeft = formatTimeLeft(cardVo.getEndTime());
            remainingTimeText.setText("剩余：" + timeLeft);
        } else {
            noExpiryText.setVisibility(View.VISIBLE);
            remainingTimeText.setVisibility(View.GONE);
        }

        // Set gold balance
        if (cardVo.getRemainGold() != null && cardVo.getRemainGold() instanceof Integer) {
            // Only an Integer gold value updates the balance text and the stored balance;
            // otherwise both keep their previous values, which is "0" for the stored one.
            goldBalanceText.setText(formatBalance(String.valueOf(cardVo.getRemainGold())));
        }

        // Set option prices
        if (cardVo.getPriceList().size() == 4) {
            for (int i = 0; i < 4; i++) {
                // Each entry is read as label:price, so "7:50" gives label 7 and price 50; entries
                // are applied only when the list has exactly four, and one that does not split
                // into exactly two parts, such as "7:", leaves that option unchanged.
                String[] priceStr = cardVo.getPriceList().get(i).split(":");
                if (priceStr.length == 2) {
                    String days = priceStr[0];
                    String price = priceStr[1];
                    if (days != null && price != null) {
                        if (i == 0) {
                            option1Label.setText(days);
                            option1Price.setText(price);
                        } else if (i == 1) {
                            option2Label.setText(days);
                            option2Price.setText(price);
                        } else if (i == 2) {
                            option3Label.setText(days);
                            option3Price.setText(price);
                        } else if (i == 3) {
                            option4Label.setText(days);
                            option4Price.setText(price);
                        }
                    }
                }
            }
        }
    }

    /**
     * Set data for empty state
     */
    public void showEmptyState() {
        // Everything but the message is hidden, including the close icon, so the no-data text is
        // the only content.
        messageText.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        messageText.setText("没有获取到数据");
        contentLayout.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);
        goldBalanceText.setVisibility(View.GONE);
        payLink.setVisibility(View.GONE);
        payIcon.setVisibility(View.GONE);
        noExpiryText.setVisibility(View.GONE);
        remainingTimeText.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
    }

    /**
     * Format balance with thousands separator
     */
    private String formatBalance(String balanceStr) {
        // The raw string is stored first as the balance that selectOption compares against; the
        // formatted result for 12345 is 12,345.
        balance = balanceStr;
        BigDecimal bd = new BigDecimal(balanceStr);
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(bd);
    }

    public void setOnReplyAdfreeListener(OnReplyAdfreeListener replyAdfreeListener) {
        // This replaces any earlier listener; it must be set before buy is clicked for onBuy to be
        // delivered.
        replyListener = replyAdfreeListener;
    }

    public interface OnReplyAdfreeListener {
        /**
         * The amount is the selected option's parsed price, not its label.
         */
        void onBuy(int amount);

        void onDismiss();
    }
}
