/*
 * Handles the result of a request that removes a post. On success it deletes the matching local
 * rows through PostDao and publishes DelPostResult with postId and pos. On failure it publishes
 * DelPostFailResult with failPostId. It accepts one response or a map of them, and a "No
 * Authorization" message ends the session.
 */
package com.calsatra.ui.community.post

import com.calsatra.db.room.PostDao
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.util.SessionManager

/**
 * postId drives the local delete and the success result. failPostId is used only in failure
 * results.
 */
class PostVMSaveHandler(private val clearAuth:Boolean
                        ,private val vm: PostVM
                        ,private val postId:String
                        ,private val pos:Int
                        ,owner: PostVM
                        ,private val failPostId:String
): (Any) -> Unit {
    override fun invoke(p1: Any) {
        handleResult(p1)
    }

    fun handleResult(it:Any){
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        // Local rows for postId are touched only on success. An empty or null
                        // query skips the DAO call.
                        val postEntity = PostDao.findByPostId(postId)
                        if (!postEntity.isNullOrEmpty()) {
                            PostDao.delete(postEntity)
                        }
                        // The result is set only after the DAO delete returns.
                        vm.resultLiveData.value = (PostVM.DelPostResult(postId,pos))
                    }
                    else -> {
                        // msg is read null-safely here, so a null msg never matches and never
                        // triggers logout. Otherwise logout requires clearAuth.
                        if (it.msg?.lowercase() == "No Authorization".lowercase() && clearAuth) {
                            SessionManager.logout()
                        }
                        vm.resultLiveData.value = (PostVM.DelPostFailResult(failPostId))
                    }
                }
            }
            is Map<*,*> ->{
                // succeeds only if every response in the map succeeded
                var success = false
                // Example: {a=success, b=failure} breaks at b and publishes
                // DelPostFailResult(failPostId) without touching PostDao. An empty map also fails.
                for (entry in it) {
                    val value = entry.value
                    if (value !is ApiResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        success = true
                        continue
                    }
                    // In this branch logout is not gated by clearAuth.
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        SessionManager.logout()
                    }
                    success = false
                    break
                }
                if(success){
                    // The local cleanup is the same as in the single-response branch and runs once
                    // for postId, however many responses succeeded.
                    val postEntity = PostDao.findByPostId(postId)
                    if (!postEntity.isNullOrEmpty()) {
                        PostDao.delete(postEntity)
                    }
                    vm.resultLiveData.value = (PostVM.DelPostResult(postId,pos))
                }else{
                    vm.resultLiveData.value = (PostVM.DelPostFailResult(failPostId))
                }
            }
        }
    }
}
