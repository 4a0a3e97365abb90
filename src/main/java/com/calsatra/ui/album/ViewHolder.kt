/*
 * Holds an album row's image, video icon and root views for reuse.
 */
package com.calsatra.ui.album

import android.widget.ImageView
import com.calsatra.imagepicker.view.SquareRelativeLayout

internal class ViewHolder {
    var image: ImageView? = null
    var videoIcon: ImageView? = null
    var root: SquareRelativeLayout? = null
}
