/*
 * A post composer: the user writes text, adds up to nine images or one video, picks a pet
 * identity, topics, friend mentions, a location and a visibility, then publishes through
 * PublishVM. Media comes from the image picker (request 110) or from dto.mediaPaths and goes to
 * the view model for compression. Compression and upload results come back through the single
 * stateLiveData observer, which fills selectedMedia and selectedPaths. Publish sends those upload
 * tokens. selectedMedia and pets are the same list instances the adapters display, so each change
 * to them is followed by a notify call. onViewCreated creates both adapters before it starts
 * loading pets or compressing media, because the observer uses them.
 */
package com.calsatra.ui.post.create

import com.blankj.utilcode.util.KeyboardUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityPublish2Binding
import com.calsatra.databinding.ItemFlowTagBinding
import com.calsatra.databinding.PhotoFooterViewBinding
import com.calsatra.di.vm.PublishVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.MediaFile
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.imagepicker.util.MediaUtils
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.model.Pet
import com.calsatra.owohim.business.chat.tools.media.ChatViewVideoFragment
import com.calsatra.owohim.business.chat.views.CompressLoadingDialog
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.nearby.SearchLocationActivity
import com.calsatra.ui.post.create.adapter.PublishIdentifyAdapter
import com.calsatra.ui.post.create.adapter.PublishImageAdapter
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class PublishFragment : OwohFragment<ActivityPublish2Binding, PublishVM>(), View.OnClickListener {

    /**
     * Set to "oimage" after an image upload, "ovideo" after a video upload and null after any
     * successful delete. It is passed to publishPost and picks the stats label.
     */
    private var mediaType: String? = null
    /**
     * Id of the chosen pet, sent as the post's topic; null while the user's own entry at position
     * 0 is chosen.
     */
    private var topic: String? = null

    /**
     * The same list object is handed to PublishImageAdapter, so changes here appear only after
     * notifyDataSetChanged. It is kept sorted by count.
     */
    private var selectedMedia: MutableList<UploadItem> = mutableListOf()
    private var pets: MutableList<Pet> = mutableListOf()
    /**
     * Upload tokens sent with the post. After each image upload they are rebuilt from
     * selectedMedia in its sorted order. After a video upload they hold only the video's token.
     */
    private var selectedPaths = ArrayList<String>()
    /**
     * Filled with the userId of each friend picked for a mention and passed to publishPost.
     * Picking the same friend twice adds the id twice.
     */
    private var selectedHashTagIds = ArrayList<String>()
    /**
     * Entries have the form "#tag " and new ones go to the front. The list backs topicAdapter and
     * is appended to the post text on publish.
     */
    private val topics: MutableList<String> = mutableListOf()
    private lateinit var photoAdapter: PublishImageAdapter
    /**
     * Location stays at 0.0, 0.0 and an empty name until a location result (request 101) arrives.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    private var locationName: String? = ""
    /**
     * Either "public" or "private", toggled by btnL, whose selected state starts true in
     * initPhotoList to match.
     */
    private var visibility: String ="public"
    private var compressDialog: CompressLoadingDialog? = null
    /**
     * Progress is counted in percent points. Each file is worth 100, compressedSize sums the
     * points reported so far, and completedCompressCount counts finished files.
     */
    private var totalCompressCount = 0
    private var compressedSize = 0
    private var completedCompressCount = 0
    /**
     * Holds 18 entries, matching the 0..17 range that randomEmoji draws from.
     */
    private val emojiCodePoints = arrayOf(
            0x1F63B, 0x1F648, 0x1F436, 0x1F98A, 0x1F431, 0x1F981,
            0x1F42F, 0x1F434, 0x1F984, 0x1F42E, 0x1F437, 0x1F439,
            0x1F430, 0x1F43B, 0x1F428, 0x1F43C, 0x1F438, 0x1F42C
    )
    lateinit var identifyAdapter: PublishIdentifyAdapter
    private val shareVm : ShareVM by viewModel()



    override fun getLayoutId(): Int {
        return R.layout.activity_publish_2
    }

    /**
     * A single observer turns every view-model state into UI changes and list updates. A null
     * state does nothing.
     */
    override fun bindViewModel(vm: PublishVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                null -> {
                }
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    // DismissToastState shows the loading indicator and IdleToastState hides it.
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is PublishVM.PetDataResult -> {
                    // The loaded pets are appended, then an entry with id "-1" built from the
                    // user's own name and picture is put at index 0. Position 0 in the pet list
                    // therefore stands for posting as the user, which initPetList relies on.
                    if (it.result != null) {
                        pets.addAll(it.result)
                        pets.add(
                                0, Pet(
                                id = "-1",
                                name = AppProviders.prefs.user.name,
                                profilePicture = AppProviders.prefs.user.profilePicture
                        ))
                        identifyAdapter.notifyDataSetChanged()
                    }

                }
                is PublishVM.CompressPicResult -> {
                    // A result with no file but a message means compression failed, so only the
                    // message is shown. Otherwise the compressed file goes to upload along with
                    // its index and source MediaFile.
                    if (it.file == null && it.str != null) {
                        ToastUtils.showShort(it.str!!)
                    } else {
                        vm.uploadImageFile(it.file!!, it.index, it.mediaFile)
                    }
                }
                is PublishVM.CompressVideoResult -> {
                    // Each video contributes 100 points in total. Type 1 adds the step from
                    // currentPercent to percent. Type 0 adds the remainder, finishes the item and
                    // uploads it. Type -2 adds the remainder and finishes without uploading. Type
                    // -1 adds a full 100 and finishes. Example with two videos: reports of 30
                    // (from 0) and 70 (from 30) give compressedSize 70, success from 70 adds 30 to
                    // make 100, and the dialog shows 100/200, or 50%.
                    when (it.type) {
                        -1 -> {
                            updateCompressProgress(100)
                            onCompressItemDone()
                        }
                        0 -> {
                            updateCompressProgress(100 - it.currentPercent!!)
                            onCompressItemDone()
                            vm.uploadVideoFile(File(it.path), it.mediaFile)
                        }
                        1 -> {
                            updateCompressProgress(it.percent!! - it.currentPercent!!)
                        }
                        -2 -> {
                            updateCompressProgress(100 - it.currentPercent!!)
                            onCompressItemDone()
                        }
                        else -> {

                        }
                    }
                }
                is PublishVM.UpLoadResult -> {
                    // Runs on every upload result, image or video.
                    FirstEnterGuide.showGuide(owohActivity, "PUBLISH_FIRST_ENTER")
                    val imgToken = it.imgToken
                    when (it.type) {
                        // Image upload: the picture row replaces both video layouts.
                        10010 -> {
                            binding.picRv.visibility = View.VISIBLE
                            binding.videoVertical.root.visibility = View.GONE
                            binding.videoHorizontal.root.visibility = View.GONE

                            selectedMedia.add(UploadItem(it.file, imgToken, it.index, it.mediaFile))
                            // At nine images the add footer is removed, so nothing more can be
                            // picked; the delete branch adds it back.
                            if (selectedMedia.size >= 9) {
                                photoAdapter.removeAllFooterView()
                            }
                            // Uploads can finish in any order, so the list is sorted by count and
                            // the token list is rebuilt in that order.
                            if (selectedMedia.size > 1) {
                                selectedMedia.sortWith(Comparator { m1, m2 -> compareValues(m1.count, m2.count) })
                            }
                            selectedPaths.clear()
                            for (media: UploadItem in selectedMedia) {
                                selectedPaths.add(media.imgToken)
                            }
                            photoAdapter.notifyDataSetChanged()
                            mediaType = "oimage"
                        }
                        10086 -> {
                            // A thumbnail wider than it is tall selects the horizontal video
                            // layout; otherwise (or with no frame, which the upload told the
                            // server) the vertical one is used.
                            if ((it.videoThumb?.width ?: 0) > (it.videoThumb?.height ?: 0)) {
                                // A video replaces any images: the shared list is emptied and the
                                // adapter refreshed before the horizontal layout is shown.
                                selectedMedia.clear()
                                photoAdapter.notifyDataSetChanged()

                                binding.picRv.visibility = View.GONE
                                binding.videoVertical.root.visibility = View.GONE
                                binding.videoHorizontal.root.visibility = View.VISIBLE
                                Glide.with(binding.root.context)
                                        .load(it.videoThumb)
                                        .into(binding.videoHorizontal.itemImg)
                                // The delete button carries the MediaFile in its tag, and onClick
                                // reads it back for deleteImage with isVideo true.
                                binding.videoHorizontal.deleteIvHorizontal.tag = it.mediaFile
                                binding.videoHorizontal.deleteIvHorizontal.setSafeOnClickListener {
                                    onClick(it)
                                }
                                // Opens the video viewer with the uploaded token and the local
                                // compressed file's path.
                                binding.videoHorizontal.publishPlayIv.setSafeOnClickListener { _ ->
                                    PageRouter.startFragmentForResult(owohActivity, ChatViewVideoFragment::class.java, OwohDto().apply {
                                        imageId = it.videoResponse?.imageToken
                                        path = it.file.absolutePath
                                    }, requestCode = 10086)
                                }
                            } else {
                                // Same steps as the horizontal branch, but for the vertical
                                // layout.
                                selectedMedia.clear()
                                photoAdapter.notifyDataSetChanged()

                                binding.picRv.visibility = View.GONE
                                binding.videoHorizontal.root.visibility = View.GONE
                                binding.videoVertical.root.visibility = View.VISIBLE
                                Glide.with(binding.root.context)
                                        .load(it.videoThumb)
                                        .into(binding.videoVertical!!.itemImg)
                                binding.videoVertical.deleteIvVertical.tag = it.mediaFile
                                binding.videoVertical.deleteIvVertical.setSafeOnClickListener {
                                    onClick(it)
                                }
                                binding.videoVertical.verticalPublishPlayIv.setSafeOnClickListener { _ ->
                                    PageRouter.startFragmentForResult(owohActivity, ChatViewVideoFragment::class.java, OwohDto().apply {
                                        imageId = it.videoResponse?.imageToken
                                        path = it.file.absolutePath
                                    }, requestCode = 10086)
                                }
                            }
                            // A video post carries exactly one token.
                            selectedPaths.clear()
                            selectedPaths.add(it.imgToken)
                            mediaType = "ovideo"
                        }
                        else -> {

                        }
                    }
                }
                is PublishVM.DeleteImageResult -> {
                    // Local state changes only after the server confirms the delete.
                    if (it.type == "delete_success") {
                        if (it.isVideo) {
                            // Deleting the video brings back the picture row and drops its single
                            // token.
                            binding.picRv.visibility = View.VISIBLE
                            binding.videoVertical.root.visibility = View.GONE
                            binding.videoHorizontal.root.visibility = View.GONE
                            selectedPaths.clear()
                        } else {
                            var deleteIdx = -1
                            // Finds the last entry whose picker equals the deleted file; -1 means
                            // it is not in the list.
                            for (i in 0 until selectedMedia.size) {
                                if (selectedMedia[i].picker == it.file) {
                                    deleteIdx = i
                                }
                            }
                            // This check runs before removal, so a full list of nine, whose footer
                            // was removed on upload, gets a fresh footer back. The footer's limit
                            // is worked out when it is clicked: with eight images left it allows 9
                            // - 8 = 1.
                            if (selectedMedia.size >= 9) {
                                val footerView = LayoutInflater.from(owohActivity).inflate(R.layout.photo_footer_view, binding.picRv, false)
                                photoAdapter.addFooterView(footerView)
                                footerView.setSafeOnClickListener {
                                    ImagePicker.getInstance().setCamera(false).setMaxCount(9 - selectedMedia.size).start()
                                    PageRouter.startFragmentForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply {
                                        pageFrom = "POST"
                                    }, requestCode = 110)
                                }
                            }
                            if (deleteIdx >= 0) selectedMedia.removeAt(deleteIdx)

                            // The token is removed by value, separately from the item, so it goes
                            // even if no matching item was found.
                            selectedPaths.remove(it.token)
                            photoAdapter.notifyDataSetChanged()
                        }
                        mediaType = null
                    }
                }
                is PublishVM.PostDataResult -> {
                    // Announces the new post id through EventBus, using an empty string when there
                    // is none, then closes the page.
                    EventBus.getDefault().post(PostIdHolder(it.result.postID ?: ""))
                    ToastUtils.showShort(R.string.send_suc)
                    finishPage()
                }

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When opened from the first page, the picker opens straight away with room for nine
        // items.
        with(dto) {
            if (fromFirstPage != null && fromFirstPage!!) {
                ImagePicker.getInstance().setCamera(false).setMaxCount(9).start()
                PageRouter.startFragmentForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply {
                    pageFrom = "POST"
                }, requestCode = 110)
            }
        }
        if (!dto.hashTag.isNullOrEmpty()){
            // Uses the same "#tag " form as picked topics, so the duplicate check in
            // onFragmentResult also matches this one.
            topics.add(0, "#" + dto.hashTag + " ")
        }
        binding.tvAddHashTag.text = "# " + getString(R.string.add_topic) + " " + randomEmoji()
        ImageBindingAdapters.loadHeadImage(binding.publishHead, AppProviders.prefs.user.profilePicture)
        ImageBindingAdapters.loadBlurImage(binding.bg, AppProviders.prefs.user.profilePicture)
        // The adapters must exist before loadPets and the compression calls below, because their
        // results reach the observer, which notifies these adapters.
        initPetList()
        initPhotoList()
        viewModel.loadPets()

        // The first access here creates the lazy topicAdapter over topics.
        binding.flowLayout.adapter = topicAdapter
        if (dto.mediaPaths != null) {
            // The media type is decided from the first item only. Videos get the progress dialog
            // sized to their count; images are compressed without it.
            if (MediaUtils.isVideo(dto.mediaPaths?.images?.get(0)?.path )){
                startCompress(dto.mediaPaths?.images?.size!!)
                viewModel.compressVideos(dto.mediaPaths?.images!!)
            }else{
                viewModel.compressImages(dto.mediaPaths?.images!!, selectedMedia)
            }
        }
        binding.editText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change. When the text ends in "@" the friend search opens,
                // including when deleting text brings an "@" back to the end.
                if(s?.isNotEmpty()!!){
                    if(binding.editText.text.subSequence(binding.editText.text.length - 1,binding.editText.text.length).toString()=="@"){
                        PageRouter.startFragmentForResult(owohActivity, PublishSearchFragment::class.java, OwohDto().apply {
                            typeStr = "friend"
                        }, requestCode = 99)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume. onPause hides the keyboard, so the two calls
        // pair up across leaving and returning.
        binding.editText.isFocusable = true
        binding.editText.isFocusableInTouchMode = true
        binding.editText.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(owohActivity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> finishPage()
            // The first footer's root, registered in initPhotoList. The picker's limit is nine
            // minus the images already chosen.
            R.id.rlFooterRoot -> {
                ImagePicker.getInstance().setCamera(false).setMaxCount(9 - selectedMedia.size).start()
                PageRouter.startFragmentForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply {
                    pageFrom = "POST"
                }, requestCode = 110)
            }

            R.id.publish -> {
                val et = binding.editText.text
                KeyboardUtils.hideSoftInput(owohActivity)
                // Post body: the typed text, then, if there are topics, a line break and the
                // topics joined by the view model.
                val sb = StringBuffer(et)

                if (topics.isNotEmpty()) {
                    sb.append(System.lineSeparator()).append(viewModel.joinStrings(topics))
                }
                // Only typed text enables publishing; topics or media alone show the content hint.
                if (et.isNotEmpty()) {
                    viewModel.publishPost(sb.toString(), selectedPaths, topic, mediaType, selectedHashTagIds, latitude, longitude, locationName,visibility)
                    // Anything other than "ovideo", including no media, is tracked as IMAGE.
                    StatsManager.trackCreatePostButton(owohActivity, if (mediaType == "ovideo") "VIDEO" else "IMAGE")
                } else {
                    ToastUtils.showShort(R.string.content_hint)
                }
            }

            R.id.tvAddHashTag-> {
                PageRouter.startFragmentForResult(owohActivity, PublishSearchFragment::class.java, OwohDto().apply {
                    typeStr = "hash_tag"
                }, requestCode = 99)
            }
            R.id.addFriend -> {
                PageRouter.startFragmentForResult(owohActivity, PublishSearchFragment::class.java, OwohDto().apply {
                    typeStr = "friend"
                }, requestCode = 99)
            }

            R.id.tvLocation -> {
                PageRouter.launchActivityForResult(owohActivity, SearchLocationActivity::class.java, requestCode = 101)
            }
            R.id.btnL-> {
                binding.btnL.isSelected = !binding.btnL.isSelected
                if (binding.btnL.isSelected){
                    visibility = "public"
                    binding.visibleTv.text = getString(R.string.jurisdiction_open)
                }else{
                    visibility = "private"
                    binding.visibleTv.text = getString(R.string.jurisdiction_close)
                }
            }

            // The tag was set when the video upload result was shown.
            R.id.delete_iv_vertical, R.id.delete_iv_horizontal -> {
                viewModel.deleteImage(v.tag as MediaFile, true)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Results are handled only when resultCode is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                110 -> {
                    val bundle = data?.getBundleExtra("media_bundle")
                    val result = bundle?.getSerializable("media_data")
                    if (result != null) {
                        handleMediaSelected(result as OnMediaSeleted)
                    }
                }

                99 -> {
                    // Request 99 is shared by the friend search and the topic search; result_type
                    // tells them apart.
                    if (data?.getStringExtra("result_type") == "friend") {
                        var key = ""
                        if (binding.editText.text.isNotEmpty()){
                            key = binding.editText.text[binding.editText.text.length-1].toString()
                        }
                        var user: FollowersItem
                        user = data.getSerializableExtra("user_item") as FollowersItem
                        // The id is added before the length check, so it stays in the list even if
                        // the text is then rejected.
                        selectedHashTagIds.add(user.userId)
                        var titleText = StringBuffer(binding.editText.text.toString())
                        // an "@" typed just before opening the search is not repeated
                        if (titleText.isNotEmpty() && key=="@"){
                            titleText.append(user.nickname + " ")
                        }else{
                            titleText.append("@"+user.nickname + " ")
                        }
                        // Text longer than 500 characters is refused with a warning, and the
                        // editor keeps its old text.
                        if (titleText.toString().length > 500) {
                            Toast.makeText(owohActivity, getString(R.string.text_length_limit_warning), Toast.LENGTH_SHORT).show()
                        } else {
                            binding.editText.setText(titleText.toString())
                            binding.editText.setSelection(titleText.toString().length)
                        }
                    } else {
                        val hashTag = data?.getSerializableExtra("user_item") as HashTag
                        // The duplicate test compares the exact "#tag " string; a new topic goes
                        // to the front.
                        if (!topics.contains("#" + hashTag.hashtag + " ")) {
                            topics.add(0, "#" + hashTag.hashtag + " ")
                        } else {
                            ToastUtils.showLong(getString(R.string.social_create_post_add_topic_repeat))
                        }
                        topicAdapter.notifyDataChanged()
                    }
                }
                101 -> {
                    data?.getStringExtra("address")
                    // A missing lat or lon extra gives 0.0, the same value used before any
                    // location is chosen.
                    locationName = data?.getStringExtra("name")
                    latitude = data?.getDoubleExtra("lat", 0.0)
                    longitude = data?.getDoubleExtra("lon", 0.0)
                    binding.tvLocation.text = locationName
                }
            }
        }
    }

    private val topicAdapter by lazy {
        // A view is built for each tag. Its delete button removes the first topic equal to that
        // text and refreshes the layout.
        object : TagAdapter<String>(topics) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val mBinding = DataBindingUtil.inflate<ItemFlowTagBinding>(LayoutInflater.from(owohActivity), R.layout.item_flow_tag, null, false)
                mBinding.ivDelete.setSafeOnClickListener {
                    topics.remove(t!!)
                    notifyDataChanged()
                }
                mBinding.tvTagName.text = t
                return mBinding.root
            }
        }
    }

    private fun initPhotoList() {
        val linearLayoutManager = LinearLayoutManager(owohActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.picRv.layoutManager = linearLayoutManager
        // Deleting a photo asks the view model to delete the item's picker file as an image; the
        // list changes only when DeleteImageResult reports success.
        photoAdapter = PublishImageAdapter(selectedMedia, object : PublishImageAdapter.OnPhotoDeleteListener {
            override fun onPhotoDelete(item: UploadItem) {
                viewModel.deleteImage(item.picker!!, false)
            }
        },shareVm)
        binding.picRv.adapter = photoAdapter
        val footerView = LayoutInflater.from(owohActivity).inflate(R.layout.photo_footer_view, binding.picRv, false)
        val footerBinding = DataBindingUtil.bind<PhotoFooterViewBinding>(footerView)
        photoAdapter.addFooterView(footerView)
        binding.btnL.isSelected = true
        // These views send their clicks to onClick, which handles them by id.
        setOnClickListeners(binding.back, binding.publish, footerBinding!!.root, binding.tvAddHashTag,binding.addFriend, binding.tvLocation,binding.btnL)

    }

    private fun initPetList() {
        val linearLayoutManager = LinearLayoutManager(owohActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPet.layoutManager = linearLayoutManager
        // Position 0 is the user's own entry added in PetDataResult, so choosing it clears topic
        // and restores the user's picture. Any other position sets topic to that pet's id and
        // shows its picture as the head and the blurred background.
        identifyAdapter = PublishIdentifyAdapter(owohActivity, pets, object : PublishIdentifyAdapter.OnPositionSelectedListener {
            override fun onPositionSelected(postion: Int) {
                if (postion == 0) {
                    topic = null
                    ImageBindingAdapters.loadHeadImage(binding.publishHead, AppProviders.prefs.user.profilePicture)
                    ImageBindingAdapters.loadBlurImage(binding.bg, AppProviders.prefs.user.profilePicture)
                } else {
                    topic = pets[postion].id
                    ImageBindingAdapters.loadHeadImage(binding.publishHead, pets[postion].profilePicture)
                    ImageBindingAdapters.loadBlurImage(binding.bg, pets[postion].profilePicture)
                }
                identifyAdapter.notifyDataSetChanged()
            }
        })
        // The adapter is set to stable ids before it is attached to the RecyclerView.
        identifyAdapter.setHasStableIds(true)
        binding.rvPet.adapter = identifyAdapter

    }

    /**
     * All counters are reset for a new batch, and one dialog instance is reused across batches.
     */
    private fun startCompress(nfiles: Int) {
        totalCompressCount = nfiles
        completedCompressCount = 0
        compressedSize = 0
        if (compressDialog == null) {
            compressDialog = CompressLoadingDialog(owohActivity)
        }
        compressDialog?.showWithFlags()
    }

    /**
     * percent is a change, not a running total. Progress is the summed points over
     * totalCompressCount × 100: 150 points over three files shows 50.
     */
    fun updateCompressProgress(percent: Int) {
        compressedSize += percent
        val progress = (compressedSize / (totalCompressCount * 100.0)) * 100
        compressDialog?.updateProgress(progress.toInt())
    }

    fun onCompressItemDone() {
        // The dialog closes only when the finished count exactly reaches the batch size.
        if (++completedCompressCount == totalCompressCount) {
            compressDialog?.dismissIfShowing()
        }
    }

    fun randomEmoji(): String {
        // The range 0..17 is inclusive and covers all 18 entries. Each code point is above 0xFFFF,
        // so toChars returns a surrogate pair.
        val i = (0..17).random()
        return String(Character.toChars(emojiCodePoints[i]))
    }

    /**
     * The picked list is copied, and the type is judged from its first item only. Videos start the
     * progress dialog. Images go to compressImages together with the current selectedMedia.
     */
    fun handleMediaSelected(event: OnMediaSeleted) {
        val images: MutableList<MediaFile> = mutableListOf()
        val picked = event.images
        if (picked != null) {
            picked.forEach { images.add(it) }

            if (MediaUtils.isVideo(images[0].path)) {
                startCompress(images.size)
                Log.e("Quinn","*****************Publish:"+images[0].path)
                viewModel.compressVideos(images)
            } else {
                viewModel.compressImages(images, selectedMedia)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
