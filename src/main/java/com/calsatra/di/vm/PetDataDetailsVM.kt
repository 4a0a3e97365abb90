/*
 * Holds the observable state of a pet details form: one LiveData per pet attribute, two image
 * tags, a selection text and a custom-mode flag. The class declares no functions of its own. Its
 * services go to PersonalAndPetCommonVM in post, general, pet order, and private copies are kept
 * as well.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.model.Pet
import com.calsatra.response.ImageResponse
import com.calsatra.util.CacheUtil
import com.calsatra.util.rx.SchedulerProvider

class PetDataDetailsVM(
  postService: com.calsatra.api3.PostApi,
  petService: com.calsatra.api3.PetApi,
  generalService: com.calsatra.api3.CommonApi,
  schedulerProvider: SchedulerProvider) : PersonalAndPetCommonVM(
    postService, generalService,
    petService, schedulerProvider
  ) {
  /**
   * Private copies keep the constructor arguments reachable under the same names inside this
   * class.
   */
  private val postService: PostApi = postService
  private val petService: PetApi = petService
  private val generalService: com.calsatra.api3.CommonApi = generalService
  private val schedulerProvider: SchedulerProvider = schedulerProvider
  val petDetails = MutableLiveData<Pet>()
  val petName = MutableLiveData<String>()
  val loading = MutableLiveData<Boolean>()
  val breed = MutableLiveData<String>()
  val color = MutableLiveData<String>()
  val neutered = MutableLiveData<Boolean>()
  val age = MutableLiveData<String>()
  val weight = MutableLiveData<String>()
  val description = MutableLiveData<String>()
  val vaccinated = MutableLiveData<Boolean>()
  val microchipped = MutableLiveData<Boolean>()
  val registered = MutableLiveData<Boolean>()
  var firstTag = MutableLiveData<ImageResponse>()
  var secondTag = MutableLiveData<ImageResponse>()
  private var tags: List<ImageResponse> = ArrayList()
  private var pet = Pet()
  private var firstLoad: Boolean = true
  private var petId = ""
  /**
   * Both lazy lists are read from CacheUtil's pet config on first access and then kept for the
   * view model's lifetime, so later config changes are not seen.
   */
  private val petTypes by lazy {
    CacheUtil.getPetConfig().petTypeList
  }
  private val varieties by lazy {
    CacheUtil.getPetConfig().varietyList
  }
  private var typeNames: List<String> = ArrayList()
  private var varietyNames: List<List<String>> = ArrayList()
  val selectionText = MutableLiveData<String>()
  val customMode = MutableLiveData<Boolean>()
}
