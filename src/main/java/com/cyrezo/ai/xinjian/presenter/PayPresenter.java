/*
 * Drives the payment and recharge screen. Every request goes through DataManager on the io
 * scheduler and is observed on the main thread; most callbacks then check that a view is attached
 * and pass it a success flag, the data and a message. createPayOrder and payOrder sign their
 * fields together with a millisecond timestamp before sending them. Order status is polled by
 * PayStatusObserver and PayStatusPollTask, which read and write this presenter's package-private
 * disposable, compositeDisposable, pollCount and handler fields. loadActivities and
 * queryOrderStatus cast the view to ChatChanceContract.ChatChanceView, so the attached view has to
 * implement that interface too.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.contract.ChatChanceContract;
import app.contract.PayContract;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.ActivityInfosBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PayPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {
    private final DataManager dataManager;
    /**
     * Latest subscription from any request, including those made by PayStatusObserver; it is
     * package-private so that observer can set it.
     */
    Disposable disposable;
    /**
     * Created on first use by PayStatusObserver on the main looper; it stays null until a status
     * poll has been scheduled.
     */
    Handler handler;
    /**
     * Counts unpaid status replies. PayStatusObserver increments it, shows a toast at 5 and gives
     * up after 10, and only that give-up path resets it to 0, so the count carries across separate
     * cancelOrder calls.
     */
    int pollCount = 0;
    /**
     * Holds every subscription, including each poll's, so clearing it in detachView stops all of
     * them.
     */
    final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String logTag = "MinePresenter";

    public PayPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadPayRecords(int page, int pageSize) {
        // Passes page and pageSize straight to getActivityInfos. A non-zero code and an error both
        // reach the view as null data with an empty message.
        this.dataManager.getActivityInfos(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ActivityInfosBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ActivityInfosBean> response) {
                if (response.getCode() == 0) {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showActivityInfo(response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showActivityInfo(null, false, "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showActivityInfo(null, false, "");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadActivities() {

        // Requests chat chance data with an empty string. Each callback casts the view to
        // ChatChanceContract.ChatChanceView, and a non-zero code still forwards the data with the
        // R.string.t1 message.
        this.dataManager.getChatChance("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatChanceResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatChanceResponse> response) {
                if (response.getCode() == 0) {
                    if (PayPresenter.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChatChance(response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChatChance(response.getData(), false, ResourceUtils.getString(R.string.t1));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChatChance(null, false, ResourceUtils.getString(R.string.t1));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void createPayOrder(String orderId, String payChannel) {
        // The timestamp is both sent and folded into the signature, so both must come from this
        // single value.
        String time = String.valueOf(System.currentTimeMillis());
        // The signed text is orderId, payChannel, time and a fixed suffix joined with no
        // separator: "7", "wx" and "123" give "7wx123PayOrderService". The result of
        // ScreenUtils.sign is sent alongside them.
        String sign = ScreenUtils.sign(orderId + payChannel + time + "PayOrderService");
        this.dataManager.confirmPayment(orderId, payChannel, time, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    if (PayPresenter.this.getView() != null) {

                    }
                } else {
                    if (PayPresenter.this.getView() != null) {

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void queryOrderStatus(Integer chanceType) {
        // Sends an empty string plus chanceType, and passes chanceType back to showChangeChance
        // with the result.
        this.dataManager.getChanceChange("", chanceType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChangeChatChanceResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChangeChatChanceResponse> response) {
                // Success needs code 0 and non-null data. Otherwise whatever data came back is
                // still forwarded, with the R.string.l1 message.
                if (response.getCode() == 0 && (response.getData() != null)) {
                    if (PayPresenter.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChangeChance(chanceType, response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChangeChance(chanceType, response.getData(), false, ResourceUtils.getString(R.string.l1));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    ((ChatChanceContract.ChatChanceView) PayPresenter.this.getView()).showChangeChance(chanceType, null, false, ResourceUtils.getString(R.string.l1));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void payOrder(String payChannel, String payMoney) {
        String time = String.valueOf(System.currentTimeMillis());
        // Here the pieces are joined as payChannel, time, payMoney and then the suffix, an order
        // unlike createPayOrder's: "wx", "123" and "10" give "wx12310PayOrderService".
        String sign = ScreenUtils.sign(payChannel + time + payMoney + "PayOrderService");
        this.dataManager.createRechargeOrder(payChannel, payMoney, time, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<PayOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<PayOrderBean> response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    if (PayPresenter.this.getView() != null) {
                        // The channel is stamped onto the returned order before the view receives
                        // it.
                        response.getData().payChannel = payChannel;
                        PayPresenter.this.getView().showPayOrder(response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        String message = response.getMessage();
                        // A null or empty server message falls back to the R.string.af text, the
                        // same one used for a request error.
                        if (TextUtils.isEmpty(message)) {
                            message = ResourceUtils.getString(R.string.af);
                        }
                        PayPresenter.this.getView().showPayOrder(null, false, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showPayOrder(null, false, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each re-query comes back through this method from PayStatusPollTask. It creates a new
     * observer and subscription every time, and all of them share this presenter's pollCount.
     */
    @Override
    public void cancelOrder(String orderId) {
        // 查询订单状态，未支付时由 PayStatusObserver 每秒重新查询
        this.dataManager.getPayOrderStatus(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PayStatusObserver(this, orderId));
    }

    @Override
    public void loadRechargeTypes() {
        // Fetches the recharge channels for showRechargeChannels. A non-zero code or an error
        // shows null with the R.string.af message.
        this.dataManager.getRechargeChannels().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ArrayList<PayRechargeChannelBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<PayRechargeChannelBean>> response) {
                if (response.getCode() == 0) {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showRechargeChannels(response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showRechargeChannels(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showRechargeChannels(null, false, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadRechargeChannels() {
        // Fetches the recharge types for showRechargeTypes, handled the same way as the channel
        // list above.
        this.dataManager.getRechargeTypes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ArrayList<PayRechargeTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<PayRechargeTypeBean>> response) {
                if (response.getCode() == 0) {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showRechargeTypes(response.getData(), true, "");
                    }
                } else {
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showRechargeTypes(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showRechargeTypes(null, false, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void toggleAutoRecharge(boolean isChecked) {

        // Fetches the friend circle postcard. isChecked is not sent; it is only carried through to
        // showPayPostcard unchanged.
        this.dataManager.getFriendCirclePostcard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<FriendCirclePostcardBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<FriendCirclePostcardBean> response) {
                // The server message is passed even on success.
                if (PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showPayPostcard(response.getCode() == 0, response.getMessage(), isChecked, response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

                if (PayPresenter.this.getView() != null) {
                    // An error reports failure with the R.string.jb text, the same isChecked and
                    // null data.
                    PayPresenter.this.getView().showPayPostcard(false, ResourceUtils.getString(R.string.jb), isChecked, null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Disposes all recorded subscriptions and pending status polls so their callbacks stop
        // after detach.
        compositeDisposable.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so a
            // PayStatusPollTask queued at detach time never calls cancelOrder again.
            handler.removeCallbacksAndMessages(null);
        }
    }


}
