package com.cyrezo.ai.xinjian.presenter;

/**
 * Reruns the status query for the same order by calling cancelOrder.
 */
class PayStatusPollTask implements Runnable {
    final PayStatusObserver observer;

    PayStatusPollTask(final PayStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.presenter.cancelOrder(observer.orderId);
    }
}
