package com.cyrezo.ai.xinjian.presenter.chatdetail;

/**
 * Re-issues the same query after the delay, with the same agent and message ids.
 */
class RetryQueryRunnable implements Runnable {
    final QueryMessageObserver observer;

    RetryQueryRunnable(final QueryMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.presenter.queryMessageResult(observer.agentId, observer.messageId);
    }
}
