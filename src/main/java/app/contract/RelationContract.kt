/*
 * Defines relationship flows around an agent: querying a user's relation, inviting, confirming by
 * invite code, operating on a relation and listing invites. Presenter parameters are mostly
 * nullable strings. View callbacks return success flags or codes with optional messages and ids,
 * and each defaults to a no-op.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.RelationInviteBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean

class RelationContract {
    interface View2 : BaseContract.View {
        fun onUserRelation(data: UserRelationBean?) {}
        /**
         * type and status arrive as bare Ints with no ids, so the view must already know which
         * relation changed.
         */
        fun onRelationStatusChanged(type: Int, status: Int) {}
        fun onRelationInvite(
            success: Boolean, agentBigWorldId: String?, message: String?,
            relation: RelationInviteBean?, prompt: String?
        ) {}

        fun onRelationConfirmed(success: Boolean, message: String?, agentBigWorldId: String?, prompt: String?) {}
        /**
         * Its shape mirrors operateRelation: an operation type followed by nullable strings, the
         * last two the target and agent ids.
         */
        fun onRelationOperated(operateType: Int, message: String?, targetId: String?, agentId: String?) {}
    }

    interface Presenter : BaseContract.Presenter<View2> {
        fun queryUserRelation(agentBigWorldId: String?)
        fun operateRelation(operateType: Int, agentBigWorldId: String?, targetId: String?,agentId: String?)
        fun confirmRelation(inviteCode: String?, agentBigWorldId: String?, status: String?)
        fun inviteRelation(
            agentBigWorldId: String?,
            relationId: String?,
            relationName: String?,
            relationLabel: String?,
            message: String?,
            agentBigWorldName: String?,
        )

        /**
         * page and relationId are non-null Ints, while the status, list and relation type filters
         * are nullable strings.
         */
        fun loadRelationInvites(status: String?, list: String?, relationType: String?, page: Int, relationId: Int)
    }
}
