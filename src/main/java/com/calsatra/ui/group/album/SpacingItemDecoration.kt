package com.calsatra.ui.group.album

/** The grid spacing decoration (spacing in dp, column count) the legacy album and trophy screens name here. */
typealias SpacingItemDecoration = com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
