package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class NewlyAddFriendsView : ConstraintLayout {

    private var lastViewId = 0

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    }

    fun setData(dataList: ArrayList<FriendAndAgentRequestBean>?) {
        // Each call rebuilds the row from scratch; a null list leaves it empty.
        lastViewId = 0
        removeAllViews()
        dataList ?: return

        for(index in dataList.indices){
            val imageView = ImageView(context)
            // Must be added before reading layoutParams. addView supplies
            // ConstraintLayout.LayoutParams, so the cast holds; before that it is null.
            addView(imageView)
            val newViewId =  ViewGroup.generateViewId()
            imageView.id = newViewId
            val layoutParams = imageView.layoutParams as LayoutParams

            val size = ResourceUtils.dpToPx(context, 40f)
            val margin = ResourceUtils.dpToPx(context, 30f)
            layoutParams.width = size
            layoutParams.height = size

            // 0 equals ConstraintLayout's PARENT_ID, so the first avatar aligns to the parent.
            // Later ones align to the previous avatar's left edge 30 dp further on, so 40 dp
            // avatars overlap by 10 dp, with edges at 0, 30 and 60 dp.
            layoutParams.leftToLeft = lastViewId
            if(index > 0){
                layoutParams.leftMargin = margin
            }
            lastViewId = newViewId
            // A last entry with neither userId nor agentId gets the placeholder image. Its margin
            // is a full avatar width, so it sits flush after the previous avatar instead of
            // overlapping.
            if(index == dataList.size - 1 && TextUtils.isEmpty(dataList[index].userId) && TextUtils.isEmpty(dataList[index].agentId)){
                imageView.setImageResource(R.drawable.cg)
                layoutParams.leftMargin = size
            }else{
                GlideUtils.loadImage(context, dataList[index].avatar, imageView, R.drawable.I0, 360)
            }

        }

    }

}
