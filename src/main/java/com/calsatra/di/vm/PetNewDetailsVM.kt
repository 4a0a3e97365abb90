/*
 * Holds the state of a screen that creates or edits one pet, and sends its requests to the pet
 * service. loadPetInfo puts a pet into petData and keeps a copy in originalPet. It also rebuilds
 * the type and variety picker lists and fills matchingLiveData. Picker choices go back into
 * petData through selectPetTypeAndVariety, which needs refreshSelectionLists to have filled the
 * name lists first. addNewPet and updatePet check petData, flatten it into a parameter map and
 * submit it, while deletePet removes it and reloads the owner's pets; each request posts its
 * outcome to mutableState as a ToastState.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet
import com.calsatra.ui.event.PetType
import com.calsatra.model.Variety
import com.calsatra.response.CreatePetResponse
import com.calsatra.response.ImageResponse
import com.calsatra.response.PetResponse
import com.calsatra.response.PetsResponse
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CacheUtil
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

/**
 * The three services and the scheduler provider are kept here and also passed to
 * PersonalAndPetCommonVM; the requests in this class use petService and schedulerProvider.
 */
class PetNewDetailsVM(
    private val postService: PostApi,
    private val petService: PetApi,
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) : PersonalAndPetCommonVM(postService, generalService, petService, schedulerProvider) {

    /**
     * The pet being edited. The methods below change its fields in place rather than posting a new
     * value, so observers are notified only when loadPetInfo assigns it.
     */
    val petData = MutableLiveData<Pet>()
    /**
     * Set by loadPetInfo from the loaded pet's isMale flag.
     */
    val saveSuccessLiveData = MutableLiveData<Boolean>()
    var infoLoaded = false
    /**
     * Picks which branch of hasUnsavedChanges runs; it starts true.
     */
    var isNewPet = true
    var isEdited = false
    val selectedTypeName = MutableLiveData<String>()
    val deleteStateLiveData = MutableLiveData<Boolean>()
    /**
     * Read as the matching choice by addNewPet, updatePet and hasUnsavedChanges; when submitting,
     * null counts as false.
     */
    val matchingLiveData = MutableLiveData<Boolean>()
    val sterilizedLiveData = MutableLiveData<Boolean>()
    /**
     * Consulted by loadPetInfo when it fills matchingLiveData.
     */
    var isForceMatching = false

    /**
     * Baseline for hasUnsavedChanges on an existing pet. It is a default Pet until loadPetInfo
     * replaces it with a copy of the loaded pet.
     */
    var originalPet = Pet()

    // Photo list
    var petPhotos: MutableList<ImageResponse> = mutableListOf()
        /**
         * Only this class can replace the list, but its contents can still be changed from
         * outside; addNewPet and updatePet send its image tokens as descImages.
         */
        private set

    /**
     * These three are written only by applyPetTypeSelection.
     */
    var petTypeId = 0
        private set
    var varietyId = 0
        private set
    var varietyName = ""
        private set

    // Selected position
    var petTypeIndex = 0
    var varietyIndex = 0

    /**
     * Read from CacheUtil on first access only, and later accesses reuse that same map. Its values
     * are the pet types, and its iteration order fixes the order of the picker lists.
     */
    private val petTypeMap : Map<String, PetType> by lazy {
        CacheUtil.petProperties.petTypeList
    }
    /**
     * Keys are pet type ids as strings; each value is the list of varieties of that type.
     */
    private val varietyMap : Map<String, List<Variety>> by lazy {
        CacheUtil.petProperties.varietyList
    }

    /**
     * Parallel lists: petTypeNames[i] is a type name and varietyNames[i] holds the variety names
     * of that same type, so one pair of picker indices addresses both.
     */
    private val petTypeNames = arrayListOf<String>()
    private val varietyNames = arrayListOf<List<String>>()

    /**
     * Rebuilds the two picker lists from the cached maps, finds the loaded pet in them and posts
     * the lists as GetShowPetTypeListResult. It must run before selectPetTypeAndVariety, whose
     * indices point into these lists.
     */
    fun refreshSelectionLists() {
        petTypeNames.clear()
        varietyNames.clear()
        for (item in petTypeMap.values) {
            petTypeNames.add(item.name)
        }
        for (item in petTypeMap) {
            // varietyMap is keyed by the pet type id, so each type adds the name lists found under
            // its id, or an empty list when it has none, keeping entry i with pet type i.
            val sub = varietyMap.filter { it.key == item.value.id.toString() }
            for (sitem in sub){
                varietyNames.add(sitem.value.map { it.name.orEmpty() })
            }
            if (sub.isEmpty()) varietyNames.add(listOf())
        }

        // Keeps the last type whose name equals petData's petType. With no pet loaded nothing
        // matches, and the indices keep their values.
        petTypeNames.forEachIndexed { index, value ->
            val petName = petData.value?.petType
            if (petName == value) {
                petTypeIndex = index
            }
        }

        // A variety match then overrides petTypeIndex with the type that lists the pet's variety.
        // The break leaves only the inner loop, so when two types list the same name the later one
        // wins. For example, a variety found at position 2 of type 1 gives petTypeIndex 1 and
        // varietyIndex 2.
        varietyNames.forEachIndexed { index, item ->
            for ((varietyPos, varietyName) in item.withIndex()) {
                if (petData.value?.variety == varietyName) {
                    petTypeIndex = index
                    varietyIndex = varietyPos
                    break
                }
            }
        }
        // The state holds these same list objects, which the next call clears and refills.
        mutableState.value = GetShowPetTypeListResult(petTypeNames, varietyNames)
    }

    /**
     * Takes two picker indices, which must be valid for petTypeNames and varietyNames. The chosen
     * type and variety are written into petData first. The label shown is then the variety name,
     * or the type name when that type has no varieties; for example, with varietyNames[1] empty,
     * (1, 0) shows petTypeNames[1].
     */
    fun selectPetTypeAndVariety(optionOne: Int, optionTwo: Int) {
        applySelectionToPet(optionOne, optionTwo)
        if (petTypeNames.isNotEmpty()) {
            val varietySelected = varietyNames[optionOne].isNotEmpty()
            selectedTypeName.value = if (varietySelected) {
                varietyNames[optionOne][optionTwo]
            } else {
                petTypeNames[optionOne]
            }
        }
    }

    /**
     * Stores a type and variety given by id and reports whether they could be resolved. If either
     * id is 0 it returns false and stores nothing. Otherwise the three values are stored before
     * the lookup, so they stay set even when false is returned. True needs the type in petTypeMap
     * and a variety list for it in varietyMap.
     */
    fun applyPetTypeSelection(typeId: Int, varietyId: Int, varietyName: String): Boolean {
        return if (typeId == 0 || varietyId == 0) {
            false
        } else {
            this.petTypeId = typeId
            this.varietyId = varietyId
            this.varietyName = varietyName

            if (petTypeMap.isNotEmpty()) {
                // The variety map's keys are strings, so the int is compared there as text, for
                // example 3 as "3".
                val typeMap = petTypeMap.filter { it.value.id == typeId }
                if (typeMap.isNotEmpty()) {
                    val typeVarieties = varietyMap.filter { it.key == typeId.toString() }
                    if (typeVarieties.isNotEmpty()) {
                        // The break leaves only the inner loop. When no variety id matches, the
                        // caller's name is kept and true is still returned; for example, typeId 3
                        // and varietyId 12 search key "3" for a variety whose id is "12".
                        for (v in typeVarieties) {
                            if (v.value.isNotEmpty()) {
                                for (variety in v.value) {
                                    if (variety.id == varietyId.toString()) {
                                        this.varietyName = variety.name.orEmpty()
                                        break
                                    }
                                }
                            }
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Maps picker indices back to ids by name. The type whose name equals petTypeNames[optionsOne]
     * sets petData's type id and name, and nothing is written when petData is null.
     */
    private fun applySelectionToPet(optionsOne: Int, optionTwo: Int) {
        for (ptm in petTypeMap) {
            if (ptm.value.name == petTypeNames[optionsOne]) {
                petData.value?.petTypeID = ptm.value.id.toString()
                petData.value?.petType = ptm.value.name
            }
        }

        for (ptm in varietyMap) {
            // Only the picked type's list (keyed by its id) is searched, so a variety name that
            // another type also has takes the picked type's variety.
            if (ptm.key == petData.value?.petTypeID && ptm.value.isNotEmpty()) {
                // The variety name at [optionsOne][optionTwo] is read only when the type has
                // varieties, so a type with an empty list is never indexed.
                for (variety in ptm.value) {
                    if (variety.name == varietyNames[optionsOne][optionTwo]) {
                        petData.value!!.varietyID = variety.id
                        petData.value!!.variety = variety.name
                        break
                    }
                }
            }
        }

    }

    /**
     * Checks the pet in petData and submits it as a new pet. Matching is copied from
     * matchingLiveData into the pet before any check, so the pet keeps that value even when a
     * check fails. The checks run in order: a non-empty name, then both type and variety ids, then
     * at least one photo for a matching pet, but only when the stored region equals "china". The
     * first check that fails posts its toast and stops.
     */
    fun addNewPet() {
        val d = petData.value ?: return
        d.isMatching = matchingLiveData.value ?: false
        // Certificates are sent as their image tokens; a null list becomes empty.
        val bloodCerts = d.bloodCerts?.map { it.imageToken } ?: listOf()
        val healthCerts = d.healthCerts?.map { it.imageToken } ?: listOf()
        if (d.name.isEmpty()) {
            postToast(R.string.user_profile_press_enter)
            return
        }

        if (d.petTypeID.isNullOrEmpty() || d.varietyID.isNullOrEmpty()) {
            postToast(R.string.please_select_pet_type)
            return
        }

        val descImages = petPhotos.map { it.imageToken }

        if (AppProviders.prefs.region == "china" && d.isMatching && descImages.isEmpty()) {
            postToast(R.string.please_upload_pet_photo)
            return
        }

        // Null text fields are sent as empty strings. Weight, price and the sterilized flag are
        // sent as their toString text, while isMatching and isNeuter keep their own types. This
        // map includes the id, which updatePet leaves out and passes separately.
        val params = hashMapOf<String, Any>(
            "id" to d.id,
            "name" to d.name,
            "petTypeID" to (d.petTypeID ?: ""),
            "petType" to (d.petType ?: ""),
            "varietyID" to (d.varietyID ?: ""),
            "variety" to (d.variety ?: ""),
            "gender" to (d.gender ?: ""),
            "dateOfBirth" to (d.dateOfBirth ?: ""),
            "placeOfBirth" to (d.placeOfBirth ?: ""),
            "profilePictureToken" to (d.profilePictureToken ?: ""),
            "bannerToken" to (d.bannerToken ?: ""),
            "districtID" to (d.districtID ?: ""),
            "weight" to d.weight.toString(),
            "ownerID" to (d.ownerID ?: ""),
            "ownerProfilePicture" to (d.ownerProfilePicture ?: ""),
            "isSterilized" to d.sterilized.toString(),
            "vaccineDate" to (d.vaccineDate ?: ""),
            "dewormingDate" to (d.dewormingDate ?: ""),
            "clothID" to d.cloth.id,
            "isMatching" to d.isMatching,
            "matchingDesc" to d.matchingDesc.orEmpty(),
            "price" to d.price.toString(),
            "isNeuter" to d.isNeuter,
            "pregnancyHistory" to d.pregnancyHistory.orEmpty()
        )
        submitAddPet(params, bloodCerts, healthCerts, descImages)
    }

    /**
     * Uses the same checks and field mapping as addNewPet, but sends the pet's id beside the map
     * and submits through submitUpdatePet.
     */
    fun updatePet() {
        val d = petData.value ?: return
        d.isMatching = matchingLiveData.value ?: false
        val bloodCerts = d.bloodCerts?.map { it.imageToken } ?: listOf()
        val healthCerts = d.healthCerts?.map { it.imageToken } ?: listOf()

        if (d.name.isEmpty()) {
            postToast(R.string.user_profile_press_enter)
            return
        }

        if (d.petTypeID.isNullOrEmpty() || d.varietyID.isNullOrEmpty()) {
            postToast(R.string.please_select_pet_type)
            return
        }

        val descImages = petPhotos.map { it.imageToken }

        if (AppProviders.prefs.region == "china" && d.isMatching && descImages.isEmpty()) {
            postToast(R.string.please_upload_pet_photo)
            return
        }

        val petId = d.id
        val params = hashMapOf<String, Any>(
            "name" to d.name,
            "petTypeID" to (d.petTypeID ?: ""),
            "petType" to (d.petType ?: ""),
            "varietyID" to (d.varietyID ?: ""),
            "variety" to (d.variety ?: ""),
            "gender" to (d.gender ?: ""),
            "dateOfBirth" to (d.dateOfBirth ?: ""),
            "placeOfBirth" to (d.placeOfBirth ?: ""),
            "profilePictureToken" to (d.profilePictureToken ?: ""),
            "bannerToken" to (d.bannerToken ?: ""),
            "districtID" to (d.districtID ?: ""),
            "weight" to d.weight.toString(),
            "ownerID" to (d.ownerID ?: ""),
            "ownerProfilePicture" to (d.ownerProfilePicture ?: ""),
            "isSterilized" to d.sterilized.toString(),
            "vaccineDate" to (d.vaccineDate ?: ""),
            "dewormingDate" to (d.dewormingDate ?: ""),
            "clothID" to d.cloth.id,
            "isMatching" to d.isMatching,
            "matchingDesc" to d.matchingDesc.orEmpty(),
            "price" to d.price.toString(),
            "isNeuter" to d.isNeuter,
            "pregnancyHistory" to d.pregnancyHistory.orEmpty()
        )
        submitUpdatePet(petId, params, bloodCerts, healthCerts, descImages)

    }

    /**
     * Fetches a user's pets and posts GetUserPetsResult. isDeletePetToRefresh is passed through so
     * observers can tell a reload after a delete from a normal load. Errors only show toasts and
     * post no state.
     */
    fun loadUserPets(isDeletePetToRefresh: Boolean, userID: String) {
        petService.getUserPets(userID).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                if (it.message.toString().contains("(No such file or directory)", true)) {
                    // An error whose message contains that text, compared ignoring case, gets the
                    // empty-search toast; every other error gets the network toast.
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = {
                if (it is BaseResponse) {
                    // The stream may emit either one BaseResponse or a Map of results. A single
                    // response with status "success" is cast to PetsResponse.
                    if (it.status == "success") {
                        val response = it as PetsResponse
                        mutableState.value = GetUserPetsResult(isDeletePetToRefresh, response.userID.orEmpty(), response.pets.orEmpty())
                    } else {
                        // The message is compared with "No Authorization" after lowercasing both
                        // in the default locale, so case is ignored.
                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                } else if (it is Map<*, *>){
                    // For a Map, success means at least one BaseResponse value exists and every
                    // one has status "success". Values of other types are skipped, and the first
                    // failing response ends the loop after a possible auth prompt. For example,
                    // [success, fail] gives false, [success, success] gives true, and an empty map
                    // gives false.
                    var success = false
                    for (item in it) {
                        if (item.value !is BaseResponse) {
                            continue
                        }
                        val response = item.value as BaseResponse
                        if (response.status == "success") {
                            success = true
                            continue
                        }
                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        success = false
                        break
                    }
                    if (success) {
                        // The last BaseResponse in iteration order is taken as the PetsResponse
                        // that carries the data.
                        val pet = it.values.last { v -> v is BaseResponse } as PetsResponse
                        mutableState.value = GetUserPetsResult(isDeletePetToRefresh, pet.userID.orEmpty(), pet.pets.orEmpty())
                    }
                }
            })
            .autoClear()
    }

    /**
     * Loads one pet for editing. On success it stores the pet and a copy of it, sets the gender
     * flag and the variety label, rebuilds the picker lists, fills matchingLiveData and posts
     * GetPetInfoResult. Every failure path posts GetPetInfoFail with whatever message is
     * available.
     */
    fun loadPetInfo(petID: String) {
        petService.getPet(petID).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                mutableState.value = GetPetInfoFail(it.message ?: "")
                if (it.message.toString().contains("(No such file or directory)", true)) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = { data ->
                if (data is BaseResponse) {
                    if (data.status == "success") {
                        val response = data as PetResponse
                        // The copy is taken before petData gets the response's own instance, which
                        // later edits change in place; response.pet must be non-null on success.
                        originalPet = response.pet!!.copy()
                        petData.value = response.pet
                        petData.value?.let { pet ->
                            saveSuccessLiveData.value = pet.isMale
                            selectedTypeName.value = pet.variety
                            // Runs after petData is set, because it looks up the pet's type and
                            // variety there.
                            refreshSelectionLists()
                            // isForceMatching only ever forces matching on. When it is false, the
                            // loaded value is used.
                            matchingLiveData.value = if (isForceMatching) isForceMatching else pet.isMatching
                        }
                        mutableState.value = GetPetInfoResult(response)
                    } else {
                        if (data.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        // A failed single response is read as a PetResponse to get its message.
                        val msg = (data as PetResponse).msg ?: ""
                        mutableState.value = GetPetInfoFail(msg)
                    }
                } else if (data is Map<*, *>) {
                    var success = false
                    for (item in data) {
                        if (item.value !is BaseResponse) {
                            continue
                        }
                        val response = item.value as BaseResponse
                        if (response.status == "success") {
                            success = true
                            continue
                        }
                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        success = false
                        break
                    }
                    if (success) {
                        // This uses the same all-success rule as loadUserPets, and the data comes
                        // from the last BaseResponse.
                        val response = data.values.last { v -> v is BaseResponse } as PetResponse
                        originalPet = response.pet!!.copy()
                        petData.value = response.pet
                        petData.value?.let { pet ->
                            saveSuccessLiveData.value = pet.isMale
                            selectedTypeName.value = pet.variety
                            refreshSelectionLists()
                            matchingLiveData.value = if (isForceMatching) isForceMatching else pet.isMatching
                        }
                        mutableState.value = GetPetInfoResult(response)
                    } else {
                        // The message comes from the first response that did not succeed, or is
                        // empty when the map held no such response.
                        val msg = data.values.filterIsInstance<BaseResponse>().firstOrNull { r -> r.status != "success" }?.msg ?: ""
                        mutableState.value = GetPetInfoFail(msg)
                    }
                }
            })
            .autoClear()
    }

    /**
     * Sends a new pet together with its certificate and photo tokens. On success the returned id
     * is written into petData, posted in UploadPetProfileResult and followed by a success toast. A
     * rejected response shows the add-failed toast, while a transport error shows only the error
     * toasts and posts no state.
     */
    private fun submitAddPet(
        params: HashMap<String, Any>,
        bloodCerts: List<String>,
        healthCerts: List<String>,
        descImages: List<String>
    ) {
        petService.createPet(params, bloodCerts, healthCerts, descImages)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                if (it.message.toString().contains("(No such file or directory)", true)) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = {
                if (it is BaseResponse) {
                    if (it.status == "success") {
                        val response = it as CreatePetResponse
                        // petData must still hold a pet here; a null id from the server becomes an
                        // empty string.
                        petData.value!!.id = response.petID.orEmpty()
                        mutableState.value = UploadPetProfileResult(response.petID.orEmpty())
                        postSuccess(R.string.add_success)
                    } else {
                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        postToast(R.string.add_fail)
                    }
                } else if (it is Map<*, *>){
                    var success = false
                    for (item in it) {
                        if (item.value !is BaseResponse) {
                            continue
                        }
                        val response = item.value as BaseResponse
                        if (response.status == "success") {
                            success = true
                            continue
                        }
                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        success = false
                        break
                    }
                    if (success) {
                        val pet = it.values.last { v -> v is BaseResponse } as CreatePetResponse
                        petData.value!!.id = pet.petID.orEmpty()
                        mutableState.value = UploadPetProfileResult(pet.petID.orEmpty())
                        postSuccess(R.string.add_success)
                    } else {
                        postToast(R.string.add_fail)
                    }
                }
            })
            .autoClear()
    }

    /**
     * Works like submitAddPet but for an existing id. Success posts UploadPetProfileResult with
     * that same id; a rejection and a transport error both post UploadPetProfileFail, the
     * rejection with the read_failed text.
     */
    private fun submitUpdatePet(
        petId: String, params: HashMap<String, Any>,
        bloodCerts: List<String>,
        healthCerts: List<String>,
        descImages: List<String>
    ) {
        petService.updatePet(petId, params, bloodCerts, healthCerts, descImages)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                mutableState.value = UploadPetProfileFail(it.message ?: "")
                if (it.message.toString().contains("(No such file or directory)", true)) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = {
                if (it is BaseResponse) {
                    if (it.status == "success") {
                        mutableState.value = UploadPetProfileResult(petId)
                        postSuccess(R.string.modifi_suc)
                    } else {
                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        mutableState.value = UploadPetProfileFail(AppProviders.resourceProvider.getString(R.string.read_failed))
                        postToast(R.string.read_failed)
                    }
                } else if (it is Map<*, *>) {
                    var success = false
                    for (item in it) {
                        if (item.value !is BaseResponse) {
                            continue
                        }
                        val response = item.value as BaseResponse
                        if (response.status == "success") {
                            success = true
                            continue
                        }
                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        success = false
                        break
                    }
                    if (success) {
                        mutableState.value = UploadPetProfileResult(petId)
                        postSuccess(R.string.modifi_suc)
                    } else {
                        mutableState.value = UploadPetProfileFail(AppProviders.resourceProvider.getString(R.string.read_failed))
                        postToast(R.string.read_failed)
                    }
                }
            })
            .autoClear()
    }

    /**
     * Deletes the pet held in petData and does nothing when there is none. Success posts
     * DeletePetResult and reloads the current user's pets with isDeletePetToRefresh set; failures
     * post DeletePetFail.
     */
    fun deletePet() {
        val data = petData.value ?: return
        val petId = data.id ?: return
        petService.deletePet(petId).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                ToastUtils.showLong(it.message ?: "")
                mutableState.value = DeletePetFail(it.message ?: "")
                if (it.message.toString().contains("(No such file or directory)", true)) {
                    // On error the raw message is shown first in a long toast, followed by one of
                    // the two short toasts.
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = {
                if (it is BaseResponse) {
                    if (it.status == "success") {
                        mutableState.value = DeletePetResult(petId)
                        postSuccess(R.string.del_suc)
                        // The reload uses the signed-in user's id from prefs, not the pet's
                        // ownerID.
                        loadUserPets(true, AppProviders.prefs.user.userId.orEmpty())
                    } else {
                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        ToastUtils.showLong(R.string.del_failed)
                        mutableState.value = DeletePetFail(AppProviders.resourceProvider.getString(R.string.del_failed))
                    }
                } else if (it is Map<*, *>) {
                    var success = false
                    for (item in it) {
                        if (item.value !is BaseResponse) {
                            continue
                        }
                        val response = item.value as BaseResponse
                        if (response.status == "success") {
                            success = true
                            continue
                        }
                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }
                        success = false
                        break
                    }
                    if (success) {
                        mutableState.value = DeletePetResult(petId)
                        postSuccess(R.string.del_suc)
                        loadUserPets(true, AppProviders.prefs.user.userId.orEmpty())
                    } else {
                        ToastUtils.showLong(R.string.del_failed)
                        mutableState.value = DeletePetFail(AppProviders.resourceProvider.getString(R.string.del_failed))
                    }
                }
            })
            .autoClear()
    }

    /**
     * Tells whether leaving the screen would drop edits. A new pet is compared with blank defaults
     * and an existing one with originalPet; with no pet loaded it returns false.
     */
    fun hasUnsavedChanges(): Boolean {
        val data = petData.value ?: return false
        if (isNewPet) {
            // A picture counts only when both profilePicture and its token are non-empty.
            if (data.profilePicture.isNotEmpty() && (data.profilePictureToken ?: "").isNotEmpty()) {
                return true
            }
            data.name.run {
                if (isNotBlank()) {
                    return true
                }
            }
            // Gender "M" is treated as the untouched value, so only some other non-empty gender
            // counts.
            if (!data.gender.isNullOrEmpty() && data.gender != "M") {
                return true
            }
            if (!data.variety.isNullOrEmpty() || !data.varietyID.isNullOrEmpty()) {
                return true
            }
            // With matching on in both the pet and matchingLiveData, this returns false before the
            // photo check, so photos alone do not count then. For example, isMatching true, live
            // value true and two photos give false, while a live value of false with the same
            // photos gives true from the next check.
            if (data.isMatching == matchingLiveData.value && matchingLiveData.value == true) {
                return false
            }
            if (data.isMatching != matchingLiveData.value) {
                return true
            }
            if (petPhotos.size > 0) {
                return true
            }
        } else {
            // The picture counts as changed only when both the picture and its token differ.
            if (originalPet.profilePicture != data.profilePicture && originalPet.profilePictureToken != data.profilePictureToken) {
                return true
            }
            if (originalPet.name != data.name) {
                return true
            }
            if (originalPet.gender != data.gender) {
                return true
            }
            // The type is compared by id and the variety by name.
            if (originalPet.variety != data.variety || originalPet.petTypeID != data.petTypeID) {
                return true
            }
            if (originalPet.isMatching != matchingLiveData.value) {
                return true
            }
            // Photos count as unchanged when the counts are equal and every original token is
            // still present, in any order; a null original list counts as changed. For example,
            // original tokens [a, b] against current [b, a] give no change, while [a, b] against
            // [a, c] give a change.
            if (originalPet.descImages != null && originalPet.descImages!!.size == petPhotos.size) {
                originalPet.descImages?.forEach { pic ->
                    petPhotos.find { it.imageToken == pic.imageToken } ?: return true
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * These are the states that the methods above post to mutableState. GetShowPetTypeListResult
     * carries the parallel picker lists, and GetUserPetsResult carries the flag passed to
     * loadUserPets.
     */
    data class GetPetInfoResult(var data: PetResponse) : ToastState()
    data class GetPetInfoFail(val msg: String) : ToastState()
    data class UploadPetProfileResult(val petID: String): ToastState()
    data class UploadPetProfileFail(val msg: String): ToastState()
    data class GetShowPetTypeListResult(val mShowPetTypeList: List<String>, val mShowVarietyList: List<List<String>>): ToastState()
    data class GetUserPetsResult(val isDeletePetToRefresh: Boolean, val userID: String, val pets: List<Pet>): ToastState()
    data class DeletePetResult(val petID: String): ToastState()
    data class DeletePetFail(val msg: String): ToastState()
}
