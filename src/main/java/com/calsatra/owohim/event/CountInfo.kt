package com.calsatra.owohim.event

import com.calsatra.model.ClothesItem

/**
 * Count starts at zero and info at null; setters are private here.
 */
class CountInfo {
    var count: Int = 0
        private set
    var info: ClothesItem? = null
        private set
}
