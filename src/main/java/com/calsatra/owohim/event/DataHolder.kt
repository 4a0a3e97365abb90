/*
 * Wraps a single PostData in a read-only property for passing along.
 */
package com.calsatra.owohim.event

import com.calsatra.model.PostData

class DataHolder(
    val data: PostData
)
