package com.calsatra.view.scollerlayout

/** What a refresh list shows in place of its rows: nothing (the rows), or one of its masks. */
enum class LoadState {
    NONE, LOADING, EMPTY, ERROR, NET_ERROR
}
