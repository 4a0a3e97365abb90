/*
 * Loads one page of products for the clothes screen and turns the outcome into
 * GetProductListResult states for the activity. loadProducts builds the request from
 * acheivementService.daySign, binds it with schedulerProvider through RxUtils, and registers the
 * subscription with addDisposable. Of the two lambdas, the first reports failure with an empty
 * list and a message resource. The second checks the response status, including each response held
 * in a map, before deciding on success. A "No Authorization" message, compared without regard to
 * case, also calls AuthManager.handleUnauthorized.
 */
package com.calsatra.ui.profile.clothes

import androidx.lifecycle.n
import android.util.Log

import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.data.VProduct
import com.calsatra.model.response.ProductListResponse
import com.calsatra.network.api.AchievementService
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider

import io.reactivex.f.c_2

class ClothesChooseVM(private val acheivementService: AchievementService,
                      private val schedulerProvider: SchedulerProvider): BaseViewModel() {

    /**
     * Set by the activity to the adapter's data list after each page arrives.
     */
    var vProducts: MutableList<VProduct> = mutableListOf()
    val productListLiveData = n<VProduct>()



    fun loadProducts(page: Int, ownerType : String, productType : String, size : Int) {
        addDisposable(c_2.a(RxUtils.bindObservable(acheivementService.daySign(page, ownerType, productType, size), schedulerProvider), {
                    // A failed result with an empty ProductListResponse is sent first, so the list
                    // still finishes its load, with no items.
                    mStates.b(GetProductListResult(false, ProductListResponse("", 0, ArrayList<VProduct>())))
                    com.blankj.utilcode.util.n.b(it.message ?: "")
                    Log.d(tag, it.message ?: "")
                    // Picks the resource by the message text, ignoring case: a message containing
                    // "(No such file or directory)" gives empty_search, and anything else gives
                    // net_error3.
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }
                }, {
                    if (it is ApiResponse) {
                        when(it.status) {
                            "success" -> {
                                mStates.b(GetProductListResult(true, it as ProductListResponse))
                            }
                            else -> {
                                // Any status other than "success" emits a failed result followed
                                // by ErrorState2(read_failed); a message such as "no
                                // authorization" also triggers handleUnauthorized first.
                                if (it.message.lowercase() == "No Authorization".lowercase()) AuthManager.handleUnauthorized()
                                mStates.b(GetProductListResult(false, it as ProductListResponse))
                                mStates.b(ErrorState2(R.string.read_failed))
                            }
                        }
                    } else if (it is Map<*, *>) {
                        // succeeds only if the map holds responses and none of them failed
                        var subFlag = false
                        for (entry in it.entries) {
                            // Entries whose value is not an ApiResponse are skipped; for example,
                            // {success, plain String} yields success, while {success, failed}
                            // breaks on the failed entry and yields failure.
                            if (entry.value !is ApiResponse) continue
                            val mValue = entry.value as ApiResponse
                            if (mValue.status == "success") {
                                subFlag = true
                            } else {
                                if (mValue.message.lowercase() == "No Authorization".lowercase()) AuthManager.handleUnauthorized()
                                subFlag = false
                                break
                            }
                        }
                        if (subFlag) {
                            mStates.b(GetProductListResult(true, it as ProductListResponse))
                        } else {
                            mStates.b(GetProductListResult(false, it as ProductListResponse))
                            mStates.b(ErrorState2(R.string.read_failed))
                        }
                    }

                }))
    }


    /**
     * The activity's observer never reads isSuccess; it uses only the products of
     * VproductListResponse.
     */
    data class GetProductListResult(val isSuccess: Boolean, val VproductListResponse: ProductListResponse) : ViewState()
}
