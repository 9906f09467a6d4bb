package com.cyrezo.ai.xinjian.presenter.chatdetail;

import android.os.Handler;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于消息状态查询的响应回调处理类
 */
class QueryMessageObserver implements Observer<BaseResponse<ChatDetailQueryMsgResponse>> {

    /**
     * Handles one poll response. END finishes the poll, NOT_STARTED and PROCESS schedule another
     * query, and any other state does nothing.
     */
    final ChatDetailPresenter presenter;
    final String agentId;
    final String messageId;

    QueryMessageObserver(final ChatDetailPresenter presenter, final String agentId, final String messageId) {
        this.presenter = presenter;
        this.agentId = agentId;
        this.messageId = messageId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<ChatDetailQueryMsgResponse> response) {
        // Within END, a stopEnum other than INNER_ERR, BAN or PASS gives no view callback but
        // still resets the counter.
        if (response.getCode() == 0 && response.getData() != null) {
            if ("END".equals(response.getData().getState())) {
                if ("INNER_ERR".equals(response.getData().getStopEnum())) {
                    presenter.getView().onQueryResult(null, false, ResourceUtils.getString(R.string.Ye), "", true);
                } else if ("BAN".equals(response.getData().getStopEnum())) {
                    presenter.getView().onQueryResult(null, false, ResourceUtils.getString(R.string.Qe), "", true);
                } else if ("PASS".equals(response.getData().getStopEnum())) {
                    Log.i("queryMsgTimes", "轮训成功，轮训次数" + Integer.toString(presenter.queryCount));
                    try {
                        JSONObject mProperties = new JSONObject();
                        mProperties.put("pingback_timesofquery", Integer.toString(presenter.queryCount));
                        mProperties.put("pingback_intelligentAgentId", presenter.agentId);
                        mProperties.put("pingback_submitquery", presenter.submitQuery);
                        mProperties.put("pingback_response", response.getData().getOutput());
                        EventTracker.trackTimedEventJson("Chat_Response_APM", mProperties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (presenter.getView() != null) {
                        presenter.getView().onQueryResult(response.getData(), true, "", "", false);
                    }
                }
                // The count is reset at END so the next submitted message starts from zero.
                presenter.queryCount = 0;
            } else if ("NOT_STARTED".equals(response.getData().getState())
                    || "PROCESS".equals(response.getData().getState())) {
                // Incremented before the comparison, so the 61st pending answer ends the poll.
                presenter.queryCount++;
                if (presenter.queryCount > presenter.pollLimit) {
                    presenter.queryCount = 0;
                    presenter.getView().onQueryResult(null, false, ResourceUtils.getString(R.string.af), "", false);
                } else {
                    // 继续轮询，需要加延时
                    if (presenter.getView() != null && presenter.disposable != null && !presenter.disposable.isDisposed()) {
                        // Runs on the main looper because onNext observes on the main thread. The
                        // retry happens only while a view is attached and the presenter's latest
                        // subscription is not disposed, so detachView stops the loop.
                        new Handler().postDelayed(new RetryQueryRunnable(this), 1000);
                    }
                }
            }
        } else {
            if (presenter.getView() != null) {
                // The counter is reset only when a view is attached.
                presenter.queryCount = 0;
                presenter.getView().onQueryResult(null, false, ResourceUtils.getString(R.string.af), "", false);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getView() != null) {
            presenter.getView().onQueryResult(null, false, ResourceUtils.getString(R.string.af), "", false);
        }
    }

    @Override
    public void onComplete() {

    }
}
