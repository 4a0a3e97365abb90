/*
 * Binds each MediaGroup to a media_rows row, showing binding.y only when the group is selected. It
 * fills a nested AlbumAdapter with the group's medias and writes the month through the str_month
 * format string. It then sizes the nested list for three items per row.
 */
package com.calsatra.ui.album

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.MediaRowsBinding
import com.calsatra.di.vm.ShareVM
import com.ralvotro.arch.adapter.BaseListAdapter

class AlbumTypeAdapter(context: Context, shareVM: ShareVM) :
    BaseListAdapter<MediaRowsBinding, MediaGroup>(mapOf(0 to R.layout.media_rows)) {

    init {

        // Computed once per adapter, so every row height is a multiple of this 88dp pixel size.
        val itemSize = SizeUtils.dp2px(88f)

        setBindListener { binding, m, _ ->
            binding.y.isVisible = m.isSelected
            binding.medias.apply {
                // A new AlbumAdapter is set on every bind, so a recycled row never keeps a
                // previous group's medias.
                adapter = AlbumAdapter(context, m.medias, shareVM)
            }
            binding.m.text = context.resources.getString(R.string.str_month)
                .format(m.month)
            binding.medias.apply {
                var layout: ViewGroup.LayoutParams = layoutParams
                // Rounded-up division: 7 medias give (7+2)/3 = 3 rows; zero medias still reserve one
                // row.
                layout.height = ((m.medias.size + 2) / 3).coerceAtLeast(1) * itemSize
                layoutParams = layout
            }
        }
    }
}
