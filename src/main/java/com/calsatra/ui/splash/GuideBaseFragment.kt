/*
 * Fills one onboarding guide page with an image, title and body text chosen by two inputs: the
 * guide_type argument and the stored region preference. onCreateView inflates and binds the layout
 * and reads the argument. onViewCreated then calls applyGuideContent, which picks one of eight
 * drawable and string sets. Images load through the request manager tied to this fragment.
 */
package com.calsatra.ui.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentBaseGuideBinding
import com.calsatra.ui.basenew.GlideProvider

/**
 * Carries no state beyond its binding and the guide_type argument, so the same class serves every
 * guide page.
 */
class GuideBaseFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentBaseGuideBinding
    private var guideType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_guide, container, false)
        // The !! turns a null binding into a NullPointerException, so the inflated layout must be
        // a data-binding layout.
        binding = DataBindingUtil.bind(view)!!
        // GuideFragment sets this to guide_1 through guide_4; it is null when no arguments or no
        // such key were given.
        guideType = arguments?.getString("guide_type")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is applied only after the view exists, because it writes into binding views and
        // loads into iconView.
        applyGuideContent()
    }

    private fun applyGuideContent() {
        // Logs the stored region at debug level every time a page is filled.
        Log.d("kelso", "prefs.region: "+AppProviders.prefs.region)
        // Regions other than "international" get the Chinese guide pages
        if(AppProviders.prefs.region != "international"){
            // Any other guideType, null included, matches no branch and leaves the layout's own
            // image and text.
            when (guideType) {
                "guide_1" -> {
                    // Each branch sets image, title and body together, so the three always come
                    // from the same numbered set.
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_cn_1).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_first_cn)
                    binding.guideContent.text = getString(R.string.guide_content_first_cn)
                }
                "guide_2" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_cn_2).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_second_cn)
                    binding.guideContent.text = getString(R.string.guide_content_second_cn)
                }
                "guide_3" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_cn_3).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_third_cn)
                    binding.guideContent.text = getString(R.string.guide_content_third_cn)
                }
                "guide_4" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_cn_4).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_fourth_cn)
                    binding.guideContent.text = getString(R.string.guide_content_fourth_cn)
                }
            }
        } else {
            // Reached only when the region equals international exactly; for example guide_3 then
            // loads owoh_guide_int_3 with guide_title_third and guide_content_third.
            when (guideType) {
                "guide_1" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_int_1).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_first)
                    binding.guideContent.text = getString(R.string.guide_content_first)
                }
                "guide_2" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_int_2).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_second)
                    binding.guideContent.text = getString(R.string.guide_content_second)
                }
                "guide_3" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_int_3).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_third)
                    binding.guideContent.text = getString(R.string.guide_content_third)
                }
                "guide_4" -> {
                    GlideProvider.getRequestManager(this).loadResourceId(R.drawable.owoh_guide_int_4).into(binding.iconView)
                    binding.guideTitle.text = getString(R.string.guide_title_fourth)
                    binding.guideContent.text = getString(R.string.guide_content_fourth)
                }
            }
        }
    }
}
