/*
 * Shows a fixed three-row list of languages (simplified Chinese, traditional Chinese, English) and
 * ticks the row that matches the saved session language type. Tapping a row turns its position
 * into a Locale and applies it through LocaleUtil. It then redraws the list, re-reads the title
 * and posts a RegionHolder event with the current region. The selection lives in the inner
 * adapter's selectPos, which every row bind derives again from the session.
 */
package com.calsatra.ui.setting.language

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App
import com.calsatra.App as App2
import com.calsatra.R
import com.calsatra.databinding.ActivityLanguageSetBinding
import com.calsatra.databinding.ItemLanguageSetBinding
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.basenew.LocaleManager as LocaleUtil
import com.calsatra.util.ext.onClick
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LanguageSetActivity : BaseActivity<ActivityLanguageSetBinding, LanguageSetVM>() {

    /**
     * Row order matters: localeAt and the languageType mapping in bindItem both assume positions
     * 0, 1 and 2 in this order.
     */
    private val languages = listOf("简体中文", "繁體中文", "English")

    /**
     * Only seeds the adapter's selectPos; the activity never changes it afterwards.
     */
    private var selectedLanguage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateTitle()
        initRecyclerView()
        binding.barView.setLeftImage1ClickListener(View.OnClickListener { onBackPressed() })
    }

    /**
     * Reads the string through App.instance on each call, so calling it again after a locale
     * change can show the title in the new language.
     */
    fun updateTitle() {
        binding.barView.setTitleContent(App.instance.getString(R.string.setting_language))
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.rv.layoutManager = layoutManager
        binding.rv.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        val adapter = LanguageSetAdapter(selectedLanguage, languages, vm)
        binding.rv.adapter = adapter
    }

    inner class LanguageSetAdapter(selectPos: Int, list: List<String>, private val vm: LanguageSetVM) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_language_set, list) {

        private val items = list

        var selectPos = selectPos

        protected fun bindItem(holder: BaseViewHolder, item: String) {
            val binding = DataBindingUtil.bind<ItemLanguageSetBinding>(holder.itemView)
            // The label is read by layout position rather than from item; in this flat list both
            // give the same string.
            binding?.tvLanguage?.text = items[holder.layoutPosition]

            // 根据当前保存的语言类型确定选中项
            if (App2.session().languageType() == 2) {
                // Each bind resets selectPos from the saved language type: 2 gives row 0, 1 gives
                // row 1 and 3 gives row 2. Any other value keeps the previous selectPos, which
                // starts as selectedLanguage (0).
                selectPos = 0
            } else if (App2.session().languageType() == 1) {
                selectPos = 1
            } else if (App2.session().languageType() == 3) {
                selectPos = 2
            }
            // Only the row whose position equals selectPos is checked, so exactly one box is
            // ticked while selectPos is 0 to 2.
            binding?.checkBox?.isChecked = selectPos == holder.layoutPosition
            binding?.root?.apply {
                onClick {
                    selectPos = holder.layoutPosition
                    // For example, tapping row 1 passes Locale.TRADITIONAL_CHINESE.
                    LocaleUtil.setAppLocale(it.context, localeAt(selectPos))
                    // All rows are rebound so the tick moves to the tapped row and the labels are
                    // redrawn.
                    this@LanguageSetAdapter.notifyDataSetChanged()
                    updateTitle()
                    // Tells EventBus subscribers to refresh region-dependent content after the
                    // language switch.
                    EventBus.getDefault().post(RegionHolder(App2.session().region()))
                }
            }
        }

        /**
         * 列表位置转换为Locale
         */
        private fun localeAt(selectPos: Int): Locale = when (selectPos) {
            0 -> Locale.SIMPLIFIED_CHINESE
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.ENGLISH
            else -> {
                // A position outside 0 to 2 falls back to traditional Chinese.
                Locale.TRADITIONAL_CHINESE
            }
        }

        override fun convert(holder: BaseViewHolder?, item: Any?) {
            // The cast holds because the adapter is only given the List<String> of language names.
            bindItem(holder!!, item as String)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language_set
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun createViewModel(): Lazy<LanguageSetVM> = viewModel<LanguageSetVM>()

    override fun bindViewModel(vm: LanguageSetVM) {

    }
}
