/*
 * Shows one image of a post and opens a full-screen browser over all of the post's images when
 * tapped. When the view is created, it puts the thumbnail URL into ImageVM and passes the image's
 * height and width to ImageSizer. Images with an extreme ratio are centre-cropped, show the
 * long-image label and hide the blur view. Other images are fitted to the centre with the blur
 * view shown. A tap builds one PhotoBrowseParams per image, records a stats event for each, and
 * starts ImageBrowser at dto.pageIndex.
 */
package com.calsatra.ui.community.post.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.calsatra.App
import com.calsatra.R
import com.calsatra.databinding.FragmentImageBinding
import com.calsatra.di.vm.ImageVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBrowser
import com.calsatra.util.ImageSizer
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageFragment : OwohFragment<FragmentImageBinding, ImageVM>() {

    override fun getLayoutId(): Int = R.layout.fragment_image

    /**
     * Passed to ImageBrowser when the image is tapped.
     */
    private val shareVm: ShareVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.imageUrl.value = dto.imageBo.thumbnailUrl
        binding.setVariable(9, binding.imageVm)
        val imageHeight = dto.imageBo.height
        val imageWidth = dto.imageBo.width
        ImageSizer().computeDisplayHeight(imageHeight, imageWidth)
        val isExtreme = ImageSizer().isExtremeRatio(imageHeight, imageWidth)
        binding.content.scaleType = if (isExtreme) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        binding.tvSingleLongImage.visibility = if (isExtreme) View.VISIBLE else View.GONE
        binding.blur.visibility = if (isExtreme) View.GONE else View.VISIBLE
        binding.root.setSafeOnClickListener {
            val photoBrowseParamsList = mutableListOf<PhotoBrowseParams>()
            // A null listImage leaves the list empty, but the browser is still opened with
            // pageIndex.
            dto.listImage?.forEach {
                val photoBrowseParams = PhotoBrowseParams()
                photoBrowseParams.originalUrl = it.url
                photoBrowseParams.thumbnailUrl = it.thumbnailUrl
                photoBrowseParamsList.add(photoBrowseParams)

                StatsManager.trackPostImage(App.getContext(), it?.postId ?: "", it?.id ?: "")
            }
            // The fragment's context must be an Activity, or this cast throws.
            ImageBrowser.showImages(context as Activity, ArrayList(photoBrowseParamsList), dto.pageIndex, shareVm)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
