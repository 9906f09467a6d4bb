/*
 * Posts MessageEvent(1) on the default EventBus from onSafeClick, which runs for clicks that
 * SafeClickListener lets through.
 */
package com.cyrezo.ai.xinjian.ui.fragment

import android.view.View
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import events.MessageEvent
import org.greenrobot.eventbus.EventBus

class PostEventClickListenerTwo internal constructor() : SafeClickListener(1000, true) {
    override fun onSafeClick(v: View?) {
        EventBus.getDefault().post(MessageEvent(1))
    }
}
