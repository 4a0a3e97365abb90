/*
 * Holds chat media folder paths under external storage, computed once on first use; each sent
 * folder nests inside its media folder.
 */
package com.calsatra.owohim.business

import android.os.Environment

object ChatStorage {
    private val chatDir = Environment.getExternalStorageDirectory().toString() + "/Sampleapp/Chat"
    val videoDir = "$chatDir/Video"
    val soundDir = "$chatDir/Sound"
    val photoDir = "$chatDir/Photo"
    val sentVideoDir = "$videoDir/Sent"
    val sentSoundDir = "$soundDir/Sent"
    val sentPhotoDir = "$photoDir/Sent"
}
