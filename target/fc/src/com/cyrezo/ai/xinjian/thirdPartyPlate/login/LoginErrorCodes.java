package com.cyrezo.ai.xinjian.thirdPartyPlate.login;

/**
 * Local error codes 100 to 102, passed to onFailed alongside SDK codes taken from UiError.
 */
interface LoginErrorCodes {
    int ERROR_INVALID_RESPONSE = 100;
    int ERROR_CANCELLED = 101;
    int ERROR_UNKNOWN = 102;
}
