/*
 * Function object that joins three strings as "year.month.day" and passes the result to the
 * fragment presenter's modifyUserLabel, keeping gender, mbti and city from userInfo; a null
 * presenter means no call.
 */
package com.cyrezo.ai.xinjian.ui.fragment

import com.cyrezo.ai.xinjian.entity.UserInfoBean

internal class ProfileRegionCallback(
    private val fragment: PersonalPageFragment,
    private val userInfo: UserInfoBean
) : (String?, String?, String?) -> Unit {

    override fun invoke(year: String?, month: String?, day: String?) {
        fragment.pagePresenter?.modifyUserLabel(
            userInfo.gender, "$year.$month.$day", userInfo.mbti, userInfo.city, true
        )
    }
}
