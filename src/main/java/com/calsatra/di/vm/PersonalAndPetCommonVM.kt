/*
 * A view model shared by personal and pet screens that uploads and deletes images over Rx calls,
 * compresses picked photos with Luban, and tracks a two-level district selection. Both network
 * calls go through autoClear, emit DismissToastState on subscribe and IdleToastState when they
 * finish, and publish their result states through mutableState in between. Compression reports one
 * result only after every path has compressed. District selection reads the cached China or
 * overseas lists, records the matched indices and a display address, and refills two parallel name
 * lists where cityNames[i] holds the city names of provinceNames[i].
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.CategoryNode
import com.calsatra.response.ImageResponse
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CacheUtil
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.toPart
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

open class PersonalAndPetCommonVM(
    private val postService: PostApi,
    private val generalService: CommonApi,
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Lazy, so the cache is read only on first access; true selects the China list and false the
     * overseas list, matching how getDistrictList picks between them.
     */
    val chinaDistricts by lazy { CacheUtil.getDistricts(true) }
    val overseasDistricts by lazy { CacheUtil.getDistricts(false) }
    /**
     * Index into whichever list was last scanned by applyDistrictSelection; it keeps its old value
     * when no district matches.
     */
    var districtIndex = 0
    /**
     * Set only when the match is a city, so a match on a childless province leaves the previous
     * city index in place.
     */
    var cityIndex = 0
    /**
     * Starts true, so loadDistricts loads the China names until a match for the other region is
     * found.
     */
    private var chinaOnly = true
    private var address = ""
    val provinceNames = mutableListOf<String>()
    val cityNames = mutableListOf<List<String>>()

    /**
     * Emitted by applyDistrictSelection whenever a non-empty district id is given, even if nothing
     * matched.
     */
    data class ShowAddressResult(val showIsChinaOnly: Boolean, val showAddress: String) : ToastState()

    data class UploadImageFail(private val msg: String) : ToastState()

    data class DeleteImageResult(val type: String, val token: String? = null) : ToastState()

    /**
     * takePhotoState is passed back unchanged from the caller of compressImageList.
     */
    data class CompressPicResult(val resultList: List<File>, val takePhotoState: Int) : ToastState()

    data class CompressPicFail(val str: String) : ToastState()

    data class UploadImageResult(val imageResponse: ImageResponse, val takePhotoState: Int) : ToastState()

    /**
     * Sends the file as the multipart part "image" and the type as a text/plain body, so type 0 is
     * sent as "0". The response may be a single BaseResponse or a Map of responses; each is
     * handled below.
     */
    fun uploadImages(file: File, type: Int = 0, showSuccessToast: Boolean = true, takePhotoState: Int = 1) {
        autoClear(
            postService.uploadImage(
                file.toPart("image"),
                RequestBody.create(MediaType.parse("text/plain"), type.toString())
            )
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { mutableState.value = DismissToastState }
                .doFinally { mutableState.value = IdleToastState }
                .subscribeBy(
                    onNext = {
                        if (it is BaseResponse) {
                            // Only the exact status "success" counts as success.
                            if (it.status != "success") {
                                // Both sides are lowercased, so "NO AUTHORIZATION" also opens the
                                // auth dialog; the failure states are still emitted afterwards.
                                if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                it as ImageResponse
                                // Two states are set back to back so an observer gets the failure
                                // result first and then the toast state.
                                mutableState.value = (UploadImageFail(AppProviders.get().string(R.string.video_upload_faild)))
                                mutableState.value = FailToastState(R.string.video_upload_faild)
                            } else {
                                // The caller's takePhotoState travels with the response so the
                                // receiver can match it to the request.
                                mutableState.value = (UploadImageResult(it as ImageResponse, takePhotoState))
                                if (showSuccessToast) {
                                    mutableState.value = SuccessToastState(R.string.video_upload_success)
                                }
                            }
                        } else if (it is Map<*, *>) {
                            //Map 中所有 BaseResponse 都成功才算成功
                            var isSuccess = false
                            // Success needs at least one successful BaseResponse and no failed
                            // one; non-BaseResponse values are skipped. For example {a: success,
                            // b: fail} gives false, {a: success, b: non-BaseResponse} gives true,
                            // and an empty map gives false.
                            for (entry in it) {
                                val value = entry.value
                                if (value !is BaseResponse) {
                                    continue
                                }
                                if (value.status == "success") {
                                    isSuccess = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                isSuccess = false
                                break
                            }
                            // Takes the first ImageResponse in the map's iteration order; both
                            // this and the success flag must hold for UploadImageResult.
                            val imageResponse = it.values.filterIsInstance<ImageResponse>().firstOrNull()
                            if (isSuccess && imageResponse != null) {
                                mutableState.value = (UploadImageResult(imageResponse, takePhotoState))
                                if (showSuccessToast) {
                                    mutableState.value = SuccessToastState(R.string.video_upload_success)
                                }
                            } else {
                                mutableState.value = (UploadImageFail(AppProviders.get().string(R.string.video_upload_faild)))
                                mutableState.value = FailToastState(R.string.video_upload_faild)
                            }
                        }
                    }, onError = {
                        mutableState.value = (UploadImageFail(it.message ?: ""))
                        ToastUtils.showShort(it.message)
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // A message containing "(No such file or directory)", in any case,
                            // shows the empty_search toast; any other error shows net_error3,
                            // after the raw message toast above.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                )
        )
    }

    /**
     * Luban compresses every path into ChatStorage.sentPhotoDir, leaving files under its 100 size
     * threshold uncompressed; count and resultList are local, so each call tracks its own batch.
     */
    fun compressImageList(pathList: List<String>, takePhotoState : Int = 1) {
        var count = 0//已压缩好的图片的数量
        val resultList = mutableListOf<File>()
        // mkdirs makes sure the target directory exists before Luban writes there; an existing
        // directory is left as is.
        File(ChatStorage.sentPhotoDir).apply {
            mkdirs()
        }.run {
            Luban.with(AppProviders.get().context())
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(absolutePath)
                //只有在压缩好所有图片的情况下才会将压缩好的图片返回
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    // Each success adds one file; the result is emitted only when count equals
                    // pathList.size. With three paths, CompressPicResult is emitted after the
                    // third callback with the files in callback order.
                    override fun onSuccess(file: File?) {
                        file?.absolutePath
                        if (pathList.isNotEmpty()) {
                            count++
                            resultList.add(file!!)
                            if (count == pathList.size) {
                                mutableState.value = (CompressPicResult(resultList, takePhotoState))
                            }
                        }
                    }

                    // Each failing image emits its own CompressPicFail, and because count then
                    // never reaches pathList.size, no CompressPicResult follows for that batch.
                    override fun onError(e: Throwable?) {
                        mutableState.value = (CompressPicFail(AppProviders.get().string(R.string.compress_failed)))
                    }
                }).launch()
        }
    }

    /**
     * Same subscribe, auth-check and map rules as uploadImages; success carries the deleted token,
     * while failure leaves the token null.
     */
    fun deleteImage(imageToken: String) {
        autoClear(
            postService.deleteImage(imageToken)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { mutableState.value = DismissToastState }
                .doFinally { mutableState.value = IdleToastState }
                .subscribeBy(
                    onNext = {
                        if (it is BaseResponse) {
                            if (it.status != "success") {
                                if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                mutableState.value = (DeleteImageResult("delete_failure"))
                            } else {
                                mutableState.value = (DeleteImageResult("delete_success", imageToken))
                            }
                        } else if (it is Map<*, *>) {
                            //Map 中所有 BaseResponse 都成功才算成功
                            var isSuccess = false
                            // Identical rule to the upload map check: any failed BaseResponse
                            // makes the whole result a failure, and a map without BaseResponse
                            // values also fails.
                            for (entry in it) {
                                val value = entry.value
                                if (value !is BaseResponse) {
                                    continue
                                }
                                if (value.status == "success") {
                                    isSuccess = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                isSuccess = false
                                break
                            }
                            if (isSuccess) {
                                mutableState.value = (DeleteImageResult("delete_success", imageToken))
                            } else {
                                mutableState.value = (DeleteImageResult("delete_failure"))
                            }
                        }
                    }, onError = {
                        mutableState.value = (DeleteImageResult("delete_failure"))
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                )
        )
    }

    /**
     * Provinces with children are matched by city id, childless ones by province id. For an id
     * equal to the third city of the sixth province, districtIndex becomes 5, cityIndex 2 and
     * address "Province-City".
     */
    fun applyDistrictSelection(mDistrictData: List<CategoryNode>, isChinaOnly: Boolean, districtId: String?) {
        if (!districtId.isNullOrEmpty()) {
            mDistrictData.forEachIndexed { index, province ->
                if (province.children.isNotEmpty()) {
                    for ((index2, city) in province.children.withIndex()) {
                        if (districtId == city.id) {
                            this.districtIndex = index
                            this.cityIndex = index2
                            address = "${province.name}-${city.name}"
                            chinaOnly = isChinaOnly
                            // This break leaves only the inner city loop; forEachIndexed keeps
                            // scanning later provinces, so a later match would overwrite the
                            // stored selection.
                            break
                        }
                    }
                }
                else {
                    if (districtId == province.id) {
                        this.districtIndex = index
                        address = province.name
                        chinaOnly = isChinaOnly
                        // Only skips the rest of this province's lambda; scanning continues with
                        // the next province.
                        return@forEachIndexed
                    }
                }
            }
            // Emitted even when nothing matched, carrying the previous chinaOnly and address.
            mutableState.value = ShowAddressResult(chinaOnly, address)
        }
        // Uses the stored chinaOnly rather than the isChinaOnly argument, so with a null, empty or
        // unmatched id the names reload for the last matched region, which is China if nothing has
        // ever matched.
        loadDistricts(chinaOnly)

    }

    /**
     * The default empty id means no selection is scanned or emitted; only the name lists are
     * reloaded.
     */
    fun getDistrictList(isChinaOnly: Boolean, districtId: String? = "") {
        if (isChinaOnly) {
            applyDistrictSelection(chinaDistricts, isChinaOnly, districtId)
        } else {
            applyDistrictSelection(overseasDistricts, isChinaOnly, districtId)
        }
    }

    fun loadDistricts(isChinaOnly: Boolean) {
        if (isChinaOnly) {
            fillDistrictNames(chinaDistricts)
        } else {
            fillDistrictNames(overseasDistricts)
        }
    }

    /**
     * Clearing first keeps repeated calls from appending; a null list leaves both lists empty. A
     * childless province still gets an empty city list, so the two lists keep equal length and
     * aligned indices.
     */
    private fun fillDistrictNames(list: List<CategoryNode>?) {
        provinceNames.clear()
        cityNames.clear()
        list?.forEach {
            provinceNames.add(it.name)
            cityNames.add(it.children.map { child ->
                child.name
            }.toMutableList())
        }
    }

}
