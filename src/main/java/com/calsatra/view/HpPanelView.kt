/*
 * Bottom panel with four pager tabs and a "more" button. Clicking a tab marks it selected, runs
 * its action in onClick and tells `listener` it was shown. Clicking the selected tab again only
 * reports it hidden. `nowClick` holds the selected index, and it starts at tab 0 during
 * construction. The "more" button plays a scale animation and opens a popup. Tab 1 leads to a
 * region-dependent shop page.
 */
package com.calsatra.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ViewHpPanelBinding
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.popwindow.HomeMorePop
import com.calsatra.ui.home.HomeAnimations
import com.calsatra.ui.home.TouchScaleHelper
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.AuthPrompt
import com.calsatra.util.StatsManager

class HpPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val binding: ViewHpPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_hp_panel, this, true)

    /**
     * Set after construction, so the selection of tab 0 made in init reaches no listener.
     */
    var listener: ViewVisibilityListener? = null

    /**
     * The position in this list is the index used by selectPager and stored in `nowClick`.
     */
    private val pagers by lazy {
        arrayOf(
            binding.pager0,
            binding.pager1,
            binding.pager2,
            binding.pager3
        ).asList()
    }

    private val outline = RoundOutlineProvider(
        SizeUtils.dp2px(18f).toFloat(), 1f, 1f, -SizeUtils.dp2px(2f)
    )

    /**
     * Starts at -1 so that the first selectPager call from init never counts as a repeat click.
     */
    var nowClick = -1

    init {
        pagers.forEach {
            it.setOnClickListener(this)
        }
        // These lambdas replace the listener set in the loop above, so pager clicks go through
        // selectPager rather than straight to onClick.
        binding.pager1.setOnClickListener {
            selectPager(it, 1)
        }
        binding.pager2.setOnClickListener {
            selectPager(it, 2)
        }

        binding.pager0.setOnClickListener {
            selectPager(it, 0)
        }

        binding.pager3.setOnClickListener {
            selectPager(it, 3)
        }

        binding.more.setOnClickListener(this)
        // View.setOutlineProvider exists only from API 21, so older devices keep the background
        // without the rounded outline.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.bg.outlineProvider = outline
        }
        selectPager(pagers[0], 0)
        TouchScaleHelper.bindTouch(binding.more)
    }

    private fun selectPager(v: View, index: Int) {
        // A repeat click only fires onViewHidden. Selection and nowClick stay as they are, so
        // every further click on the same tab reports hidden again.
        if (index == nowClick) {
            listener?.onViewHidden(v)
        } else {
            pagers.forEach { it.isSelected = false }
            pagers[index].isSelected = true
            nowClick = index
            // onClick acts only on the `more` and `pager1` ids; selecting any other tab only
            // changes selection and notifies the listener.
            onClick(v)
            listener?.onViewShown(v)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The action runs inside checkLoginBeforeAction. The popup is delayed 250ms so the
            // button's animation starts first. The context must be an AppCompatActivity for the
            // stats call and the transition below.
            R.id.more -> AppProviders.prefs.userAccount.checkLoginBeforeAction {
                binding.more.startAnimation(homeHelper.animationSet)
                binding.more.postDelayed({
                    HomeMorePop(context).show(binding.more)
                }, 250L)
                StatsManager.trackHomeButton(context as AppCompatActivity, "CREATE")
            }
            R.id.pager1 -> {
                // A signed-out user gets the auth dialog and nothing is tracked. "ESHOP" is
                // recorded only after a logged-in user navigates.
                if (!AppProviders.prefs.userAccount.isLoggedIn()) {
                    AuthPrompt.showAuthDialog()
                } else {
                    // Region "china" opens the native ShopFragment with a slide-up transition.
                    // Every other region value, including null, opens the web shop.
                    when (AppProviders.prefs.region) {
                        "china" -> {
                            PageRouter.launchFragment(
                                ShopFragment::class.java, OwohDto(
                                    isfromBottomBar = true
                                )
                            )
                            (context as AppCompatActivity).overridePendingTransition(
                                R.anim.slide_up,
                                R.anim.no_change
                            )

                        }
                        else -> PageRouter.openEshopWebView()
                    }
                    StatsManager.trackHomeButton(context as AppCompatActivity, "ESHOP")
                }
            }
        }
    }


    /**
     * Declared after init but read only inside click callbacks, which run after construction has
     * finished initializing it.
     */
    private val homeHelper = HomeAnimations()

}
