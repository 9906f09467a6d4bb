package com.cyrezo.ai.xinjian.voiceaudio.wechat;

/**
 * Sends one more query with the ids kept in the callback that scheduled it.
 */
class RetryQueryTask implements Runnable {
    final QueryCallback queryCallback;

    RetryQueryTask(final QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void run() {
        queryCallback.recognizer.queryResult(queryCallback.accessToken, queryCallback.voiceId, queryCallback.lang);
    }
}
