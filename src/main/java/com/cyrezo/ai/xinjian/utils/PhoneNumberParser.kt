/*
 * Wraps one libphonenumber PhoneNumberUtil, built from App.getContext() on first access, and
 * parses with default region CH, returning null instead of throwing on any failure.
 */
package com.cyrezo.ai.xinjian.utils

import com.cyrezo.ai.xinjian.app.App
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneNumberParser{
    private val phoneUtil = PhoneNumberUtil.createInstance(App.getContext())

    @JvmStatic
    fun parseMobileNumber(mobile: String): io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber?{
        try {
            return phoneUtil.parse(mobile, "CH")
        }catch (e:Exception){
            return null
        }

    }

    fun getPhoneUtil(): PhoneNumberUtil {
        return phoneUtil
    }
}
