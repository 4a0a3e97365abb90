package com.calsatra.ui.group

/** The per-side spacing decoration (keys "left_decoration" ... "bottom_decoration", in dp) the legacy screens name here. */
typealias SpaceItemDecoration = com.calsatra.ui.basenew.decoration.ItemDecorationHigher
