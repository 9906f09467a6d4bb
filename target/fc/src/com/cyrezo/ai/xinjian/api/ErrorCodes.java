package com.cyrezo.ai.xinjian.api;

/**
 * BaseObserver tests the literal 0 rather than CODE_SUCCESS, so changing this value does not
 * change that check.
 */
public class ErrorCodes {

    /**
     * 返回成功, code=0
     */
    public static final int CODE_SUCCESS = 0;

    /**
     * 返回失败, code=-1
     */
    public static final int CODE_FAILURE = -1;

    /**
     * 返回失败, code=1023
     */
    public static final int CODE_1023 = 1023;

    /**
     * 返回失败, code=1009
     */
    public static final int CODE_1009 = 1009;

    /**
     * 返回失败, code=1008
     */
    public static final int CODE_1008 = 1008;
    /**
     * 返回失败, code=1005
     */
    public static final int CODE_1005 = 1005;

    /**
     * 返回失败, code=1017
     */
    public static final int CODE_1017 = 1017;

    /**
     * 返回失败, code=3004
     */
    public static final int CODE_3004 = 3004;

}
