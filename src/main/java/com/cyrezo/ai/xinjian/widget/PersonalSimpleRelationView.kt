/*
 * Shows a user's relation groups as a row of rounded chips, each holding a type label and a strip
 * of small avatars, or a single add icon when there is nothing to show. bindRelations rebuilds the
 * row from scratch on every call. It then passes whether anything was drawn to updateVisibility,
 * which alone decides whether the add icon is created and whether the view is shown. Every chip
 * and the add icon forward taps to performClick on this view, so one click listener set on the
 * view handles them all.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.PersonalSimpleRelationViewBinding
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setUniformCornerRadius

class PersonalSimpleRelationView : FrameLayout {
    /**
     * Set once in the constructor; llIntimateRelation is the row that every chip and the add icon
     * are added to.
     */
    private lateinit var binding: PersonalSimpleRelationViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = PersonalSimpleRelationViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    // 没有关系时，仅在isAdd为真时显示添加按钮，否则隐藏
    private fun updateVisibility(isShow: Boolean, isAdd: Boolean) {
        // isShow is true when bindRelations drew nothing. Nothing drawn on the user's own profile
        // gives an add icon and a visible view; nothing drawn on someone else's profile gives
        // GONE; any chip gives VISIBLE.
        if (isShow) {
            if (isAdd) {
                addAddButton()
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        } else {
            visibility = VISIBLE
        }
    }


    /**
     * Builds a 40dp icon with 12dp padding on each side, which leaves a 16dp image area, and
     * appends it to the row that bindRelations has just cleared.
     */
    private fun addAddButton() {
        val imageView = ImageView(context)
        val iconSize = ResourceUtils.dpToPx(context, 40f)
        val layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
        val padding = ResourceUtils.dpToPx(context, 12f)

        imageView.setPadding(padding, padding, padding, padding)
        imageView.setBackgroundResource(R.drawable.yc)
        imageView.setImageResource(R.drawable.i7)

        binding.llIntimateRelation.addView(imageView, layoutParams)
        imageView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                performClick()
            }
        })
    }

    fun bindRelations(userRelationBean: UserRelationBean?, isSelfProfile: Boolean) {
        // Clearing first makes a repeated bind replace the earlier chips and any earlier add icon
        // instead of stacking new ones after them.
        binding.llIntimateRelation.removeAllViews()
        binding.llIntimateRelation.visibility = VISIBLE
        // 预定义常用尺寸
        val marginPx = ResourceUtils.dpToPx(context, 5f)
        val iconSize = ResourceUtils.dpToPx(context, 16f)

        userRelationBean?.let { bean ->
            val relationList = bean.relationShipRespList
            var needAddButton = true
            val relationListSize = relationList.size
            for (i in 0 until relationListSize) {
                val shipVOList = relationList[i].relationShipVOList
                // A group whose avatar list is null or empty is skipped and does not count as a
                // relation, so a bean whose groups are all empty still leads to the add-icon path.
                if (shipVOList == null || shipVOList.isEmpty()) continue

                needAddButton = false
                val relationShip = relationList[i]
                // The chip is inflated without a parent, so it has no layout params until it is
                // added to the row further down.
                val itemLayout: View =
                    LayoutInflater.from(context).inflate(R.layout.J6, null as ViewGroup?)

                // 按颜色标签设置圆角背景
                if (TextUtils.isEmpty(relationShip.colorLabel)) {
                    itemLayout.setUniformCornerRadius(
                        ResourceUtils.getColor(R.color.J0),
                        ResourceUtils.dpToPx(context, 15f).toFloat()
                    )
                } else {
                    // Color.parseColor throws IllegalArgumentException for a label it cannot
                    // parse, and that exception propagates out of bindRelations.
                    itemLayout.setUniformCornerRadius(
                        Color.parseColor(relationShip.colorLabel),
                        ResourceUtils.dpToPx(
                            context, 15f
                        ).toFloat()
                    )
                }

                val labelTextView = itemLayout.findViewById<TextView>(R.id.lA)
                val imageLayout = itemLayout.findViewById<LinearLayout>(R.id.Ih)

                labelTextView.text = relationShip.typeDesc

                val avatarListSize = shipVOList.size
                for (k in 0 until avatarListSize) {
                    val shipVO = shipVOList[k]

                    val imageView = ImageView(context)

                    val lp = ViewGroup.LayoutParams(iconSize, iconSize)
                    // LinearLayout converts the plain ViewGroup.LayoutParams into
                    // LinearLayout.LayoutParams during addView, which lets the margin check below
                    // succeed.
                    imageLayout.addView(imageView, lp)

                    GlideUtils.loadImage(
                        context, shipVO.avatar, imageView,
                        R.drawable.I0, 360
                    )

                    // 设置右间距
                    if (k < avatarListSize - 1) { // 最后一个不需要右间距
                        // With 3 avatars, the first two get a 5dp right margin and the last gets
                        // none, so there is no trailing gap after the final avatar.
                        imageView.layoutParams.let { lp ->
                            if (lp is LinearLayout.LayoutParams) {
                                lp.rightMargin = marginPx
                            }
                        }
                    }
                }

                // The chip only receives its layout params from this addView, so the 5dp right
                // margin on the next line must come after it; the cast there requires
                // llIntimateRelation to be a LinearLayout.
                binding.llIntimateRelation.addView(itemLayout)

                (itemLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = marginPx
                itemLayout.setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(v: View?) {
                        performClick()
                    }
                })
            }
            // needAddButton stays true only if no group had avatars. A null bean takes the same
            // path as a bean with no usable groups.
            updateVisibility(needAddButton, isSelfProfile)
        } ?: updateVisibility(true, isSelfProfile)
    }
}
