/*
 * Receives the result of a sticker pack request, as one ApiResponse or a map of them, and posts
 * GetStickerResult to resultLiveData. On success each StickerPackResponse is saved to its cache
 * first and the result carries the intent given at construction; on failure the result carries
 * null instead. A "no authorization" message logs the session out.
 */
package com.calsatra.ui.community.post

import android.content.Intent
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.StickerPackResponse
import com.calsatra.util.SessionManager

class IntentResultHandler(private val checkAuth: Boolean, private val vm: PostVM, private val intent: Intent?, vm1: PostVM): Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        handleResponse(p1)
    }

    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        (it as StickerPackResponse).saveToCache()
                        // The stickers are cached before observers receive the intent.
                        vm.resultLiveData.value = PostVM.GetStickerResult(intent)
                    }
                    else -> {
                        // For a single reply logout also needs checkAuth, and lowercasing makes
                        // the match ignore case.
                        if (it.msg.lowercase() == "no authorization" && checkAuth) {
                            SessionManager.AuthManager.logout()
                        }
                        it as StickerPackResponse
                        vm.resultLiveData.value = PostVM.GetStickerResult(null)
                    }
                }
            }
            is Map<*, *> -> {
                // Succeeds when at least one response in the map succeeded and none failed before it
                var isSuccess = false
                for ((_, value) in it) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            isSuccess = true
                        } else {
                            if (value.msg.lowercase() == "no authorization") {
                                SessionManager.AuthManager.logout()
                            }
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    // Every sticker pack in the map is cached, not just the first, before the
                    // single result is posted; a map with no ApiResponse values leaves isSuccess
                    // false and is treated as failure.
                    it.values.filterIsInstance<StickerPackResponse>().forEach { response -> response.saveToCache() }
                    vm.resultLiveData.value = PostVM.GetStickerResult(intent)
                } else {
                    vm.resultLiveData.value = PostVM.GetStickerResult(null)
                }
            }
            else -> Unit
        }
    }
}
