/*
 * Shows album images and videos as grid rows and reuses row views through a ViewHolder kept in
 * each view's tag. Tapping an image opens the image browser, and tapping a video opens
 * IosAlbumVideoFragment.
 */
package com.calsatra.ui.album

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.calsatra.R
import com.calsatra.model.Image
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.launchFragment
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ImageBrowser
import com.ralvotro.browsepictures.model.PhotoBrowseParams

class AlbumAdapter(val context: Context, private val medias: List<Image>, val shareVM: ShareVM?) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return getMedia(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    fun getMedia(position: Int): Image {
        return medias[position]
    }

    override fun getCount(): Int {
        return medias.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Shadows the parameter so that a newly inflated view can be assigned to it and returned.
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ios_album, parent, false)
            holder.image = convertView?.findViewById(R.id.item_image)
            holder.videoIcon = convertView?.findViewById(R.id.imgVideo)
            holder.root = convertView?.findViewById(R.id.root)
            convertView?.tag = holder
        } else {
            // A recycled view still carries the ViewHolder that was attached to it when it was
            // inflated above.
            holder = convertView.tag as ViewHolder
        }
        val media = getMedia(position)
        // The listener is replaced on every bind, so a recycled row opens its current media and
        // not the one it showed before.
        holder.root?.setOnClickListener {
            if(media.type == "image") {
                val params = PhotoBrowseParams()
                params.url = media.url
                params.thumbnailUrl = media.thumbnailUrl
                // The adapter's context must be an Activity, because any other context makes this
                // cast throw.
                ImageBrowser.showImage(context as Activity, params, shareVM)
            } else if(media.type == "video") {
                // Passes the media as the imageBo of an OwohDto, which is the field the video
                // fragment reads to play it.
                launchFragment(IosAlbumVideoFragment::class.java, OwohDto(imageBo = media))
            }
        }
        // This is set on both branches because a recycled row may still show the icon from an
        // earlier video.
        holder.videoIcon?.visibility = if(media.type == "video") View.VISIBLE else View.GONE
        ImageBindingAdapters.loadWhatSticker(holder.image, media.thumbnailUrl)
        return convertView!!
    }
}
