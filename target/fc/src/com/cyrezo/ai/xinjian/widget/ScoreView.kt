package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ScoreView : FrameLayout {
    private var starCount = 0
    private lateinit var stars: Array<Button>

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val view = LayoutInflater.from(context).inflate(R.layout.X6, this, true)
        val star1 = view.findViewById<Button>(R.id.l2)
        val star2 = view.findViewById<Button>(R.id.m2)
        val star3 = view.findViewById<Button>(R.id.n2)
        val star4 = view.findViewById<Button>(R.id.o2)
        val star5 = view.findViewById<Button>(R.id.p2)
        // Array order sets the score: index i stands for i + 1 stars.
        stars = arrayOf(star1, star2, star3, star4, star5)
        for (i in stars.indices) {
            stars[i].setOnClickListener { onStarClicked(i, it) }
        }

    }

    lateinit var scoreChange: (newNum: Int) -> Unit

    private fun onStarClicked(clickIndex: Int, v: View) {
        setStar(clickIndex)
        // Tapping the third star (index 2) fills stars 0 to 2 and reports a score of 3.
        starCount = clickIndex + 1
        // Taps before scoreChange is assigned only update the stars.
        if (this::scoreChange.isInitialized)
            scoreChange(starCount)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setStar(index: Int) {
        for (i in stars.indices) {
            if (i <= index) stars[i].setBackgroundResource(R.drawable.Be)
            else stars[i].setBackgroundResource(R.drawable.Ce)
        }
    }

    fun resetStars() {
        starCount = 0
        for (v in stars) {
            v.setBackgroundResource(R.drawable.Ce)
        }
    }

    fun setStarNum(num: Int) {
        // Sets the stars without calling scoreChange. Values above five clamp to index 4, so 7
        // shows five stars; values below 1 clear every star.
        val temp = when {
            num - 1 < 0 -> {
                resetStars()
                num - 1
            }

            num - 1 < stars.size -> num - 1
            else -> 4
        }
        starCount = temp + 1
        setStar(temp)
    }

    fun getStarNum() = starCount
}
