package com.cyrezo.ai.xinjian.utils

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Every referenced id must exist under rootView. Passing null clears the listeners.
 */
fun Group.setGroupClickListener(listener: View.OnClickListener?) =
    this.referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
