// Stand-in for the Aliyun one-tap login SDK's page click listener (not the real SDK).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
