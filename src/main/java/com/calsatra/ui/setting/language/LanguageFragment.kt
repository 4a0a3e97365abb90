/*
 * Shows a settings page listing three language names and ticks the one that matches the stored
 * language preference. Choosing a row applies the matching Locale, redraws the list and the title,
 * and posts a RegionHolder event carrying the stored region. Row position is the common key: the
 * list order, selectedPos and toLocale all use 0 for simplified Chinese, 1 for traditional Chinese
 * and 2 for English.
 */
package com.calsatra.ui.setting.language

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityLanguageSetBinding
import com.calsatra.databinding.ItemLanguageSetBinding
import com.calsatra.di.vm.LanguageSetVM
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.ui.basenew.LocaleManager
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class LanguageFragment : OwohFragment<ActivityLanguageSetBinding, LanguageSetVM>() {

    private var cache: HashMap<Any, Any>? = null

    /**
     * This order must stay in step with toLocale and with the preference mapping in bindItem.
     */
    private val languages = listOf<String>(
            "简体中文", "繁體中文", "English")


    private var selectedPos = 0


    override fun getLayoutId() = R.layout.activity_language_set

    /**
     * Does nothing while cache is null.
     */
    override fun clearCache() {
        this.cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initRecyclerView()
    }

    fun initTitle(){
        binding.barView.setTitleContent(App.instance.getString(R.string.setting_language))
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this.owohActivity)
        binding.rv.layoutManager = manager
        // The adapter gets its own copy of selectedPos, so later changes stay inside the adapter.
        val adapter = LanguageSetAdapter(selectedPos, languages, viewModel)
        binding.rv.adapter = adapter
    }

    inner class LanguageSetAdapter(var selectedPos: Int, private val languages: List<String>,
                                   private val vm: LanguageSetVM) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_language_set, languages) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            bindItem(helper!!, item)
        }

        private fun bindItem(holder: BaseViewHolder, text: String?) {
            val binding = DataBindingUtil.bind<ItemLanguageSetBinding>(holder.itemView)
            if (binding != null) {

                // Reads the name by layoutPosition from the list rather than using the passed item
                // text.
                binding.titleText?.text = languages[holder.layoutPosition]

                // Stored language setting: 2 = simplified Chinese, 1 = traditional Chinese, 3 = English
                if (AppProviders.prefs.lang == 2) {
                    selectedPos = 0
                } else if (AppProviders.prefs.lang == 1) {
                    selectedPos = 1
                } else if (AppProviders.prefs.lang == 3) {
                    selectedPos = 2
                }
                // Every bind derives selectedPos again from the stored preference, so with lang 1
                // the tick lands on row 1 whatever was last tapped. Any other stored value keeps
                // the previous selectedPos.
                binding.checkBox?.isChecked = selectedPos == holder.layoutPosition
                // Hides the divider on the last row. With three languages, only position 2 loses
                // it.
                binding.line.visibility = if (holder.layoutPosition == this@LanguageFragment.languages.size - 1) View.GONE else View.VISIBLE

                binding.root.setSafeOnClickListener{ it ->
                    selectedPos = holder.layoutPosition


                    // The Locale comes from the tapped position; for example, row 2 gives
                    // Locale.ENGLISH.
                    LocaleManager.applyLocale(it.context, toLocale(selectedPos))
                    // Redraws all rows so that each row's tick is recomputed.
                    this@LanguageSetAdapter.notifyDataSetChanged()
                    // Sets the title again after the locale change so its string is fetched anew.
                    initTitle()

                    EventBus.getDefault().post(RegionHolder(AppProviders.prefs.region))
                }
            }
        }

        private fun toLocale(i: Int): Locale {
            // Any position outside 0 to 2 falls back to traditional Chinese.
            return when (i) {
                0 -> Locale.SIMPLIFIED_CHINESE
                1 -> Locale.TRADITIONAL_CHINESE
                2 -> Locale.ENGLISH
                else -> Locale.TRADITIONAL_CHINESE
            }
        }
    }

}
