/*
 * Shows article subjects as tabs over a ViewPager, with one PetsInfoDetailFragment per subject.
 * onViewCreated asks PostVM for the subjects. When ArticleSubjectState arrives, the observer sorts
 * them by displayOrder, rebuilds the titles list and binds the tab indicator to it, and
 * populateTabs then rebuilds the page fragments and adapter from the same sorted list. The ivDown
 * button opens an ArticleSubjectPop over those titles, and picking one scrolls the pager to the
 * matching page.
 */
package com.calsatra.ui.post.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentPetsInfoBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.ArticleSubject
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper

class PetsInfoFragment : OwohFragment<FragmentPetsInfoBinding, PostVM>() {

    /**
     * Titles shown by both the tab indicator and the popup; the same list instance is handed to
     * each, so it is cleared and refilled in place rather than replaced.
     */
    private val subjects: MutableList<String> = mutableListOf()

    override fun observeViewModel(vm: PostVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PostVM.ArticleSubjectState -> {
                    // Keeps as many pages alive as there are subjects, so switching tabs does not
                    // recreate their lists; it falls back to 1 when the response or its subject
                    // list is null.
                    binding.viewPager.offscreenPageLimit =
                        it.articleSubjectResponse?.articleSubject?.size ?: 1
                    // sorted once so tab titles and pages share the same order
                    val articleSubjects = it.articleSubjectResponse?.articleSubject?.sortedBy { it.displayOrder }?.toMutableList()
                    // subjects[i], fragments[i] and page i all come from this sorted list in the
                    // same order, and the popup relies on that to map a tapped title to a page.
                    // Titles are rebuilt here from this list on every delivery.
                    subjects.clear()
                    articleSubjects?.forEach { subjects.add(it.title) }
                    // context!! requires the fragment to still be attached when the state is
                    // delivered.
                    IndicatorHelper(context!!, binding.magicIndicator)
                        .bindStringListTabsNoDivider(
                            binding.viewPager,
                            subjects
                        )
                    populateTabs(articleSubjects)
                }
            }
        })
    }

    /**
     * Page fragments in subject order; PetInfoDetailsAdapter holds this same list, so page i is
     * always fragments[i].
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivDown -> {
                // A new popup is built on every tap and anchored below ivDown.
                val popup = ArticleSubjectPop()
                popup.showSubjects(binding.ivDown, subjects, object : ArticleSubjectPop.OnSubjectSelectedListener {
                    override fun onSubjectSelected(pos: Int, subject: String?) {
                        popup.dismissPopup()
                        // The popup is dismissed before the pager scrolls with animation to page
                        // pos, which is the tapped title's index in subjects.
                        binding.viewPager.setCurrentItem(pos, true)
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subjects arrive later as ArticleSubjectState on stateLiveData; the request is
        // repeated each time the view is created.
        viewModel.getArticleSubjects()
        setOnClickListeners(binding.ivDown)
    }

    /**
     * Discards and recreates all page fragments, giving each one its subject id under "id", which
     * PetsInfoDetailFragment reads as its postId. A null list leaves zero pages, and a fresh
     * adapter on childFragmentManager replaces the old one on every call.
     */
    fun populateTabs(articleSubjects: MutableList<ArticleSubject>?) {
        fragments.clear()
        articleSubjects?.forEach {
            val f = PetsInfoDetailFragment()
            f.arguments = Bundle().apply { putString("id", it.id); }
            fragments.add(f)
        }
        binding.viewPager.adapter =
            PetInfoDetailsAdapter(
                fragments,
                childFragmentManager
            )
    }

    class PetInfoDetailsAdapter(fmts: List<Fragment>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        private val fragments = fmts

        /**
         * Returns the prebuilt fragment for that page; the adapter never creates pages itself.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun getLayoutId() = R.layout.fragment_pets_info


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
