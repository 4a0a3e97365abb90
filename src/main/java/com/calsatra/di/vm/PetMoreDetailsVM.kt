/*
 * Backs a pet details editing form: LiveData fields hold the form values, and the Pet inside
 * petDetails is the working copy they are written into. updateNote turns a province and city pick
 * into a districtID and a place-of-birth label, using district and name lists inherited from
 * PersonalAndPetCommonVM. syncPetFromForm copies the remaining form values into the working copy.
 * hasUnsavedChanges calls it before comparing that copy with the pet baseline, which must be set
 * first.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.model.MatchingImage
import com.calsatra.model.Pet
import com.calsatra.response.ImageResponse
import com.calsatra.util.rx.SchedulerProvider

class PetMoreDetailsVM(
    postService: com.calsatra.api3.PostApi,
    petService: com.calsatra.api3.PetApi,
    generalService: com.calsatra.api3.CommonApi,
    schedulerProvider: SchedulerProvider) : PersonalAndPetCommonVM(
    postService, generalService,
    petService, schedulerProvider
) {
    private var editing = false
    private val postService: PostApi = postService
    private val petService: PetApi = petService
    private val generalService: com.calsatra.api3.CommonApi = generalService
    private val schedulerProvider: SchedulerProvider = schedulerProvider
    val petDetails = MutableLiveData<Pet>()
    val age = MutableLiveData<String>()
    val hasBreed = MutableLiveData<Boolean>()
    val breed = MutableLiveData<String>()
    val hasColor = MutableLiveData<Boolean>()
    val color = MutableLiveData<String>()
    val weight = MutableLiveData<String>()
    val hasWeight = MutableLiveData<Boolean>()
    var primaryTag = MutableLiveData<ImageResponse>()
    var secondaryTag = MutableLiveData<ImageResponse>()
    val neutered = MutableLiveData<Boolean>()
    val vaccinated = MutableLiveData<Boolean>()

    /**
     * Baseline for hasUnsavedChanges, compared field by field with petDetails' value.
     */
    var pet = Pet()
    val note = MutableLiveData<String>()
    val customMode = MutableLiveData<Boolean>()
    fun setEditing(isEditing: Boolean) {
        editing = isEditing
    }

    /**
     * provinceIndex must be valid for provinceNames, cityNames and the district lists; cityIndex
     * is read only when the province has cities. Example: province A with cities [B, C] and
     * cityIndex 1 gives A-C, while a province with no cities gives A. The label is then copied
     * into placeOfBirth.
     */
    fun updateNote(provinceIndex: Int, cityIndex: Int) {
        applyDistrictSelection(provinceIndex, cityIndex)
        note.value = if (cityNames[provinceIndex].isEmpty()) {
            provinceNames[provinceIndex]
        } else {
            provinceNames[provinceIndex] + "-" + cityNames[provinceIndex][cityIndex]
        }
        petDetails.value?.placeOfBirth = note.value
    }

    private fun applyDistrictSelection(provinceIndex: Int, cityIndex: Int) {
        // customMode true reads chinaDistricts, otherwise overseasDistricts. The label in
        // updateNote comes from provinceNames and cityNames, so those must be built from the same
        // list for the id and the text to agree. A province without children stores its own id.
        petDetails.value?.districtID = if (customMode.value == true) {
            if (chinaDistricts[provinceIndex].children.isEmpty()) {
                chinaDistricts[provinceIndex].id
            } else {
                chinaDistricts[provinceIndex].children[cityIndex].id
            }
        } else {
            if (overseasDistricts[provinceIndex].children.isEmpty()) {
                overseasDistricts[provinceIndex].id
            } else {
                overseasDistricts[provinceIndex].children[cityIndex].id
            }
        }
    }

    fun syncPetFromForm() {
        petDetails.value?.apply {
            isNeuter = hasWeight.value ?: false
            // Blank or null age text stores 0.0f; any other text goes through toFloat, which
            // throws NumberFormatException if it is not a number.
            weight = if (this@PetMoreDetailsVM.age.value.isNullOrBlank()) 0.0f else this@PetMoreDetailsVM.age.value!!.toFloat()
            // The certificate lists are always replaced: a tag with a non-empty imageToken becomes
            // a one-element list, and a missing tag or empty token gives an empty one.
            val bloodList = ArrayList<MatchingImage>()
            primaryTag.value?.let { tag ->
                if (!tag.imageToken.isNullOrEmpty()) {
                    val image = MatchingImage()
                    image.imageToken = tag.imageToken
                    image.url = tag.url
                    image.thumbnailURL = tag.thumbnailURL
                    bloodList.add(image)
                }
            }
            bloodCerts = bloodList

            val healthList = ArrayList<MatchingImage>()
            secondaryTag.value?.let { tag ->
                if (!tag.imageToken.isNullOrEmpty()) {
                    val image = MatchingImage()
                    image.imageToken = tag.imageToken
                    image.url = tag.url
                    image.thumbnailURL = tag.thumbnailURL
                    healthList.add(image)
                }
            }
            healthCerts = healthList
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // Syncing first means this check also writes the form values into petDetails as a side
        // effect.
        syncPetFromForm()
        // Checks run in order and the first difference returns true; a null petDetails value skips
        // them all and yields false.
        petDetails.value?.apply {
            // sync date of birth
            if (pet.dateOfBirth != this.dateOfBirth) {
                return true
            }
            // sync district id
            if (pet.districtID != this.districtID) {
                return true
            }
            // sync weight
            if (pet.weight != this.weight) {
                return true
            }

            // sync date of vaccine
            if (pet.vaccineDate != this.vaccineDate) {
                return true
            }

            // sync date of de-worming
            if (pet.dewormingDate != this.dewormingDate) {
                return true
            }

            // sync neutered boolean
            if (pet.sterilized != this.sterilized) {
                return true
            }


            // sync matching description
            if (pet.matchingDesc != this.matchingDesc) {
                return true
            }

            // sync pregnancy history
            if (pet.pregnancyHistory != this.pregnancyHistory) {
                return true
            }

            // Compared with the raw hasWeight value, not the copy syncPetFromForm stored.
            if (pet.isNeuter != hasWeight.value) {
                return true
            }

            // blood certificates
            if (pet.bloodCerts.isNullOrEmpty()) {
                if (!primaryTag.value?.imageToken.isNullOrEmpty()) {
                    return true
                }
            }
            pet.bloodCerts?.let { certs ->
                if (certs.size > 0) certs[0]?.let { cert ->
                    if (cert.imageToken != primaryTag.value?.imageToken) {
                        return true
                    }
                }
            }

            // health certificates
            if (pet.healthCerts.isNullOrEmpty()) {
                if (!secondaryTag.value?.imageToken.isNullOrEmpty()) {
                    return true
                }
            }
            pet.healthCerts?.let { certs ->
                if (certs.size > 0) certs[0]?.let { cert ->
                    if (cert.imageToken != secondaryTag.value?.imageToken) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
