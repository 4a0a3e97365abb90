package com.calsatra.ui.community.post

import com.calsatra.db.manager.DbManager
import com.calsatra.db.manager.PostDbHelper
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.util.SessionManager

/**
 * Handles deleting a post. Success reports postId and pos; failure reports failPostId, which is
 * passed separately from postId.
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
                when (it.getStatusCode()) {
                    "success" -> {
                        // Local rows for postId are touched only on success. An empty or null
                        // query skips the DAO call, and a null session skips it silently.
                        val postEntity = PostDbHelper.queryPosts(postId)
                        if (!postEntity.isNullOrEmpty()) {
                            DbManager.getDaoSession()?.getPostToDao()?.b(postEntity)
                        }
                        // The success result is emitted even when no local rows were found.
                        vm.resultLiveData.value = (PostVM.DelPostResult(postId,pos))
                    }
                    else -> {
                        // The match is case-insensitive, and logout also requires clearAuth.
                        if (it.getErrorCode().toLowerCase() == "No Authorization".toLowerCase() && clearAuth) {
                            SessionManager.logout()
                        }
                        vm.resultLiveData.value = (PostVM.DelPostFailResult(failPostId))
                    }
                }
            }
            is Map<*,*> ->{
                // succeeds only if every response in the map succeeded
                var success = false
                // An empty map, or one without ApiResponse values, is reported as a failure.
                for (entry in it) {
                    val value = entry.value
                    if (value !is ApiResponse) {
                        continue
                    }
                    if (value.getStatusCode() == "success") {
                        success = true
                        continue
                    }
                    // In the map branch, logout does not depend on clearAuth.
                    if (value.getErrorCode().toLowerCase() == "No Authorization".toLowerCase()) {
                        SessionManager.logout()
                    }
                    success = false
                    break
                }
                if(success){
                    it as ApiResponse
                    val postEntity = PostDbHelper.queryPosts(postId)
                    if (!postEntity.isNullOrEmpty()) {
                        DbManager.getDaoSession()?.getPostToDao()?.b(postEntity)
                    }
                    vm.resultLiveData.value = (PostVM.DelPostResult(postId,pos))
                }else{
                    it as ApiResponse
                    vm.resultLiveData.value = (PostVM.DelPostFailResult(failPostId))
                }
            }
        }
    }
}
