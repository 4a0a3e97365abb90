package com.calsatra.ui.post.image

import com.calsatra.R

/**
 * Types 1 to 4 share one image layout; 15 is the nearby list's head of users around, across both columns.
 */
val waterfallLayouts = mapOf(
    10 to R.layout.item_post_mode_waterfall_video,
    1 to R.layout.item_post_mode_waterfall_image,
    2 to R.layout.item_post_mode_waterfall_image,
    3 to R.layout.item_post_mode_waterfall_image,
    4 to R.layout.item_post_mode_waterfall_image,
    14 to R.layout.item_post_mode_waterfall_article,
    11 to R.layout.item_post_mode_waterfall_ad,
    15 to R.layout.item_around_head
)

/**
 * Every type shares item_post_normal except 15.
 */
val normalLayouts = mapOf(
    14 to R.layout.item_post_normal,

    10 to R.layout.item_post_normal,

    1 to R.layout.item_post_normal,
    2 to R.layout.item_post_normal,
    3 to R.layout.item_post_normal,
    4 to R.layout.item_post_normal,

    15 to R.layout.item_around_head
)
