/*
 * Posted from the editing fragment to resize its editing views once they have been laid out. When
 * the container is not square, the container and each stacked layer are given the same square
 * size, so drawing, stickers and the handled image stay aligned.
 */
package com.calsatra.camera.editimage

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calsatra.databinding.FragmentEditImagePlanBBinding

// Makes the editing area square, sized to the container's shorter side.
internal class LayoutRunnable(val binding: FragmentEditImagePlanBBinding) : Runnable {
    override fun run() {
        val width = binding.container.width
        val height = binding.container.height
        // For a 1080 by 1500 container the shorter side, 1080, is used, and all six views become
        // 1080 by 1080; a square container is left as is.
        if (width > height) {
            // The container takes LinearLayout params and the stacked layers take FrameLayout
            // params; each new params object replaces any margins or gravity set in the layout
            // file.
            binding.container.layoutParams = LinearLayout.LayoutParams(height, height)
            binding.handleImage
                    .layoutParams = FrameLayout.LayoutParams(height, height)
            binding.drawingImageView
                    .layoutParams = FrameLayout.LayoutParams(height, height)
            binding.brushContainingView
                    .layoutParams = FrameLayout.LayoutParams(height, height)

            binding.stickerPanel
                    .layoutParams = FrameLayout.LayoutParams(height, height)

            binding.textStickerPanel
                    .layoutParams = FrameLayout.LayoutParams(height, height)
        } else if (width < height) {
            binding.container.layoutParams = LinearLayout.LayoutParams(width, width)
            binding.handleImage
                    .layoutParams = FrameLayout.LayoutParams(width, width)
            binding.drawingImageView
                    .layoutParams = FrameLayout.LayoutParams(width, width)
            binding.brushContainingView
                    .layoutParams = FrameLayout.LayoutParams(width, width)

            binding.stickerPanel
                    .layoutParams = FrameLayout.LayoutParams(width, width)

            binding.textStickerPanel
                    .layoutParams = FrameLayout.LayoutParams(width, width)
        }

    }


}
