/*
 * Keeps a private reference to an OwohFragment and declares no members.
 */
package com.calsatra.image.edit.sticker

import com.calsatra.ui.basenew.OwohFragment

class StickerFragmentHolder(private val fragment: OwohFragment<*, *>)
