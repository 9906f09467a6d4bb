package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.CreatorAgentBean
import com.cyrezo.ai.xinjian.entity.CreatorAgentDetailBean
import com.cyrezo.ai.xinjian.entity.CreatorCenterBean

interface CreatorCenterContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun loadCreatorCenter()

        fun loadCreatorRank(rankType: Int, rewardPoints: Int)

        /**
         * Paging arguments are nullable strings here, unlike the Int page parameters in other
         * contracts.
         */
        fun loadCreatorAgents(pageNum: String?, pageSize: String?)
    }

    interface View : BaseContract.View {
        /**
         * This receives only the nested Rank part of CreatorCenterBean, not the whole bean.
         */
        fun onCreatorRank(creatorRank: CreatorCenterBean.Rank?) {}
        fun onCreatorAgents(agentList: CreatorAgentBean?) {}
        fun onCreatorAgentDetail(creatorInfo: CreatorAgentDetailBean?) {}
    }
}
