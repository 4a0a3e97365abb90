/*
 * Searches one conversation's message history and lists the matches. createAdapter reads the
 * intent first, taking either a member list or a RoomBo, and bindItem then uses whichever was set
 * for avatars and names. search() asks ImConfigHelper for matching messages, and its callback
 * fills the list and keeps the full history in allMsgs. Each text match shows a preview, trimmed
 * so the keyword stays visible and colored. Tapping a match returns an AimHistoryBo to the caller
 * and finishes.
 */
package com.calsatra.owohim.business.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ItemSearchHistoryBinding
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.ChatListCallback
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.chat.group.UserInfo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.search.SearchListActivity
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.AppProviders
import com.calsatra.util.DateUtils
import com.calsatra.util.ImageBindingAdapters
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.tencent.imsdk.TIMTextElem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class SearchChatHistoryListActivity : SearchListActivity<ChatBo>() {

    val primaryColor by lazy { ContextCompat.getColor(this, R.color.owoh_primary) }
    val primaryDarkColor by lazy { ContextCompat.getColor(this, R.color.owoh_primary_dark) }
    /**
     * Filled from the "list" extra; when it is non-empty, bindItem takes sender names and avatars
     * from it instead of from roomBo.
     */
    private var userInfoList = ArrayList<UserInfo>()
    /**
     * Replaced by the "bo" extra when no list is passed; its isMatch flag drives window fitting
     * and the bar colors.
     */
    private var roomBo = RoomBo()
    private val touchableSpan by lazy {
        object : QMUITouchableSpan(primaryColor, primaryDarkColor, 0, 0) {
            override fun onSpanClick(view: View?) {}
        }
    }
    /**
     * Full history from the latest search result, set in onChats together with the shown matches,
     * so it is in place once items can be tapped.
     */
    lateinit var allMsgs: List<ChatBo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun shouldFitSystemWindows(): Boolean {
        return !(roomBo?.isMatch ?: false)
    }

    override fun createAdapter(): RecyclerViewAdapter<ChatBo> {
        // The "list" extra wins; "bo" is read only when "list" is absent, so a screen given a list
        // keeps the default RoomBo.
        if (intent.getSerializableExtra("list") != null) {
            userInfoList = intent.getSerializableExtra("list") as ArrayList<UserInfo>
        } else {
            roomBo = intent.getSerializableExtra("bo") as RoomBo
        }

        applyBarStyle()
        return super.createAdapter()
    }

    private fun applyBarStyle() {
        barView?.let { bar ->
            bar.binding.title.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_black
                )
            )
            val label = getString(R.string.group_chat_search_message)
            bar.setTitleContent(label)
            // Match rooms get a tinted bar with a white title and arrow; all other rooms get a
            // white bar with a black title and arrow.
            if (roomBo?.isMatch ?: false) {
                bar.setBarBackgroundColor(
                    ContextCompat.getColor(
                        this@SearchChatHistoryListActivity,
                        R.color.color_matching_tip
                    )
                )
                bar.binding.title.setTextColor(
                    Color.parseColor("#FFFFFF")
                )
                bar.binding.leftIv1.setImageResource(R.drawable.svg_arrow_left_white)
            } else {
                bar.setBarBackgroundColor(Color.parseColor("#FFFFFF"))
                bar.binding.title.setTextColor(
                    Color.parseColor("#000000")
                )
                bar.binding.leftIv1.setImageResource(R.drawable.svg_arrow_left_black)
            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.item_search_history

    override fun bindItem(vh: Vh<ChatBo>, t: ChatBo, i: Int) {
        val binding = vh.getTypedBinding<ItemSearchHistoryBinding>()
        // Picks the member whose userId equals the sender id; if no member matches, head and name
        // are not set here.
        if (userInfoList.size != 0) {
            userInfoList?.forEach {
                if (t.fromId == it.userId) {
                    ImageBindingAdapters.loadHeadImage(binding.head, it.head)
                    binding.name.text = it.userName
                }
            }
        } else {
            // Own messages use the item's head and the sender profile nickname, falling back to
            // the stored user name; other messages show the room's head and name.
            if (t.data!!.message!!.isSelf()) {
                ImageBindingAdapters.loadHeadImage(binding.head, t.head)
                val senderProfile = t.data?.message?.senderProfile
                if (senderProfile != null) {
                    binding.name.text = t.data!!.message!!.senderProfile.nickName
                } else {
                    binding.name.text = AppProviders.prefs.user.name
                }
            } else {
                ImageBindingAdapters.loadHeadImage(binding.head, roomBo.head)
                binding.name.text = roomBo.name
            }
        }
        t.data?.let { data ->
            val element = data.message!!.getElement(0)
            if (element is TIMTextElem) {
                // Posted so the view has its width and layout by the time ellipsizeAroundMatch
                // measures them.
                binding.lastMsg.post {
                    binding.lastMsg.text = highlightKeywords(
                        ellipsizeAroundMatch(
                            binding.lastMsg,
                            element.text,
                            getSearchText()
                        ), listOf(getSearchText())
                    )
                }
                binding.lastMsgTime.text =
                    DateUtils.formatDateTime(Date(t.time))
            }
        }
    }

    // When the text is ellipsized, cuts its start so that the keyword stays visible.
    private fun ellipsizeAroundMatch(view: TextView, origin: String, keywords: String): String {
        var content = origin
        view.text = origin
        val layout = view.layout
        // Trimming happens only when the last line is ellipsized; otherwise the text is returned
        // whole.
        if (layout != null && 0 < layout.lineCount &&
            layout.getEllipsisCount(layout.lineCount - 1) > 0
        ) {
            val paint = view.paint
            // Width left for the text before the keyword: half of the width the keyword does not
            // use, minus the ellipsis. With a width of 300, a keyword of 60 and "..." of 20
            // pixels, that is (300 - 60) / 2 - 20 = 100.
            var remained = view.width.toFloat().minus(paint.measureText(keywords)).div(2f)
                .minus(paint.measureText("..."))
            val index = origin.indexOf(keywords)
            val prevReadable = origin.substring(startIndex = 0, endIndex = index)
            var startIdx = 0
            var startStr = ""
            // Walks back from the keyword one char at a time and prepends each char while it still
            // fits; startIdx counts the kept chars.
            for (char in prevReadable.toCharArray().reversed()) {
                if (remained - paint.measureText(char.toString()) > 0) {
                    remained -= paint.measureText(char.toString())
                    startStr = char + startStr
                } else break
                startIdx++
            }
            // First position of the kept prefix plus the keyword. A 4-char prefix found at 10
            // gives 10 > 2, so "..." is added; found at 0, the text starts there with no dots.
            val fixIndex = origin.indexOf(startStr + keywords)
            if (fixIndex > (startIdx / 2)) {
                content = "..." + origin.substring(fixIndex, origin.length)
            } else {
                content = origin.substring(fixIndex, origin.length)
            }
        }
        return content
    }

    // Colors every occurrence of each keyword.
    private fun highlightKeywords(origin: String, keywords: List<String>): SpannableString {
        val result = SpannableString(origin)
        keywords.forEach {
            var startIndex = 0
            while (origin.indexOf(it, startIndex) > -1) {
                val start = origin.indexOf(it, startIndex)
                val end = start + it.length
                result.setSpan(
                    object : QMUITouchableSpan(primaryColor, primaryDarkColor, 0, 0) {
                        override fun onSpanClick(widget: View) {}
                    },
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Resuming at the end of a match keeps spans from overlapping: in "aaa", "aa" is
                // marked only once, at 0.
                startIndex = end
            }
        }
        return result
    }

    override fun search() {
        ImConfigHelper.searchMessages(
            this, getSearchText(),
            intent?.getStringExtra("id")!!, intent?.getBooleanExtra("is_group", false)!!,
            object : ChatListCallback {
                override fun onError(code: Int, desc: String) {
                    // A 404 shows an empty list and any other code only stops loading; both cases
                    // toast desc and hide the count.
                    if (code == 404)
                        showData(null)
                    else
                        finishLoading()
                    ToastUtils.showLong(desc)
                    hideResult()
                }

                override fun onChats(resultMsgs: List<ChatBo>, allMsgs: List<ChatBo>) {
                    showData(resultMsgs)
                    this@SearchChatHistoryListActivity.allMsgs = allMsgs
                    showResultCount(resultMsgs.size, ContextCompat.getColor(this@SearchChatHistoryListActivity, R.color.white))
                }
            }
        )
    }

    override fun onItemClick(v: View, t: ChatBo, i: Int) {
        val msgId = t.msgId
        // Distance of the tapped message from the end of the history; indexOf finds it through
        // ChatBo equality by msgId. With 50 messages and the match at index 45, count is 5.
        val count = allMsgs.size - allMsgs.indexOf(t)
        val bo = AimHistoryBo(msgId, count)
        val intent = Intent()
        intent.putExtra("content", bo)
        // Hands the id and count back to the starting activity under "content".
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getVariableId(): Int {
        return 9
    }

    override fun createViewModelLazy(): Lazy<SearchIMVM> = viewModel()

    override fun bindViewModel(vm: SearchIMVM) {

    }
}
