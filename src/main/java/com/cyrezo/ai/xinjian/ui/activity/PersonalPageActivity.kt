/*
 * Hosts PersonalPageFragment. init requires a non-empty "id" extra and finishes otherwise; it then
 * adds angle_of_others = true to the intent and passes all intent extras to the fragment as
 * arguments before adding it to the R.id.X5 container.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityPersonalPageBinding
import com.cyrezo.ai.xinjian.ui.fragment.PersonalPageFragment

class PersonalPageActivity : BaseActivity() {

    private lateinit var binding: ActivityPersonalPageBinding

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(getResources().getColor(R.color.h3))
            .init()

        val ft = supportFragmentManager.beginTransaction()
        val fragment: Fragment = PersonalPageFragment()
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            //id不能为空
            finish()
            return
        }
        // The flag is put on the intent first so that it travels with the other extras in the
        // single Bundle the fragment receives.
        getIntent().putExtra("angle_of_others", true)
        fragment.setArguments(getIntent().extras)
        ft.add(R.id.X5, fragment)
        ft.commit()
    }

    override fun setContentView(layoutResId: Int) {
        binding = ActivityPersonalPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun createPresenter() {

    }
}
