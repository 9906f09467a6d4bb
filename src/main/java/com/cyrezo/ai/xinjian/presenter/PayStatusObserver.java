/*
 * Handles one order status reply. State "2" reports success, "3" reports failure, and "1"
 * schedules another query one second later on a main-looper Handler until the presenter's
 * pollCount passes 10. Its subscriptions go into the presenter's own fields, so every re-query is
 * cancelled by detachView like any other request.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.os.Handler;
import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderStatusBean;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

class PayStatusObserver implements io.reactivex.Observer<BaseResponse<PayOrderStatusBean>> {
    final PayPresenter presenter;
    final String orderId;

    PayStatusObserver(final PayPresenter presenter, final String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Writes into the presenter's fields, so detachView also disposes this poll's
        // subscription.
        presenter.disposable = d;
        presenter.compositeDisposable.add(d);
    }

    @Override
    public void onNext(BaseResponse<PayOrderStatusBean> response) {
        if (response.getCode() == 0) {
            PayOrderStatusBean status = response.getData();
            // Any state other than "1", "2" or "3" ends the poll silently, with no view call and
            // no re-query.
            if ("2".equals(status.state)) { // 支付成功
                // 通知UI支付成功
                if (presenter.getView() != null) {
                    presenter.getView().showOrderStatus(response.getData(), true, "");
                }
            } else if ("3".equals(status.state)) { // 支付失败
                // 通知UI支付失败
                if (presenter.getView() != null) {
                    presenter.getView().showOrderStatus(null, false, ResourceUtils.getString(R.string.Ra));
                }
            } else if ("1".equals(status.state)) { // 未支付
                // 继续轮询，1秒后再次查询，超过10次则通知UI失败
                presenter.pollCount++;
                // Each "1" reply adds one. Replies 1 to 10 schedule another query, reply 5 also
                // shows the R.string.Qa toast, and reply 11 resets the count and reports failure.
                if (presenter.pollCount > 10) {
                    presenter.pollCount = 0;
                    if (presenter.getView() != null) {
                        presenter.getView().showOrderStatus(null, false, ResourceUtils.getString(R.string.Ra));
                    }
                } else {
                    if (presenter.pollCount == 5) {
                        ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.Qa));
                    }
                    // Built lazily on the main looper and kept on the presenter, where detachView
                    // removes its pending tasks.
                    if (presenter.handler == null) {
                        presenter.handler = new Handler(Looper.getMainLooper());
                    }
                    // The task calls cancelOrder again, which subscribes a new PayStatusObserver
                    // for the same order.
                    presenter.handler.postDelayed(new PayStatusPollTask(this), 1000);
                }
            }
        } else {
            // 查询失败，通知UI
            if (presenter.getView() != null) {
                presenter.getView().showOrderStatus(null, false, ResourceUtils.getString(R.string.af));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // 查询失败，通知UI
        if (presenter.getView() != null) {
            presenter.getView().showOrderStatus(null, false, ResourceUtils.getString(R.string.af));
        }
    }

    @Override
    public void onComplete() {
    }
}
