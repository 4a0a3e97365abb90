/*
 * Drives the first page of creating or editing an event by filling one lazily built Event from
 * pickers, popups and text fields, then handing it to NewOrEditEventStep2. Taps reach onClick,
 * which either opens a popup directly (city, times, topics) or asks CircleVM to publish data.
 * Results from PublishVM and CircleVM come back through observeViewModel into onPicked. A cover
 * goes out to the image picker under request code 110, is compressed, uploaded, and its URL stored
 * on the event; step 2 runs under code 100, and its answer is merged back in onFragmentResult.
 */
package com.calsatra.ui.event.create

import com.calsatra.ui.basenew.OwohFragmentStateObserver
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsatra.R
import com.calsatra.camera.CompressCallback
import com.calsatra.camera.CompressUtil
import com.calsatra.databinding.NewOrEditEventStep1Binding
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.PublishVM
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.popwindow.IntHolder
import com.calsatra.ui.basenew.popwindow.PopupLayoutState
import com.calsatra.ui.basenew.popwindow.SaveCitySelect
import com.calsatra.ui.basenew.popwindow.SelectCityPop
import com.calsatra.ui.basenew.popwindow.SelectEventGroupPop
import com.calsatra.ui.basenew.popwindow.SelectPetTypePop
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.popwindow.SelectTimePop
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.GroupBo
import com.calsatra.ui.event.HashTagBo
import com.calsatra.ui.event.Topic
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.binding.PermissionHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NewOrEditEventStep1 : OwohFragment<NewOrEditEventStep1Binding, EventVM>(), View.OnClickListener {

  /**
   * Chosen times in milliseconds; they stay 0 until a time popup reports, and they are read only
   * by validate when Next is tapped.
   */
  private var startTimeMillis = 0L
  private var endTimeMillis = 0L

  private val topicPop by lazy {
    CommentInputPopup().setup(owohActivity, R.layout.pop_select_event_topic, -1, 500)
  }

  /**
   * Set to false when step 2 is launched and back to true on every onResume; a cover result is
   * applied only while it is true.
   */
  private var needsRefresh = true
  /**
   * Cached group list: the first tap on eventGroupLl loads it through loadCircles, and later taps
   * republish this copy instead of loading again.
   */
  private val eventGroups: MutableList<GroupBo> = arrayListOf()
  /**
   * These holders outlive the popups: each tap builds a new popup but passes it the same holder
   * object.
   */
  private val cityPickerInfo = SaveCitySelect()
  private val startTimeRange = PopupLayoutState()
  private val endTimeRange = PopupLayoutState()
  private val timePickerState = IntHolder()

  override fun getLayoutId(): Int = R.layout.new_or_edit_event_step1
  private val eventBo by lazy { Event() }
  private val publishVm by lazy { getViewModel<PublishVM>() }
  private val circleVm by lazy { getViewModel<CircleVM>() }
  private val selectedMembers: MutableList<HashTagBo> = arrayListOf()

  /**
   * Renders each selected topic as a plain TextView in flowLayout; the adapter reads
   * selectedMembers directly, so that list must be changed before notifyDataChanged.
   */
  private val tagAdapter by lazy {
    object : TagAdapter<HashTagBo>(selectedMembers) {
      override fun getView(parent: FlowLayout, position: Int, t: HashTagBo): View {
        val tagView = TextView(parent.context)
        tagView.text = t.hashtag
        return tagView
      }
    }
  }
  override fun observeViewModel(vm: EventVM) {

    // Both view models feed the same handler, so onPicked must tell their results apart by type.
    publishVm.stateLiveData.observe(viewLifecycleOwner, OwohFragmentStateObserver(this) { onPicked(it) })
    circleVm.stateLiveData.observe(viewLifecycleOwner, OwohFragmentStateObserver(this) { onPicked(it) })
  }

  /** The uploaded cover, the topics found for the topic popup, and the group and pet type lists the taps on eventGroupLl and petTypeLl asked for. */
  private fun onPicked(state: ToastState) {
    when (state) {
      is PublishVM.UpLoadResult2 -> eventBo.coverImg = state.url
      // The topics the popup opened by R.id.add searched for (updateEventTopics had no caller).
      is CircleVM.GetHashTagListResult -> topicPop.updateEventTopics(state.isRef, state.list)
      is CircleVM.GetEventGroupListSuccess -> {
        // The identity check matters if the published list is this cache object itself: clear
        // would empty it before addAll, leaving no groups.
        if (state.list !== eventGroups) { eventGroups.clear(); eventGroups.addAll(state.list) }
        // The first row (null) is a new group, which the event's release names after its title.
        SelectEventGroupPop(owohActivity).showEventGroups(binding.root, eventGroups) { group ->
          eventBo.groupChatId = group?.groupId ?: "0"
          eventBo.groupChatName = group?.name ?: getString(R.string.create_new_group_chat_for_this_group)
          binding.eventGroup.text = eventBo.groupChatName
        }
      }
      is CircleVM.GetMyEventListSuccess -> SelectPetTypePop(owohActivity).showPetTypes(binding.root, state.list, timePickerState) {
        eventBo.petType = it.id.toString()
        eventBo.petName = it.name // the name the event pages show for the type (petDisplayName)
        binding.petType.text = it.name
      }
    }
  }

  private var canPickImage = true
  override fun onClick(v: View?) {
    when (v?.id) {
      // Next copies the text field and topic list into the event at tap time, not as they are
      // edited.
      R.id.next -> {
        if (binding.cbPeopleNoLimit.isChecked) {
          eventBo.maxPeople = 0
        } else {
          // maxPeople is 0 both when the no-limit box is checked and when the field is left empty.
          eventBo.maxPeople = if (binding.maxPeople.text.isEmpty()) 0 else binding.maxPeople.text.toString().toInt()
        }
        eventBo.topicArr?.clear()
        // Topic ids are stored as strings on HashTagBo and converted here, so each must be a
        // numeric string.
        eventBo.topicArr?.addAll(selectedMembers.map { Topic(it.id.toInt(), it.hashtag) })
        // Step 2 opens only if validate accepts the event and both times; on rejection nothing is
        // launched and needsRefresh is unchanged.
        if (eventBo.validate(startTimeMillis, endTimeMillis)) {
          PageRouter.launchFragmentForResult(owohActivity,
              NewOrEditEventStep2::class.java, OwohDto().also {
            it.eventBo = eventBo
          }, 100)
          needsRefresh = false
        }
      }
      R.id.cover -> {
        PermissionHelper.checkAndRequest(owohActivity, 1, object : PermissionHelper.PermissionListener {
          override fun onGranted() {
            super.onGranted()
            // canPickImage blocks a second picker while one is open; it is set true again only in
            // onFragmentResult.
            if (!canPickImage) return
            canPickImage = false
            // The picker singleton is configured before launch: one image, cropped to 16:9,
            // matching the 128×72 dp cover size set when the result returns.
            ImagePicker.getInstance().setSize(16, 9).setMultiple(false).setMaxCount(1).setCrop(true).start()
            PageRouter.launchFragmentForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().also {
              it.pageFrom = "EVENT"
            }, 110)
          }

          override fun onDenied() {
            super.onDenied()
          }
        })
      }
      R.id.hostLl -> {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owohActivity)
        val cityPop = SelectCityPop(owohActivity)
        cityPop.showCityPicker(binding.root, cityPickerInfo) { showCity, currentCity ->
          binding.host.text = showCity
          eventBo.cityLocal = showCity
          eventBo.city = currentCity
        }
      }
      R.id.startTimeLl -> {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owohActivity)
        val cityPop = SelectTimePop(owohActivity)
        // The start picker gets an extra numeric argument that the end picker does not; both store
        // the millis for validation and the formatted string on the event.
        cityPop.show(binding.root, R.string.start_time, startTimeRange, 3153600000L) { millis, timeStr ->
          startTimeMillis = millis
          eventBo.startTime = timeStr
          binding.startTime.text = timeStr
        }
      }
      R.id.endTimeLl -> {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owohActivity)
        val cityPop = SelectTimePop(owohActivity)
        cityPop.show(binding.root, R.string.end_time, endTimeRange) { millis, timeStr ->
          endTimeMillis = millis
          eventBo.endTime = timeStr
          binding.endTime.text = timeStr
        }
      }
      R.id.eventGroupLl -> {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owohActivity)
        // On later taps, republishing the cache still ends in GetEventGroupListSuccess, so
        // onPicked shows the group popup either way.
        if (eventGroups.size > 0) {
          circleVm.publishEventGroups(eventGroups)
        } else {
          circleVm.loadCircles()
        }
      }
      R.id.add -> {
        topicPop.showEventTopicPopup(binding.root, circleVm, selectedMembers, object: ItemClickListener<HashTagBo> {
          override fun onItemClick(v: View, t: HashTagBo, position: Int) {
            topicPop.dismiss()
            // Topics with an empty id are dropped; the popup is still dismissed.
            if (t.id.isNotEmpty()) {
              selectedMembers.add(t)
              tagAdapter.notifyDataChanged()
            }
          }

        }, pageTag)
      }
      R.id.petTypeLl -> {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owohActivity)
        // The pet type list also arrives through onPicked, as GetMyEventListSuccess.
        circleVm.publishPetTypes()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.data = eventBo
    binding.next.setOnClickListener(this)
    binding.cover.setOnClickListener(this)
    binding.hostLl.setOnClickListener(this)
    binding.startTimeLl.setOnClickListener(this)
    binding.endTimeLl.setOnClickListener(this)
    binding.eventGroupLl.setOnClickListener(this)
    binding.petTypeLl.setOnClickListener(this)
    binding.topicGroup.setOnClickListener(this)
    binding.add.setOnClickListener(this)
    // With no time limit, both time rows are hidden and made unclickable, and isTime records the
    // opposite of the box.
    binding.cbTimeNoLimit.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        binding.startTimeLl.isClickable = false
        binding.endTimeLl.isClickable = false
        binding.startTimeLl.visibility = View.GONE
        binding.endTimeLl.visibility = View.GONE
      } else {
        binding.startTimeLl.isClickable = true
        binding.endTimeLl.isClickable = true
        binding.startTimeLl.visibility = View.VISIBLE
        binding.endTimeLl.visibility = View.VISIBLE
      }
      eventBo.isTime = !isChecked
    }
    // This listener only toggles the row; maxPeople is worked out from the box when Next is
    // tapped.
    binding.cbPeopleNoLimit.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        binding.peopleNumLl.visibility = View.GONE
      } else {
        binding.peopleNumLl.visibility = View.VISIBLE
      }
    }

    binding.flowLayout.adapter = tagAdapter
  }

  override fun onResume() {
    // Page time is tracked before super.onResume and before super.onPause; a missing dto.button is
    // sent as an empty string.
    StatsManager.trackPageDuration(owohActivity, this, true, mapOf("BUTTON" to dto.button.orEmpty()))
    super.onResume()
    needsRefresh = true
  }

  override fun onPause() {
    StatsManager.trackPageDuration(owohActivity, this, false, mapOf("BUTTON" to dto.button.orEmpty()))
    super.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onFragmentResult(requestCode, resultCode, data)
    // canPickImage is cleared here for every result code and request code, including
    // cancellations, so the cover can be picked again.
    canPickImage = true
    when(resultCode) {
      RESULT_OK -> {
        when(requestCode) {
          // Request 110 is the image picker launched from the cover tap.
          110 -> {
            val mediaBundle = data?.getBundleExtra("media_bundle")
            val onMediaSeleted = mediaBundle?.getSerializable("media_data") as ImageList
            if (needsRefresh) {
              onMediaSeleted.images?.let { list ->
                binding.cover.layoutParams = LinearLayout.LayoutParams(
                    com.blankj.utilcode.util.SizeUtils.dp2px(128F), com.blankj.utilcode.util.SizeUtils.dp2px(72F))
                if (list.size > 0) {
                  // A non-empty bucketName is used in place of path; for example, a null
                  // bucketName with path "/a.jpg" gives "/a.jpg".
                  var coverPath = if (list[0].bucketName.isNullOrEmpty()) {
                    list[0].path
                  } else {
                    list[0].bucketName
                  }
                  // The local file is shown at once; the upload runs separately and stores its URL
                  // through onPicked.
                  ImageBindingAdapters.loadQuickImage(binding.cover, coverPath)
                  if (!coverPath.isNullOrEmpty()) {
                    coverPath?.let {
                      compressAndSetCover(it)
                    }
                  }
                }
              }
            }
          }
          // Request 100 is step 2: with data, attention and content are copied back onto this
          // event; a RESULT_OK with no data finishes this page.
          100 -> {
            if (data != null) {
              val bo = data.getSerializableExtra("bo") as Event
              eventBo.attention = bo.attention
              // The event's content list is cleared and refilled rather than replaced, so the
              // event keeps its own list object.
              eventBo.content?.clear()
              bo.content?.let {
                eventBo.content?.addAll(it)
              }
            } else {
              finishPage()
            }
          }
        }
      }
    }
  }

  /**
   * Either callback ends in an upload: the compressed file on success, or the original path on
   * error.
   */
  private fun compressAndSetCover(path: String) {
    CompressUtil(owohActivity).compress(path, object : CompressCallback {
      override fun onSuccess(newFilePath: String) {
        savePublishText(newFilePath)
      }

      override fun onError(e: Throwable?) {
        savePublishText(path)
      }
    })
  }

  private fun savePublishText(path: String) {
    publishVm.uploadImagePath(path)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
