package com.cyrezo.ai.xinjian.ui.fragment

import com.cyrezo.ai.xinjian.entity.UserInfoBean

internal class ProfileRegionCallback(
    private val fragment: PersonalPageFragment,
    private val userInfo: UserInfoBean
) : (String?, String?, String?) -> Unit {

    /**
     * Joins the parts with dots; null parts become "null", e.g. "a.null.c".
     */
    override fun invoke(p1: String?, p2: String?, p3: String?) {
        fragment.pagePresenter?.modifyUserLabel(
            userInfo.gender, "$p1.$p2.$p3", userInfo.mbti, userInfo.city, true
        )
    }
}
