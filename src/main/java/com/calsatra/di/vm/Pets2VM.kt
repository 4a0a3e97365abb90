/*
 * Holds a private query string and LiveData fields, plus two lazily loaded district lists.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.api3.PetApi
import com.calsatra.model.Pet
import com.calsatra.util.CacheUtil
import com.calsatra.util.rx.SchedulerProvider

class Pets2VM(
  private val petService: com.calsatra.api3.PetApi,
  private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

  private var query: String = ""

  private val isLoading = MutableLiveData<Boolean>()
  private val petDetails = MutableLiveData<Pet>()
  private val petName = MutableLiveData<String>()
  private val petNote = MutableLiveData<String>()

  /**
   * Each list is read from CacheUtil.getDistricts on first access, with true for activePets and
   * false for inactivePets, then cached.
   */
  val activePets by lazy {
    CacheUtil.getDistricts(true)
  }

  val inactivePets by lazy {
    CacheUtil.getDistricts(false)
  }

}
