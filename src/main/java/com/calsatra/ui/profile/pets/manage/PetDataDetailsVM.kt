/*
 * Backs a pet profile screen: it loads one pet from the pet service into LiveData fields, builds
 * picker lists for regions and for pet types with their varieties, writes the user's picks back
 * onto the Pet held in petData, and sends that pet as an add or modify request. Each network reply
 * is either a single BaseResponse or a map of them, and each kind is checked for a "success"
 * status before the expected reply type is read. Results reach the view as ViewState objects set
 * on getEventLiveData(), or as string resources through postEvent and showErrorMessage.
 * initialPetData keeps a copy of the loaded pet so hasUnsavedChanges can compare the edited
 * petData against it. petTypes and overseasPetTypes must be set before chooseRegion or
 * refreshPetTypeList, and populatePetTypes must have run before applyBasicInfo, selectVariety or
 * applyVarietyData find anything.
 */
package com.calsatra.ui.profile.pets.manage

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet
import com.calsatra.ui.event.PetType
import com.calsatra.model.Variety
import com.calsatra.data.response.AddPetResponse
import com.calsatra.data.response.PetInfoResponse
import com.calsatra.data.response.PetTypeListResponse
import com.calsatra.data.response.Province
import com.calsatra.data.response.UserPetsResponse
import com.calsatra.db.dao.DbManager
import com.calsatra.db.dao.FollowDao
import com.calsatra.network.service.GeneralService
import com.calsatra.network.service.PetService
import com.calsatra.network.service.PostService
import com.calsatra.network.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.profile.personal.PersonalAndPetCommonVM
import com.calsatra.util.AuthHelper
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * postEvent, showErrorMessage, addSubscription, getEventLiveData and loadRegionList are inherited
 * through PersonalAndPetCommonVM, which also receives postService, generalService and
 * schedulerProvider.
 */
