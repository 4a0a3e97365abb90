/*
 * Lets the user choose a gender and a pet type for matching, stores that choice in the app
 * preferences and then opens PetMatchingFragment in place of this page. A location banner
 * (gpsLayout) is shown unless location permission is granted and GPS is on. Its button asks for
 * permission and then either takes a location fix or sends the user to the system location
 * settings. When the user comes back from settings, onVisible retries the fix. Each successful fix
 * posts a ShareModel event, and onEvent hides the banner when that event arrives.
 */
package com.calsatra.ui.matching

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.UserMatchingPetType
import com.calsatra.databinding.ActivityPetMatchingTypeBinding
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.owohim.event.ShareModel
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.LocationUtils
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.PermissionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PetMatchingTypeFragment : OwohFragment<ActivityPetMatchingTypeBinding, PetMatchingVM>(),
    View.OnClickListener {
    /**
     * Selected gender; true is saved as "M" and false as "F" when the user continues to matching.
     */
    private var isMale: Boolean = true
    /**
     * refreshSelection highlights an icon only for these exact strings, so any other value leaves
     * the type icons unchanged.
     */
    private var petType: String = "DOG" // DOG, CAT, OTHER

    /**
     * Set just before opening location settings and read once in onVisible, so that the location
     * retry runs only after that round trip.
     */
    private var waitingForLocation: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatsManager.trackBeginPage(owohActivity, this)
        // 4: location permission
        if (PermissionHelper.hasPermission(App.getAppContext(), 4) && LocationUtils.isGpsEnabled()) {
            // Nothing is missing, so the banner stays hidden and its button is never wired up.
            binding.gpsLayout.visibility = View.GONE
        } else {
            binding.gpsLayout.visibility = View.VISIBLE
            binding.gpsButton.setOnClickListener {
                context?.let { ctx ->
                    PermissionHelper.checkAndRequest(
                        ctx,
                        4, object : PermissionHelper.PermissionListener {
                            override fun onGranted() {
                                super.onGranted()
                                // Permission alone is not enough: a fix is only attempted when GPS
                                // is also on.
                                if (LocationUtils.isGpsEnabled()) {
                                    // The located value is ignored; a successful callback only
                                    // hides the banner and broadcasts ShareModel.
                                    LocationUtils.locate { _ ->
                                        binding.gpsLayout.visibility = View.GONE
                                        // onEvent below handles this same event by hiding the
                                        // banner again.
                                        EventBus.getDefault().post(ShareModel())
                                    }
                                } else {
                                    // GPS is off, so the dialog's positive button leads to the
                                    // system location settings.
                                    OwohDialog().showDialog(
                                        getString(R.string.location_error1),
                                        positiveListener = View.OnClickListener {
                                            // Raised before leaving the app so that onVisible
                                            // knows to retry the fix on return.
                                            waitingForLocation = true
                                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                            // The activity result is not handled here; the retry
                                            // happens through waitingForLocation in onVisible.
                                            startActivityForResult(intent, 100)
                                        }
                                    )?.show(owohActivity)
                                }

                            }
                        })
                }
            }
        }

        // Registers the views that onClick handles.
        prepareViews()
        // Paints the initial defaults (male, DOG) onto the icons.
        refreshSelection()
    }

    override fun onVisible() {
        super.onVisible()
        // The flag is cleared before locating, so later visibility changes do not start another
        // fix.
        if (waitingForLocation) {
            waitingForLocation = false
            LocationUtils.locate { _ ->
                binding.gpsLayout.visibility = View.GONE
                EventBus.getDefault().post(ShareModel())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page tracking that was opened with trackBeginPage in onViewCreated.
        StatsManager.trackEndPage(context!!, this)
    }

    /**
     * Gender icons are mutually exclusive through the flag and its negation; type icons through
     * the three branches.
     */
    private fun refreshSelection() {
        binding.ivGenderBoy.isSelected = this.isMale
        binding.ivGenderGirl.isSelected = !this.isMale
        when (this.petType) {
            "DOG" -> {
                binding.ivTypeDog.isSelected = true
                binding.ivTypeCat.isSelected = false
                binding.ivTypeOther.isSelected = false
            }
            "CAT" -> {
                binding.ivTypeDog.isSelected = false
                binding.ivTypeCat.isSelected = true
                binding.ivTypeOther.isSelected = false
            }
            "OTHER" -> {
                binding.ivTypeDog.isSelected = false
                binding.ivTypeCat.isSelected = false
                binding.ivTypeOther.isSelected = true
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pet_matching_type

    override val isImmersive: Boolean get() = false

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Each selection branch changes one field and then repaints all icons from state.
        when (v?.id) {
            R.id.iv_gender_boy -> {
                isMale = true
                refreshSelection()
            }
            R.id.iv_gender_girl -> {
                isMale = false
                refreshSelection()
            }
            R.id.iv_type_dog -> {
                petType = "DOG"
                refreshSelection()
            }
            R.id.iv_type_cat -> {
                petType = "CAT"
                refreshSelection()
            }
            R.id.iv_type_other -> {
                petType = "OTHER"
                refreshSelection()
            }
            R.id.btn_to_matching -> {
                // Stores gender, type and 1; for example, a female cat is saved as ("F", "CAT",
                // 1).
                AppProviders.getPrefs().saveUserMatchingType = (UserMatchingPetType(
                        when (this.isMale) {
                            true -> "M"
                            false -> "F"
                        },
                        petType,
                        1
                ))
                // The matching screen is started first, then this page is closed.
                PageRouter.startFragment(PetMatchingFragment::class.java, OwohDto())
                finishPage()
            }
            // The bar's left icon, registered in prepareViews, closes the page without saving.
            R.id.left_iv_1 -> {
                finishPage()
            }
        }
    }

    private fun prepareViews() {
        setOnClickListeners(
                binding.barView.binding.leftIv1,
                binding.ivGenderBoy,
                binding.ivGenderGirl,
                binding.ivTypeDog,
                binding.ivTypeCat,
                binding.ivTypeOther,
                binding.btnToMatching
        )
    }

    /**
     * Hides the banner whenever any ShareModel arrives, whatever its contents.
     */
    @Subscribe
    fun onEvent(event: ShareModel) {
        binding.gpsLayout.visibility = View.GONE
    }
}
