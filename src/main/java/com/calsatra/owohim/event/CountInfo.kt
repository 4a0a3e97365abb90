package com.calsatra.owohim.event

import com.calsatra.model.ClothesItem

/**
 * The clothes picked on the clothes screen: count tells whose they are (1 the user's, 2 a pet's) and info is
 * the picked item. Read-only once posted.
 */
class CountInfo(
    val count: Int,
    val info: ClothesItem
)
