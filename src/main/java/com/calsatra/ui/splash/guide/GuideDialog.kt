/*
 * Shows a full-screen, transparent dialog that pages through guide images with a dot indicator, a
 * next button and a skip link. configure must supply the images, the page type and an optional
 * button background before the view is created. onSaveInstanceState and onCreate carry these
 * values across recreation. onCreateView inflates the binding and calls setupViews, which wires
 * the pager, the indicator and both buttons. showIn pauses a playing GSY video, and onDetach
 * resumes playback.
 */
package com.calsatra.ui.splash.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.calsatra.databinding.FragmentGuideDialogBinding
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import android.content.DialogInterface

class GuideDialog : DialogFragment(), DialogInterface {
    /**
     * A null value keeps the button background set by the layout.
     */
    private var backgroundRes: Int? = null
    private lateinit var imgList: List<Int>
    private lateinit var pageType: String
    private lateinit var binding: FragmentGuideDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
        // A dialog the system recreates (after a rotation, say) gets back what configure gave it.
        savedInstanceState?.let {
            // A missing list becomes empty, so setupViews then wires nothing.
            imgList = it.getIntegerArrayList("imgList").orEmpty()
            pageType = it.getString("pageType").orEmpty()
            if (it.containsKey("backgroundRes")) backgroundRes = it.getInt("backgroundRes")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The values are copied into an ArrayList because the Bundle stores ArrayList<Integer>.
        outState.putIntegerArrayList("imgList", ArrayList(imgList))
        outState.putString("pageType", pageType)
        backgroundRes?.let { outState.putInt("backgroundRes", it) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide_dialog, container, false)
        setupViews()
        return binding.root
    }

    /**
     * Must be called before the view is first created: setupViews reads the lateinit imgList, and
     * the skip handler reads pageType. A recreated dialog restores them in onCreate.
     */
    fun configure(imgs: List<Int>, type: String, backgroundRes: Int?): GuideDialog {
        imgList = imgs
        pageType = type
        this.backgroundRes = backgroundRes
        return this
    }

    private fun setupViews() {
        // With no images, nothing is wired, and the buttons keep the layout's defaults with no
        // click handlers.
        if (imgList.isNotEmpty()) {
            backgroundRes?.let(binding.btnNext::setBackgroundResource)
            IndicatorHelper(binding.root.context, binding.indicator).apply {
                //构造底部的自定义指示器，
                showWhiteCircleIndicator(binding.viewPager, imgList.size)
            }

            binding.viewPager.adapter = GuideAdapter(binding.root.context, imgList)

            // These lines set the labels for the first page. A single image is already the last
            // page, so it gets the final label and no skip link.
            if (imgList.size == 1) {
                //只有一张图片  隐藏跳过
                binding.btnNext.text = context?.resources?.getString(R.string.group_chat_iknow)
                binding.jumpOver.visibility = View.GONE

            } else {
                binding.btnNext.text = context?.resources?.getString(R.string.common_next)
                binding.jumpOver.visibility = View.VISIBLE
            }
            //滑页事件
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // For example, with 3 images, pages 0 and 1 show "next" with skip visible, and
                    // page 2 shows the final label with skip hidden.
                    if (position == imgList.size - 1) {
                        binding.btnNext.text = context?.resources?.getString(R.string.group_chat_iknow)
                        binding.jumpOver.visibility = View.GONE

                    } else {
                        binding.btnNext.text = context?.resources?.getString(R.string.common_next)
                        binding.jumpOver.visibility = View.VISIBLE
                    }

                }

            })
            //按钮事件
            binding.btnNext.setSafeOnClickListener {
                // On the last page the button closes the dialog. Elsewhere it advances one page,
                // which fires onPageSelected to update the labels.
                if (binding.viewPager.currentItem == imgList.size - 1) {
                    dismiss()
                } else {
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                }
            }
            binding.jumpOver.setSafeOnClickListener {
                // Records the pageType set by configure as skipped before closing.
                StatsManager.trackTutorialSkip(it.context, pageType)
                dismiss()
            }
        }
    }

    fun showIn(context: Context?) {
        // The context must be an AppCompatActivity, because a null or any other context fails the
        // cast. The dialog is shown under the tag "dlf".
        show((context as AppCompatActivity).supportFragmentManager, "dlf")
        if (GSYVideoManager.instance().isPlaying) {
            GSYVideoManager.onPause()
        }
    }

    override fun cancel() {
        dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        // Resumes GSY playback, pairing with the pause in showIn.
        GSYVideoManager.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. dimAmount 0 and a transparent background leave the content
        // behind undimmed, and the window fills the screen anchored to the bottom.
        dialog?.window?.apply {
            val params = attributes
            params.run {
                dimAmount=0f
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
        // The dialog can be closed with back or an outside touch, which goes through the same
        // dismiss path as cancel.
        isCancelable = true
    }
}
