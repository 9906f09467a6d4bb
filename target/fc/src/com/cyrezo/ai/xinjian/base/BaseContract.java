package com.cyrezo.ai.xinjian.base;

public interface BaseContract {
    /**
     * Every base activity and fragment implements this, showing the message as a toast.
     */
    interface View {

        void showError(String msg);
    }

    interface Presenter<V extends View> {
        /**
         * 绑定View的引用
         */
        void attachView(V view);

        /**
         * 释放View的引用
         */
        void detachView();
    }
}
