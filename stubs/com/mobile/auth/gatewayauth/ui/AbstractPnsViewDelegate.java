// Stand-in for the Aliyun one-tap login SDK's custom-layout delegate (not the real SDK). The login
// page is never shown here, so onViewCreated is never called and there is no view to search.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
