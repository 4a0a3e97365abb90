/*
 * Shows one image of the pager and opens a gallery of all images when tapped. It reads dto's url
 * for the image, and its listImage and pageIndex for the gallery.
 */
package com.calsatra.ui.matching.pet.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.FragmentDetailsImageBinding
import com.calsatra.di.vm.ImageVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBrowser
import com.calsatra.util.loadWhatSticker
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailsImageFragment : OwohFragment<FragmentDetailsImageBinding, ImageVM>()  {

    override fun getLayoutId(): Int = R.layout.fragment_details_image

    private val shareVm by viewModel<ShareVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.loadWhatSticker(dto.url)
        binding.root.setSafeOnClickListener {
            // On each tap the whole listImage is turned into PhotoBrowseParams, copying url and
            // thumbnailUrl, so the browser can swipe across every image. A null list gives an
            // empty list.
            val list = arrayListOf<PhotoBrowseParams>()
            dto.listImage?.forEach {
                val params = PhotoBrowseParams()
                params.url = it.url
                params.thumbnailUrl = it.thumbnailUrl
                list.add(params)
            }
            // pageIndex opens the browser on this fragment's image: the third page passes 2. The
            // cast needs context to be an Activity and throws otherwise.
            ImageBrowser.showImages(context as Activity, list, dto.pageIndex, shareVm)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
