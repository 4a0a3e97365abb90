/*
 * Acts as the Observable source for the background color list: subscribing fills ColorPresets'
 * shared item list on the subscribing thread, then completes without emitting a value.
 */
package com.calsatra.camera.editimage.edit.background

import com.calsatra.camera.editimage.edit.write.ColorPresets
import com.calsatra.camera.editimage.edit.write.WriteColorItem

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.ArrayList

// Builds the preset color items; the subscriber collects them in onComplete
internal class ColorLoader<T> : ObservableOnSubscribe<ArrayList<WriteColorItem>> {

    companion object {
        val LOADER = ColorLoader<Any>()
    }

    override fun subscribe(emitter: ObservableEmitter<ArrayList<WriteColorItem>>) {
        ColorPresets.populateColorItems()
        emitter.onComplete()
    }
}
