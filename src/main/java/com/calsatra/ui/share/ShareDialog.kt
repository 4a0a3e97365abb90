/*
 * A bottom-anchored dialog fragment that pages share channels through a ViewPager and draws a row
 * of indicator dots for the current page. onCreateView inflates the layout and wires the pager,
 * whose page-change listener stores the selected position in currentPosition and rebuilds the
 * dots. onStart styles the window and fades the top activity to 0.3 alpha, and onDismiss sets that
 * alpha back to 1.
 */
package com.calsatra.ui.share

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.DialogShareBinding
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class ShareDialog : DialogFragment(), DialogInterface {

    private lateinit var binding: DialogShareBinding
    private var currentPosition = 0
    private lateinit var viewPagerAdapter: ShareViewPagerAdapter
    /**
     * Creation time in milliseconds, used as the fragment tag in showDialog.
     */
    private val dialogTag: String = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false)
        return setupViews()
    }

    private fun setupViews(): View? {
        viewPagerAdapter = ShareViewPagerAdapter(this.childFragmentManager,
                ShareChannels.buildShareList())

        binding.shareViewPager?.let {
            // A limit equal to the page count keeps every page alive, so swiping never recreates a
            // page.
            it.offscreenPageLimit = viewPagerAdapter.count
            it.adapter = viewPagerAdapter
            it.currentItem = 0
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(p0: Int) {
                    currentPosition = p0
                    buildIndicators()
                }

            })
        }

        // Draws the first set of dots, because the listener only fires once the page changes.
        buildIndicators()

        binding.shareCancel.setSafeOnClickListener {
            dismiss()
        }

        return binding.root
    }

    private fun buildIndicators() {
        //构建指示点
        binding.circleLayout.removeAllViews()
        // With one page or none the layout stays empty, so no dots are shown.
        if (viewPagerAdapter.count > 1) {
            for (i in 0 until viewPagerAdapter.count) {
                val image = ImageView(context)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.rightMargin = SizeUtils.dp2px(7f)
                image.layoutParams = params
                // For example, with three pages and currentPosition 1, only the second dot gets
                // the pressed drawable.
                image.setImageResource(if (currentPosition == i) R.drawable.shape_share_circle_press else R.drawable.shape_share_circle_normal)
                binding.circleLayout.addView(image)
            }

        }

    }

    /**
     * Only the field is reset; an already built pager and its dots are not touched here.
     */
    fun resetPosition(): ShareDialog {
        currentPosition = 0
        return this
    }

    /**
     * Any context that is not an AppCompatActivity, including null, makes the cast throw.
     */
    fun showDialog(context: Context?) {
        (context as AppCompatActivity).supportFragmentManager.let {
            this.show(it, dialogTag)
        }
    }

    override fun cancel() {
        this.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the 0.3 alpha set in applyWindowStyle, so the activity behind is fully opaque
        // again.
        setWindowAlpha(1F)
    }

    override fun onStart() {
        super.onStart()
        applyWindowStyle()
    }

    private fun applyWindowStyle() {
        val window = dialog?.window

        window?.let {
            val lp = it.attributes
            // With the system dim off, the backdrop is darkened by lowering the activity window's
            // alpha instead.
            lp.dimAmount = 0f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            lp.gravity = Gravity.BOTTOM

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.attributes = lp

            setWindowAlpha(0.3F)
        }
        isCancelable = true
    }

    private fun setWindowAlpha(alpha: Float) {
        // This changes the topmost activity's window, not the dialog's, so only the page behind
        // fades; the attributes are written back because changing the returned object alone does
        // not apply them.
        val lp = ActivityUtils.getTopActivity().window.attributes
        lp.alpha = alpha
        ActivityUtils.getTopActivity().window.attributes = lp
    }
}