class PetDataDetailsVM constructor(
    private val postService: PostService,
    private val userService: UserService,
    private val petService: PetService,
    private val generalService: GeneralService,
    private val schedulerProvider: SchedulerProvider
) : PersonalAndPetCommonVM(postService, generalService, schedulerProvider) {
    /**
     * The Pet being viewed or edited. The selection methods change this same object in place, and
     * addPet and modifyPet read it, except for about, whose LiveData value is what gets sent.
     */
    val petData: MutableLiveData<Pet> = MutableLiveData()
    /**
     * True only when gender is exactly "M"; null or any other value gives false.
     */
    val isMale: MutableLiveData<Boolean> = MutableLiveData()
    val address: MutableLiveData<String> = MutableLiveData()
    val birthday: MutableLiveData<String> = MutableLiveData()
    val variety: MutableLiveData<String> = MutableLiveData()
    val isSterilized: MutableLiveData<Boolean> = MutableLiveData()
    val vaccineDate: MutableLiveData<String> = MutableLiveData()
    val dewormingDate: MutableLiveData<String> = MutableLiveData()
    val about: MutableLiveData<String> = MutableLiveData()

    /**
     * Set in showPetInfo to a copy() of the loaded pet, a separate object from the one petData
     * holds, so in-place edits to petData leave it as loaded; hasUnsavedChanges compares against
     * it when isNewPet is false.
     */
    var initialPetData: Pet = Pet()
    /**
     * Picks which branch hasUnsavedChanges takes; no method in this class changes it, so a caller
     * editing an existing pet must set it to false.
     */
    var isNewPet: Boolean = true
    /**
     * petTypeId, varietyId and petName are written only by applyBasicInfo, and only after both ids
     * passed the nonzero check.
     */
    var petTypeId: Int = 0
    private set
    var varietyId: Int = 0
    private set
    var petName: String = ""
    private set
    /**
     * true selects petTypes as the region source; false or null selects overseasPetTypes.
     */
    val isChinaOnly: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Caller-supplied Province lists. Whichever one isChinaOnly selects is flattened into
     * provinceNames and cityNames, and picker positions are later resolved against that same list.
     */
    private var petTypes: List<Province> = arrayListOf()
    private var overseasPetTypes: List<Province> = arrayListOf()
    /**
     * Parallel lists: cityNames[i] holds the city names of provinceNames[i], or an empty list when
     * that entry has none. They are cleared and refilled in place, so every GetAddressResult
     * shares these same list objects.
     */
    private var provinceNames: MutableList<String> = arrayListOf()
    private var cityNames: MutableList<List<String>> = arrayListOf()

    /**
     * Replaced wholesale by populatePetTypes. Each value's petType is the display name and its
     * petTypeID is the key used in varietyMap.
     */
    private var petTypeMap: Map<String, PetType> = emptyMap()
    private var varietyMap: Map<String, List<Variety>> = emptyMap()
    /**
     * Filled in petTypeMap's iteration order, so a type picker position indexes this list and
     * varietyNames alike.
     */
    private var petTypeNames: MutableList<String> = arrayListOf()
    /**
     * One entry per pet type, in pet-type map order: an empty list for a type that has no key in
     * the variety map.
     */
    private var varietyNames: MutableList<List<String>> = arrayListOf()

    /**
     * Posted by refreshPetTypeList with the live provinceNames and cityNames lists.
     */
    data class GetAddressResult constructor(
        val mProvinceList: List<String>,
        val mCityList: MutableList<List<String>>
    ) : ViewState()

    /**
     * Posted by populatePetTypes; isFirstGetType is passed through unchanged from loadPetData's
     * caller.
     */
    data class GetShowPetTypeListResult constructor(
        val isFirstGetType: Boolean,
        val mShowPetTypeList: MutableList<String>,
        val mShowVarietyList: MutableList<List<String>>
    ) : ViewState()

    /**
     * Posted by loadUserPets; isDeletePetToRefresh is true when the reload follows a successful
     * deletePet.
     */
    data class GetUserPetsResult constructor(
        val isDeletePetToRefresh: Boolean,
        val userID: String,
        val pets: List<Pet>
    ) : ViewState()

    /**
     * Posted last in showPetInfo, after every LiveData field has been filled.
     */
    data class GetPetInfoResult constructor(private var data: PetInfoResponse) : ViewState()

    /**
     * Carries the server's new id after an add, or the id given to modifyPetProfile after a
     * modify.
     */
    data class UploadPetProfileResult(private val petID: String) : ViewState()

    /**
     * Carries the deleted pet's id and is posted before the pet list is reloaded.
     */
    data class DeletePetResult constructor(private val petID: String) : ViewState()

    /**
     * Replaces the list reference only; provinceNames and cityNames are rebuilt from it on the
     * next refreshPetTypeList or chooseRegion.
     */
    fun setPetTypes(petTypes: List<Province>) {
        this.petTypes = petTypes
    }

    fun getPetTypes(): List<Province> = this.petTypes

    fun setOverseasPetTypes(petTypes: List<Province>) {
        this.overseasPetTypes = petTypes
    }

    fun getOverseasPetTypes(): List<Province> = this.overseasPetTypes

    /**
     * Loads one pet and hands a successful reply to showPetInfo. A failing status posts nothing to
     * the view; only a "No Authorization" message triggers AuthHelper.doAuth(). Transport errors
     * go to handleError.
     */
    fun fetchPetDetail(petID: String) {
        addSubscription(
            petService.getPetInfo(petID)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = {
                    handleError(it)
                }, onSuccess = { response ->
                    when (response) {
                        is BaseResponse -> {
                            when (response.status) {
                                "success" -> {
                                    showPetInfo(response as PetInfoResponse)
                                }
                                else -> {
                                    // Both sides are lowercased, so the message matches in any
                                    // letter case.
                                    if (response.message.lowercase() == "No Authorization".lowercase()) {
                                        //token过期，重新授权
                                        AuthHelper.doAuth()
                                    }
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // A map reply succeeds only if at least one value is a BaseResponse
                            // and none of them fails. The scan stops with false at the first
                            // failing value, and non-BaseResponse values are skipped. E.g. values
                            // [ok, ok] give true, [ok, fail, ok] give false at the second value,
                            // and an empty map gives false.
                            var isSuccess = false
                            loop@ for (entry in response.entries) {
                                val key = entry.key
                                val value = entry.value
                                when (value) {
                                    is BaseResponse -> {
                                        when (value.status) {
                                            "success" -> {
                                                isSuccess = true
                                            }
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    //token过期，重新授权
                                                    AuthHelper.doAuth()
                                                }
                                                isSuccess = false
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            if (isSuccess) {
                                // Takes the last BaseResponse value in iteration order as the pet
                                // info reply; the cast throws ClassCastException if that value is
                                // another subtype.
                                showPetInfo(response.values.last { v -> v is BaseResponse } as PetInfoResponse)
                            }
                        }
                    }
                })
        )
    }

    /**
     * The copy is taken before petData is set to the reply's own Pet object, so later edits change
     * data.pet but not initialPetData.
     */
    private fun showPetInfo(data: PetInfoResponse) {
        initialPetData = data.pet.copy()
        petData.value = data.pet
        petData.value?.let { pet ->
            about.value = if (pet.hasAbout) pet.about else ""
            // Any gender other than "M", null included, shows as female.
            isMale.value = pet.gender == "M"
            // an empty or zero date of birth is shown as empty
            birthday.value = when (pet.dateOfBirth.isNullOrBlank() || pet.dateOfBirth == "0000-00-00") {
                true -> ""
                false -> pet.dateOfBirth
            }
            variety.value = pet.variety
            // Only 1 counts as sterilized; every other value shows false.
            isSterilized.value = pet.isSterilized == 1
            vaccineDate.value = pet.vaccineDate
            dewormingDate.value = pet.dewormingDate
        }
        loadRegionList(true)
        loadRegionList(false)
        // The safe call skips the insert when getUserDao() returns null.
        DbManager.getUserDao()?.insert(FollowDao.from(data.pet))
        getEventLiveData().value = GetPetInfoResult(data)
    }

    /**
     * Uses CountryCodeRepository's cached pet types and varieties synchronously when the cache
     * exists, and fetches them otherwise. populatePetTypes returns Unit, so the elvis branch runs
     * only when getCache() is null. Either way GetShowPetTypeListResult is posted from
     * populatePetTypes.
     */
    fun loadPetData(isFirstGetType: Boolean) {
        CountryCodeRepository.getCache()?.run {
            populatePetTypes(isFirstGetType, petTypeList, varietyList)
        } ?: run {
            addSubscription(
                petService.getPetTypeList()
                    .applySchedulers(schedulerProvider)
                    .subscribeBy(onError = {
                        handleError(it)
                    }, onSuccess = { response ->
                        when (response) {
                            is BaseResponse -> {
                                when (response.status) {
                                    "success" -> {
                                        // Smart cast that gives access to petTypeList and
                                        // varietyList; it throws if the success reply is a
                                        // different BaseResponse type.
                                        response as PetTypeListResponse
                                        response.data
                                        populatePetTypes(isFirstGetType, response.petTypeList, response.varietyList)
                                    }
                                    else -> {
                                        if (response.message.lowercase() == "No Authorization".lowercase()) {
                                            //token过期，重新授权
                                            AuthHelper.doAuth()
                                        }
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                var isSuccess = false
                                loop@ for (entry in response.entries) {
                                    val key = entry.key
                                    val value = entry.value
                                    when (value) {
                                        is BaseResponse -> {
                                            when (value.status) {
                                                "success" -> {
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                        //token过期，重新授权
                                                        AuthHelper.doAuth()
                                                    }
                                                    isSuccess = false
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isSuccess) {
                                    // Shadows the outer map variable with the last BaseResponse
                                    // value, cast to the pet type list reply.
                                    val response = response.values.last { v -> v is BaseResponse } as PetTypeListResponse
                                    response.data
                                    populatePetTypes(isFirstGetType, response.petTypeList, response.varietyList)
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * Sends the add request; handleAddPet then writes the returned id back into petData.
     */
    private fun uploadPetProfile(params: HashMap<String, String>) {
        addSubscription(
            petService.addPet(params)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = {
                    handleError(it)
                }, onSuccess = {
                    handleAddPet(it)
                })
        )
    }

    /**
     * Sends the edited fields for petID; handleModifyPet reports the outcome.
     */
    private fun modifyPetProfile(petID: String, params: HashMap<String, String>) {
        addSubscription(
            petService.modifyPet(petID, params)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = {
                    handleError(it)
                }, onSuccess = {
                    handleModifyPet(it, petID)
                })
        )
    }

    /**
     * On success it stores the server's petID on the Pet in petData, so a later modifyPet or
     * deletePet uses it, then posts UploadPetProfileResult and the add-success message. Any
     * failing status shows the add-failed message, after re-authorizing on "No Authorization".
     */
    private fun handleAddPet(response: Any) {
        when (response) {
            is BaseResponse -> {
                when (response.status) {
                    "success" -> {
                        response as AddPetResponse
                        //添加成功后更新pet的ID
                        petData.value!!.petID = response.petID
                        Log.e("seven", "\u6dfb\u52a0\u5ba0\u7269\u6210\u529f  it.petID = ${response.petID} ...petData = ${petData.value}")
                        getEventLiveData().value = UploadPetProfileResult(response.petID)
                        postEvent(R.string.add_success)
                    }
                    else -> {
                        if (response.message.lowercase() == "No Authorization".lowercase()) {
                            //token过期，重新授权
                            AuthHelper.doAuth()
                        }
                        response as AddPetResponse
                        showErrorMessage(R.string.add_fail)
                    }
                }
            }
            is Map<*, *> -> {
                var isSuccess = false
                loop@ for (entry in response.entries) {
                    val key = entry.key
                    val value = entry.value
                    when (value) {
                        is BaseResponse -> {
                            when (value.status) {
                                "success" -> {
                                    isSuccess = true
                                }
                                else -> {
                                    if (value.message.lowercase() == "No Authorization".lowercase()) {
                                        //token过期，重新授权
                                        AuthHelper.doAuth()
                                    }
                                    isSuccess = false
                                    break@loop
                                }
                            }
                        }
                    }
                }
                // Same success rule as the map branch in fetchPetDetail: at least one BaseResponse
                // value and no failing one.
                if (isSuccess) {
                    val response = response.values.last { v -> v is BaseResponse } as AddPetResponse
                    petData.value!!.petID = response.petID
                    Log.e("seven", "\u6dfb\u52a0\u5ba0\u7269\u6210\u529f  it.petID = ${response.petID} ...petData = ${petData.value}")
                    getEventLiveData().value = UploadPetProfileResult(response.petID)
                    postEvent(R.string.add_success)
                } else {
                    response as? AddPetResponse
                    showErrorMessage(R.string.add_fail)
                }
            }
        }
    }

    /**
     * Follows handleAddPet's pattern but uses the petID it is given rather than an id from the
     * reply; a failure shows the read_failed string.
     */
    private fun handleModifyPet(response: Any, petID: String) {
        when (response) {
            is BaseResponse -> {
                when (response.status) {
                    "success" -> {
                        getEventLiveData().value = UploadPetProfileResult(petID)
                        postEvent(R.string.modifi_suc)
                    }
                    else -> {
                        if (response.message.lowercase() == "No Authorization".lowercase()) {
                            //token过期，重新授权
                            AuthHelper.doAuth()
                        }
                        showErrorMessage(R.string.read_failed)
                    }
                }
            }
            is Map<*, *> -> {
                var isSuccess = false
                loop@ for (entry in response.entries) {
                    val key = entry.key
                    val value = entry.value
                    when (value) {
                        is BaseResponse -> {
                            when (value.status) {
                                "success" -> {
                                    isSuccess = true
                                }
                                else -> {
                                    if (value.message.lowercase() == "No Authorization".lowercase()) {
                                        //token过期，重新授权
                                        AuthHelper.doAuth()
                                    }
                                    isSuccess = false
                                    break@loop
                                }
                            }
                        }
                    }
                }
                if (isSuccess) {
                    response as? BaseResponse
                    getEventLiveData().value = UploadPetProfileResult(petID)
                    postEvent(R.string.modifi_suc)
                } else {
                    response as? BaseResponse
                    showErrorMessage(R.string.read_failed)
                }
            }
        }
    }

    /**
     * Looks up the pet's districtID in the given list. For an entry with cities it matches city
     * ids and shows "province-city"; for an entry without cities it matches the entry's own id and
     * shows its name. A match also sets isChinaOnly to whether the country field is exactly
     * "china". E.g. districtID "12" under province "A" with city "B" (id "12", country "china")
     * gives address "A-B" and the China list. refreshPetTypeList then runs even when petData is
     * empty.
     */
    fun chooseRegion(list: List<Province>?) {
        petData.value?.run {
            // With a null list or null districtID, address and isChinaOnly keep their earlier
            // values.
            if (petData.value?.districtID != null && list != null) {
                for (item in list) {
                    if (item.cities.isNotEmpty()) {
                        for (item1 in item.cities) {
                            if (districtID == item1.id) {
                                address.value = "${item.name}-${item1.name}"
                                isChinaOnly.value = item1.country == "china"
                                // This break leaves only the city loop; the continue below moves
                                // on to the next entry, so a later match in the list overwrites
                                // this one.
                                break
                            }
                        }
                        // An entry that has cities is never matched by its own id.
                        continue
                    }
                    if (districtID == item.id) {
                        address.value = item.name
                        isChinaOnly.value = item.country == "china"
                    }
                }
            }
        }
        // With no match above and no earlier value, a null isChinaOnly counts as overseas.
        refreshPetTypeList(isChinaOnly.value == true)
    }

    /**
     * Stores the flag, then rebuilds provinceNames and cityNames from the matching list and posts
     * them. It must run before selectPetType, whose positions index these lists.
     */
    fun refreshPetTypeList(isChinaOnly: Boolean) {
        this.isChinaOnly.value = isChinaOnly

        if (isChinaOnly) {
            populateTypeLists(petTypes)
        } else {
            populateTypeLists(overseasPetTypes)
        }

        getEventLiveData().value = GetAddressResult(provinceNames, cityNames)
    }

    /**
     * Clears and refills the lists in place; a null list leaves both empty.
     */
    private fun populateTypeLists(petTypes: List<Province>?) {
        provinceNames.clear()
        cityNames.clear()
        petTypes?.forEach { type ->
            val p = type
            provinceNames.add(p.name)
            cityNames.add(p.cities.map { it.name }.toList())
        }

    }

    /**
     * Takes picker positions into provinceNames and cityNames. It sets petData's districtID from
     * the selected Province list, then the address text and placeOfBirth. E.g. (1, 0) with
     * provinceNames ["A","B"] and cityNames [[],["C","D"]] gives "B-C", while (0, x) gives "A" and
     * ignores x. Out-of-range positions throw, and petData must hold a pet.
     */
    fun selectPetType(provincePosition: Int, cityPosition: Int) {
        applyPetTypeSelection(provincePosition, cityPosition)

        address.value = if (cityNames[provincePosition].isNotEmpty()) {
            provinceNames[provincePosition] + "-" + cityNames[provincePosition][cityPosition]
        } else {
            provinceNames[provincePosition]
        }

        // addPet and modifyPet send this text as placeOfBirth.
        petData.value!!.placeOfBirth = address.value
    }

    /**
     * Indexes the list selected by the same isChinaOnly test that refreshPetTypeList used, so
     * positions line up only if the flag has not changed since. It does nothing when petData is
     * empty.
     */
    private fun applyPetTypeSelection(provincePosition: Int, cityPosition: Int) {
        petData.value?.run {
            val petType = if (isChinaOnly.value == true) {
                petTypes[provincePosition].let { provincePetTypeListData ->
                    if (provincePetTypeListData.cities.isNotEmpty()) {
                        provincePetTypeListData.cities[cityPosition].id
                    } else {
                        provincePetTypeListData.id
                    }
                }
            } else {
                overseasPetTypes[provincePosition].let { provincePetTypeListData ->
                    if (provincePetTypeListData.cities.isNotEmpty()) {
                        provincePetTypeListData.cities[cityPosition].id
                    } else {
                        provincePetTypeListData.id
                    }
                }
            }
            // districtID becomes the city id when the entry has cities, otherwise the entry's own
            // id.
            districtID = petType
        }
    }

    /**
     * Refills both name lists and replaces both maps.
     */
    fun populatePetTypes(
        isFirstGetType: Boolean,
        mPetTypeList: Map<String, PetType>,
        mVarietyList: Map<String, List<Variety>>
    ) {
        // Both maps keep the caller's objects; applyBasicInfo and applyVarietyData look things up
        // in them later.
        petTypeMap = mPetTypeList
        varietyMap = mVarietyList
        petTypeNames.clear()
        varietyNames.clear()

        petTypeNames.addAll(mPetTypeList.map { it.value.petType }.toList())
        // For each type, the variety entries whose key equals its petTypeID are added. Map keys
        // are unique, so that is at most one list, and when there is none the empty placeholder
        // keeps the index aligned. E.g. types [Dog "1", Fish "3"] with varieties {"1": [Husky,
        // Pug]} give varietyNames [[Husky, Pug], []].
        mPetTypeList.map {
            val petId = it.value.petTypeID
            val varieties = mVarietyList.filter { entry ->
                petId == entry.key
            }
            varietyNames.addAll(varieties.entries.map { entry ->
                entry.value.map { it.variety }.toList()
            })
            if (varieties.isEmpty()) varietyNames.add(listOf())
        }

        // Posts the same list objects this class goes on using and clears on the next call.
        getEventLiveData().value = GetShowPetTypeListResult(isFirstGetType, petTypeNames, varietyNames)
    }

    /**
     * Writes the chosen type and variety onto petData by name lookup. It then shows the variety
     * name, or the type name when that type has no varieties. With no type names loaded, the
     * displayed variety is left unchanged.
     */
    fun selectVariety(petTypePosition: Int, varietyPosition: Int) {
        applyVarietyData(petTypePosition, varietyPosition)
        Log.e("seven", "showPetTypeVariety()   petTypeID = ${petData.value?.petTypeID} ,, varietyID = ${petData.value!!.varietyID}")
        if (petTypeNames.isNotEmpty()) {
            // E.g. with petTypeNames [Dog, Fish] and varietyNames [[Husky, Pug], []], (0, 1) shows
            // Pug and (1, 0) shows Fish.
            variety.value = if (varietyNames[petTypePosition].isNotEmpty()) {
                varietyNames[petTypePosition][varietyPosition]
            } else petTypeNames[petTypePosition]
        }
    }

    /**
     * Returns false at once, storing nothing, if either id is 0. Otherwise it stores both ids and
     * the name, and returns true only when petTypeMap has a type with that petTypeID and
     * varietyMap has a key equal to it. In that case petName becomes the name of the variety whose
     * varietyID matches, if there is one. Ids are compared as strings, so (1, 5, "Rex") matches
     * type "1" and variety "5"; an unknown variety 7 still returns true but leaves petName "Rex".
     */
    fun applyBasicInfo(petType: Int, variety: Int, name: String): Boolean {
        if (petType == 0 || variety == 0) {
            return false
        }

        petTypeId = petType
        varietyId = variety

        this.petName = name

        if (petTypeMap.isNotEmpty()) {
            //遍历宠物品种、种类列表，获取相关数据
            val settedPetTypeMaps = petTypeMap.filter { it.value.petTypeID == petType.toString() }
            if (settedPetTypeMaps.isNotEmpty()) {
                // Filtering by key yields at most one entry.
                val settedVarietyMaps = varietyMap.filter { it.key == petType.toString() }
                if (settedVarietyMaps.isNotEmpty()) {
                    settedVarietyMaps.forEach {
                        it.value.run {
                            if (this.isNotEmpty()) {
                                for (item in this) {
                                    if (item.varietyID == variety.toString()) {
                                        this@PetDataDetailsVM.petName = item.variety
                                        break
                                    }
                                }
                            }
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches by name, not by position. The variety is searched only in the picked type's list,
     * which varietyMap keys by petTypeID.
     */
    private fun applyVarietyData(petTypePosition: Int, varietyPosition: Int) {
        // The loop does not stop on a match, so if two types share a display name the last one in
        // map order wins.
        petTypeMap.forEach {
            if (it.value.petType == petTypeNames[petTypePosition]) {
                petData.value?.petTypeID = it.value.petTypeID
                petData.value?.petType = it.value.petType
            }
        }

        // Reads the petTypeID just set above; if no type name matched, the pet's earlier petTypeID
        // is used.
        varietyMap.forEach {
            if (it.key == petData.value?.petTypeID && it.value.isNotEmpty()) {
                for (item in it.value) {
                    // If no variety name matches, varietyID and variety keep their earlier values.
                    if (item.variety == varietyNames[petTypePosition][varietyPosition]) {
                        petData.value!!.varietyID = item.varietyID
                        petData.value!!.variety = item.variety
                        break
                    }
                }
            }
        }
    }

    /**
     * Checks name first, then petTypeID and varietyID, and shows an error string and sends nothing
     * when one is null or empty. Otherwise it sends every field as a string, with nulls as "",
     * through uploadPetProfile. It does nothing when petData is empty.
     */
    fun addPet() {
        petData.value?.run {
            if (name.isNullOrEmpty()) {
                showErrorMessage(R.string.user_profile_press_enter)
                return
            }
            if (petTypeID.isNullOrEmpty() ||
                varietyID.isNullOrEmpty()
            ) {
                showErrorMessage(R.string.please_select_pet_type)
                return
            }

            uploadPetProfile(
                hashMapOf(
                    "id" to (petID ?: ""),
                    "name" to (name ?: ""),
                    "petTypeID" to (petTypeID ?: ""),
                    "petType" to (petType ?: ""),
                    "varietyID" to (varietyID ?: ""),
                    "variety" to (variety ?: ""),
                    "gender" to (gender ?: ""),
                    "dateOfBirth" to (dateOfBirth ?: ""),
                    "placeOfBirth" to (placeOfBirth ?: ""),
                    "profilePictureToken" to (profilePictureToken ?: ""),
                    "bannerToken" to (bannerToken ?: ""),
                    "about" to (this@PetDataDetailsVM.about.value ?: ""),
                    "districtID" to (districtID ?: ""),
                    "weight" to weight.toString(),
                    "ownerID" to (ownerID ?: ""),
                    "ownerProfilePicture" to (ownerProfilePicture ?: ""),
                    "isSterilized" to isSterilized.toString(),
                    "vaccineDate" to (vaccineDate ?: ""),
                    "dewormingDate" to (dewormingDate ?: ""),
                    "clothID" to (cloth?.clothID ?: "")
                )
            )
        }
    }

    /**
     * Same checks and fields as addPet, except the id goes in the path argument instead of the
     * map.
     */
    fun modifyPet() {
        petData.value?.run {
            if (name.isNullOrEmpty()) {
                showErrorMessage(R.string.user_profile_press_enter)
                return
            }
            if (petTypeID.isNullOrEmpty() ||
                varietyID.isNullOrEmpty()
            ) {
                showErrorMessage(R.string.please_select_pet_type)
                return
            }
            // A null petID becomes "", which is still sent.
            val id = petID ?: ""
            modifyPetProfile(
                id,
                hashMapOf(
                    "name" to (name ?: ""),
                    "petTypeID" to (petTypeID ?: ""),
                    "petType" to (petType ?: ""),
                    "varietyID" to (varietyID ?: ""),
                    "variety" to (variety ?: ""),
                    "gender" to (gender ?: ""),
                    "dateOfBirth" to (dateOfBirth ?: ""),
                    "placeOfBirth" to (placeOfBirth ?: ""),
                    "profilePictureToken" to (profilePictureToken ?: ""),
                    "bannerToken" to (bannerToken ?: ""),
                    "about" to (this@PetDataDetailsVM.about.value ?: ""),
                    "districtID" to (districtID ?: ""),
                    "weight" to weight.toString(),
                    "ownerID" to (ownerID ?: ""),
                    "ownerProfilePicture" to (ownerProfilePicture ?: ""),
                    "isSterilized" to isSterilized.toString(),
                    "vaccineDate" to (vaccineDate ?: ""),
                    "dewormingDate" to (dewormingDate ?: ""),
                    "clothID" to (cloth?.clothID ?: "")
                )
            )
        }
    }

    /**
     * Fetches the user's pets, stores them through the user DAO when one is available, and posts
     * GetUserPetsResult with the reply's userID. A failing status posts nothing to the view.
     */
    fun loadUserPets(isDeletePetToRefresh: Boolean, userID: String) {
        addSubscription(
            petService.getUserPets(userID)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = {
                    handleError(it)
                }, onSuccess = { response ->
                    when (response) {
                        is BaseResponse -> {
                            when (response.status) {
                                "success" -> {
                                    val data = response as UserPetsResponse
                                    val followDao = DbManager.getUserDao()
                                    followDao?.let {
                                        it.insertAll(FollowDao.fromList(data.pets))
                                    }
                                    getEventLiveData().value = GetUserPetsResult(isDeletePetToRefresh, data.userID, data.pets)
                                }
                                else -> {
                                    if (response.message.lowercase() == "No Authorization".lowercase()) {
                                        //token过期，重新授权
                                        AuthHelper.doAuth()
                                    }
                                    response as UserPetsResponse
                                }
                            }
                        }
                        is Map<*, *> -> {
                            var isSuccess = false
                            loop@ for (entry in response.entries) {
                                val key = entry.key
                                val value = entry.value
                                when (value) {
                                    is BaseResponse -> {
                                        when (value.status) {
                                            "success" -> {
                                                isSuccess = true
                                            }
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    //token过期，重新授权
                                                    AuthHelper.doAuth()
                                                }
                                                isSuccess = false
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            if (isSuccess) {
                                val data = response.values.last { v -> v is BaseResponse } as UserPetsResponse
                                val followDao = DbManager.getUserDao()
                                followDao?.let {
                                    it.insertAll(FollowDao.fromList(data.pets))
                                }
                                getEventLiveData().value = GetUserPetsResult(isDeletePetToRefresh, data.userID, data.pets)
                            } else {
                                response as? UserPetsResponse
                            }
                        }
                    }
                })
        )
    }

    /**
     * Sends nothing unless petData holds a pet with a non-null petID. Inside the inner run, this
     * is the petID string, so DeletePetResult carries the deleted id. On success it posts that
     * result and the success message, then reloads the pets with isDeletePetToRefresh true; a
     * failing status only posts the failure message.
     */
    fun deletePet() {
        petData.value?.run {
            petID?.run {
                addSubscription(
                    petService.deletePet(this)
                        .applySchedulers(schedulerProvider)
                        .subscribeBy(onError = {
                            handleError(it)
                        }, onSuccess = { response ->
                            when (response) {
                                is BaseResponse -> {
                                    when (response.status) {
                                        "success" -> {
                                            getEventLiveData().value = DeletePetResult(this)
                                            postEvent(R.string.del_suc)
                                            // The reload uses App's current user, not the pet's
                                            // ownerID.
                                            loadUserPets(true, App.getInstance().getCurrentUser().userID)
                                        }
                                        else -> {
                                            if (response.message.lowercase() == "No Authorization".lowercase()) {
                                                //token过期，重新授权
                                                AuthHelper.doAuth()
                                            }
                                            postEvent(R.string.del_failed)
                                        }
                                    }
                                }
                                is Map<*, *> -> {
                                    var isSuccess = false
                                    loop@ for (entry in response.entries) {
                                        val key = entry.key
                                        val value = entry.value
                                        when (value) {
                                            is BaseResponse -> {
                                                when (value.status) {
                                                    "success" -> {
                                                        isSuccess = true
                                                    }
                                                    else -> {
                                                        if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                            //token过期，重新授权
                                                            AuthHelper.doAuth()
                                                        }
                                                        isSuccess = false
                                                        break@loop
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (isSuccess) {
                                        response as? BaseResponse
                                        getEventLiveData().value = DeletePetResult(this)
                                        postEvent(R.string.del_suc)
                                        loadUserPets(true, App.getInstance().getCurrentUser().userID)
                                    } else {
                                        response as? BaseResponse
                                        postEvent(R.string.del_failed)
                                    }
                                }
                            }
                        })
                )
            }

        }
    }


    /**
     * For a new pet, any field that differs from an empty form counts as a change; for an existing
     * pet, each field is compared with initialPetData. Returns false when petData is empty.
     */
    fun hasUnsavedChanges(): Boolean {
        petData.value?.run {
            if (isNewPet) {
                if (!profilePicture.isNullOrEmpty()) return true
                if (!cloth.clothID.isNullOrEmpty()) return true
                if (!name.isNullOrEmpty()) return true
                if (!this@PetDataDetailsVM.about.value.isNullOrEmpty()) return true
                // "M" counts as the default, so only another non-empty gender is a change.
                if (!gender.isNullOrEmpty() && gender != "M") return true
                if (!dateOfBirth.isNullOrEmpty()) return true
                // Text in the address LiveData counts as well, even if districtID is still empty.
                if (!districtID.isNullOrEmpty() ||
                    !address.value.isNullOrEmpty()
                ) return true
                if (!variety.isNullOrEmpty() ||
                    !varietyID.isNullOrEmpty()
                ) return true
                // Zero weight and a sterilized value of 0 are the untouched defaults.
                if (weight != 0f) return true
                if (isSterilized != 0) return true
                if (!vaccineDate.isNullOrEmpty()) return true
                return !dewormingDate.isNullOrEmpty()
            }
            Log.e("seven", "initialPetData = $initialPetData...\n petData = ${petData.value}")
            if (initialPetData.profilePicture != profilePicture) return true
            if (initialPetData.cloth.clothID != cloth.clothID) return true
            if (initialPetData.name != name) {
                return true
            }
            // With an about text, the edited LiveData is compared with the snapshot. Without one,
            // showPetInfo displayed "", so any non-blank typed text counts, as does a change to
            // the Pet's own about field.
            if (hasAbout) {
                if (initialPetData.about != this@PetDataDetailsVM.about.value) return true
            } else {
                if (initialPetData.about != about) return true
                if (!this@PetDataDetailsVM.about.value.isNullOrBlank()) return true
            }
            if (initialPetData.gender != gender) return true
            if (initialPetData.dateOfBirth != dateOfBirth) return true
            if (initialPetData.districtID != districtID) return true
            // The variety is compared by name and the type by id; varietyID is not compared on
            // this path.
            if (initialPetData.variety != variety ||
                initialPetData.petTypeID != petTypeID
            ) return true
            if (initialPetData.weight != weight) return true
            if (initialPetData.isSterilized != isSterilized) return true
            if (initialPetData.vaccineDate != vaccineDate) return true
            if (initialPetData.dewormingDate != dewormingDate) return true
        }
        return false
    }

    /**
     * Logs the message, then shows empty_search when it contains "(No such file or directory)" in
     * any letter case, and net_error3 otherwise. A null message logs "" and takes the second
     * branch.
     */
    private fun handleError(it: Throwable) {
        Log.d(tag, it.message ?: "")
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
