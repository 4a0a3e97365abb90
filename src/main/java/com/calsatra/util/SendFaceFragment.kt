/*
 * Shows a dialog at the bottom of the screen for replying to a post with a sticker. setParams must
 * be called before the view is created: onCreateView reads the lateinit hint, and the sticker
 * callback and the text field use the view model, ids and views stored there. Picking a sticker
 * posts it as a comment through PostVM and dismisses the dialog. Tapping the text field instead
 * dismisses the dialog and opens CommentInputPopup with the same parameters. onStart turns the
 * window into a transparent, undimmed, full-width strip at the bottom.
 */
package com.calsatra.util

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.model.Sticker
import com.calsatra.databinding.FragmentFaceClickBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.owohim.MessageReceiver
import com.calsatra.owohim.business.chat.face.FaceTabAdapter
import com.calsatra.prefs
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class SendFaceFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentFaceClickBinding
    /**
     * The anchor passed on to CommentInputPopup when the text field is tapped.
     */
    private lateinit var view: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var postVM: PostVM
    private lateinit var postId: String
    private lateinit var replyId: String
    private lateinit var hint: String
    private var autoSend: Boolean = false
    /**
     * Holds -1 when no position is given, which is also the setParams default.
     */
    private var position: Int = -1
    private var hideEtPanel: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_face_click, container, false)
        // The input bar shows the stored user's profile picture. With no emptyRes passed, an empty
        // picture url loads a null model.
        ImageBindingAdapters.loadImage(
            binding.etPanel.head,
            prefs.user.profilePicture
        )

        val adapter = FaceTabAdapter(
            childFragmentManager,
            object : MessageReceiver {
                // With packageId "p1" and sticker id 7, the comment text is {{p1:7}}. replyId,
                // autoSend and position come unchanged from setParams.
                override fun onMessage(packageId: String, index: Int, data: Sticker) {
                    // The sticker is posted as a "{{packageId:stickerId}}" comment
                    postVM.addComment(
                        postId,
                        "{{" + packageId + ":" + data.id + "}}",
                        replyId,
                        autoSend,
                        position
                    )
                    // Closes the picker once the comment has been handed to the view model.
                    dismiss()
                }
            })
        binding.facePanel.faceViewPager.adapter = adapter
        // packages!! throws if the adapter has no packages yet, so the tab strip depends on them
        // being present here.
        binding.facePanel.bottomView.setViewPager(
            binding.facePanel.faceViewPager,
            adapter.packages!!,
            null
        )
        // Dismisses first, then opens the text input popup anchored on the stored view with the
        // same ids, hint and position; autoSend is not passed on. context!! throws if the fragment
        // is detached.
        binding.etPanel.content.setSafeOnClickListener {
            dismiss()
            CommentInputPopup().setup(context!!, R.layout.view_comment_layout_et, -1, 68)
                .showCommentInput(view, recyclerView, postVM, postId, replyId, hint, position)
        }

        binding.etPanel.content.hint = hint
        if (hideEtPanel) binding.etPanel.root.visibility = View.GONE

        return binding.root
    }

    /**
     * Each argument overwrites the stored value. The defaults give an empty replyId, position -1
     * and autoSend false.
     */
    fun setParams(
        view: View,
        recyclerView: RecyclerView,
        postVM: PostVM,
        postId: String,
        replyId: String = "",
        hint: String = "留言...",
        position: Int = -1,
        autoSend: Boolean = false
    ) {
        this.view = view
        this.recyclerView = recyclerView
        this.postVM = postVM
        this.postId = postId
        this.replyId = replyId
        this.hint = hint
        this.position = position
        this.autoSend = autoSend
    }

    /**
     * Runs on every start, reapplying the window layout each time the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            // Without dimming and with a transparent background, only the panel's own layout is
            // drawn over the screen behind.
            params.dimAmount = 0f
            window.setBackgroundDrawable(ColorDrawable(0))
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // The height is 50 * 7 = 350 dp converted to pixels; at a density of 3.0 that is 1050
            // px.
            params.height = com.blankj.utilcode.util.SizeUtils.dp2px(50 * 7f)
            window.attributes = params
        }
        isCancelable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
