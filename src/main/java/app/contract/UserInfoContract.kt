/*
 * Gathers user-profile operations into one contract: loading profiles, agents, relations, clock
 * usage, recommendations, genders and regions, and editing labels, gender and reports. Every view
 * callback has an empty default body, so a screen implements only the ones it needs.
 * modifyUserLabel's somethingToSee defaults to false, and onSettingChanged reports a flag of the
 * same name.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.Clock.UserUsingClockResp
import com.cyrezo.ai.xinjian.entity.GenderBean
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean
import com.cyrezo.ai.xinjian.entity.SimpleFriendCircleBean
import com.cyrezo.ai.xinjian.entity.UserOrAgentInfoBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean

interface UserInfoContract{
    interface View2: BaseContract.View {
        fun onUserInfoUpdated(
            success: Boolean,
            nickName: String?,
            gender: String?,
            signature: String?,
            errorMsg: String?,
            self: Boolean
        ) {}

        fun onUsingClock(success: Boolean, data: UserUsingClockResp?, msg: String) {}
        fun onUserRelation(data: UserRelationBean?) {}
        fun onRalsaNoChanged(invitationMessage: String?, success: Boolean, msg: String) {}
        fun onReportResult(resultCode: String?, errorMsg: String?, isResponse: Boolean, msg: String) {}
        /**
         * type is a plain String matching the type argument of loadUserOrAgentInfo, so one
         * callback serves both kinds of lookup.
         */
        fun onUserOrAgentInfo(type: String, data: UserOrAgentInfoBean?) {}
        fun onLabelUpdated(message: String?) {}
        fun onClockToggled(success: Boolean) {}
        fun onAgentSearched(agentType: String, agentUuid: String?, agentName: String?, hasMore: Boolean) {}
        fun onGenderInfo(data: GenderBean?) {}
        fun onSimpleFriendCircle(data: SimpleFriendCircleBean?) {}
        fun onSettingChanged(errorMessage: String?, somethingToSee: Boolean) {}
        fun onAgentRecommendList(agentType: String, agentList: AgentRecommendListBean?) {}
        fun onRecommendItems(items: ArrayList<AgentRecommendItem>?) {}
        fun onProvinceCities(modelVoList: ArrayList<ProvinceCityBean>?) {}
    }
    interface Presenter:BaseContract.Presenter<View2>{
        fun loadUserProfile(userUuidOfRequest: String?)
        /**
         * Callers that omit somethingToSee get false; Kotlin forbids overriding functions from
         * declaring their own default values, so implementations inherit this one.
         */
        fun modifyUserLabel(
            agentUuid: String?,
            nickname: String?,
            gender: String?,
            signature: String?,
            somethingToSee: Boolean = false
        )

        fun loadSimpleFriendCircle(userUuid: String?)
        /**
         * Takes two page numbers, pageNum and pageNum2, beside processStatus and pageSize, and
         * callers must pass all four Ints.
         */
        fun loadUsingClock(pageNum: Int, processStatus: Int, pageNum2: Int, pageSize: Int)
        fun loadRelationInfo(agentUuid: String?, reason: String?)
        fun setUserGender(gender: String?, uuid: String?)
        fun loadUserOrAgentInfo(type: String, id: String?)
        /**
         * search.type 0-智能体 1-经营者
         * @param searchType String
         * @param key String?
         * @param id String?
         */
        fun searchAgentRecommend(searchType: String, key: String?, id: String?)
        fun loadAgentRecommend()
        fun reportUser(type: String, targetId: String?, reportFrom: String?)
        /**
         * item is a required string, while sessionId and index are Ints.
         */
        fun loadRecommendItems(item: String, sessionId: Int, index: Int)
        fun loadProvinceCities()
        fun loadGenderList()
        /**
         * needQueryLoanStatus is passed as a nullable string, not a Boolean.
         */
        fun loadUserAgents(needQueryLoanStatus: String?, userId: String?)
        fun loadAgentDetail(agentId: String?)
    }
}
