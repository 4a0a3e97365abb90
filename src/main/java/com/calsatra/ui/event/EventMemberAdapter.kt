/*
 * Shows an event's members as a grid in which editors can pick members to remove from the event.
 * Besides real members, the list holds sentinel items with negative ids that render as delete,
 * cancel and confirm buttons. Tapping those buttons switches the shared mode between NORMAL and
 * DEL_MODE and moves picked members between members and selected. Confirming passes the picked
 * uids to CircleVM.kickEventUsers. Separately, setShowAll trims members to its first seven entries
 * and keeps the full list in backupList until the grid is expanded again.
 */
package com.calsatra.ui.event

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemEventMemberBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class EventMemberAdapter(private val context: Context,
                         val members: MutableList<JoinEventUserBo>,
                         val spanCount: Int,
                         private val canEdit: Boolean,
                         val circleVM: CircleVM,
                         val eventId: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True while members holds only its first seven entries and backupList holds the full list;
     * only setShowAll changes it.
     */
    var collapsed = false
        private set
    /**
     * Decides whether real members show their remove badge; the view holder's applyMode switches
     * it.
     */
    var mode = EditMode.NORMAL
    /**
     * Members picked for removal in DEL_MODE; they leave members until confirmed, or are put back
     * on cancel.
     */
    val selected = ArrayList<JoinEventUserBo>()

    // Placeholder items shown as action buttons: -99 delete, -98 cancel, -97 confirm
    val deleteItem = JoinEventUserBo(-99)
    val cancelItem = JoinEventUserBo(-98)
    val confirmItem = JoinEventUserBo(-97)

    /**
     * Full member list saved while collapsed, so that expanding can restore the entries that were
     * trimmed off.
     */
    private val backupList = ArrayList<JoinEventUserBo>()

    init {
        // The delete button is appended last, and only when editing is allowed and there is at
        // least one member to delete.
        if (canEdit && members.size > 0) {
            members.add(deleteItem)
            notifyDataSetChanged()
        }

        // The snapshot is taken after the delete button is added, so it includes that button.
        backupList.addAll(members)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        bindHolder(vh, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun setShowAll(showAll: Boolean) {
        // Collapsing again while already collapsed leaves both lists as they are.
        if (collapsed && !showAll) return
        val wasCollapsed = collapsed
        collapsed = false
        // Moving deleteItem to the end keeps it last. While collapsed it was trimmed off, because
        // it sat at index seven or later, so this adds it back and passes the size check below.
        if (canEdit && members.size > 0) {
            mode = EditMode.NORMAL
            members.remove(deleteItem)
            members.add(deleteItem)
        }
        // wasCollapsed is checked too because, while collapsed, members holds at most 7 entries.
        if (members.size > 7 || wasCollapsed) {
            collapsed = true

            // Example: ten members plus deleteItem make 11 entries. Collapsing keeps the first
            // seven members in members and all 11 in backupList, and expanding copies the 11 back.
            if (showAll) {
                collapsed = false
                if (wasCollapsed) {
                    members.clear()
                    members.addAll(backupList)
                    backupList.clear()
                }
                notifyDataSetChanged()
            } else {
                backupList.clear()
                backupList.addAll(members)
                members.clear()

                val showItem = backupList.subList(0,7)
                members.addAll(showItem)
                notifyDataSetChanged()
            }
        } else {
            // With seven or fewer entries there is nothing to trim, so the list stays as it is and
            // no refresh is issued.
            collapsed = false
        }
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): VH {
        val itemHeadImgBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.item_event_member,
                null,
                false
        ) as ItemEventMemberBinding
        return VH(itemHeadImgBinding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun bindHolder(holder: VH, position: Int) {
        holder.bind(members[position], position)
    }

    inner class VH(private val binding: ItemEventMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: JoinEventUserBo?, position: Int) {
            // Each cell gets a width and height of spanCount pixels.
            binding.root.layoutParams = GridLayoutManager.LayoutParams(spanCount, spanCount)

            // Negative ids are the sentinel buttons, which never show the remove badge. Real
            // members get their avatar and show the badge only outside NORMAL mode.
            when (item?.id) {
                -99 -> {
                    binding.head.setImageResource(R.drawable.svg_del_gray)
                    binding.del.visibility = View.GONE
                }
                -98 -> {
                    binding.head.setImageResource(R.drawable.svg_del_red)
                    binding.del.visibility = View.GONE
                }
                -97 -> {
                    binding.head.setImageResource(R.drawable.svg_hook_blue)
                    binding.del.visibility = View.GONE
                }
                else -> {
                    binding.setVariable(2, item)
                    ImageBindingAdapters.loadHeadImage(binding.head, item?.profilePicture)
                    binding.del.visibility = if (mode != EditMode.NORMAL) View.VISIBLE else View.GONE
                }
            }

            // Only real members with a non-negative id can be picked. The signed-in user is
            // refused with a toast; any other member moves from members to selected and leaves the
            // grid until confirmed or cancelled.
            binding.del.setSafeOnClickListener {
                if (item != null && item.id!! >= 0) {
                    if (item.uid.toString() == AppProviders.prefs.user.userId) {
                        ToastUtils.showLong(R.string.kick_user_is_event_admin)
                        return@setSafeOnClickListener
                    }
                    selected.add(item)
                    members.remove(item)
                    notifyDataSetChanged()
                }
            }

            binding.head.setSafeOnClickListener {
                // -99 enters delete mode, -98 cancels it and -97 confirms; any other cell opens
                // that user's personal page.
                when (item?.id) {
                    -99 -> {
                        this.applyMode(EditMode.DEL_MODE)
                    }
                    -98 -> {
                        this.applyMode(EditMode.NORMAL)
                    }
                    -97 -> {
                        // Confirming with nothing picked is handled like a cancel.
                        if (selected.isEmpty()) {
                            this.applyMode(EditMode.NORMAL)
                        } else {
                            this@EventMemberAdapter.circleVM.kickEventUsers(buildDelUserIds(), eventId, selected.size)
                            // selected is cleared before switching back, so that applyMode does
                            // not return the kicked members to the grid.
                            selected.clear()
                            this.applyMode(EditMode.NORMAL)
                        }
                    }
                    else -> {
                        // isShowOther is false only when a signed-in user taps their own cell.
                        var showSelf = true
                        if (AppProviders.prefs.user.isLoggedIn()) {
                            showSelf = item?.uid.toString() != AppProviders.prefs.user.userId
                        }
                        PageRouter.startFragment(PersonalPageFragment::class.java,
                                OwohDto(
                                        userId = item?.uid.toString(),
                                        isShowOther = showSelf
                                ))
                    }
                }
            }
        }

        /**
         * Rebuilds the sentinel buttons at the end of members for the new mode, then refreshes the
         * whole list.
         */
        private fun applyMode(newMode: EditMode) {
            mode = newMode

            when (newMode) {
                EditMode.NORMAL -> {
                    // Picked members are appended at the end, so after a cancel they can sit in a
                    // different order than before.
                    this@EventMemberAdapter.members.addAll(this@EventMemberAdapter.selected)
                    this@EventMemberAdapter.selected.clear()
                    this@EventMemberAdapter.members.remove(cancelItem)
                    this@EventMemberAdapter.members.remove(confirmItem)

                    // An empty grid gets no delete button, which matches the rule in init.
                    if (this@EventMemberAdapter.members.isNotEmpty()) {
                        this@EventMemberAdapter.members.add(deleteItem)
                    }
                    notifyDataSetChanged()
                }
                EditMode.DEL_MODE -> {
                    // Each delete session starts with nothing picked, and cancel and confirm
                    // replace the delete button at the end.
                    this@EventMemberAdapter.selected.clear()

                    this@EventMemberAdapter.members.remove(deleteItem)
                    this@EventMemberAdapter.members.add(cancelItem)
                    this@EventMemberAdapter.members.add(confirmItem)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Joins the picked uids with commas; for example, uids 12 and 34 give "12,34". It is only
         * called when at least one member is picked.
         */
        private fun buildDelUserIds() : String {
            val buffer = StringBuffer()
            selected.forEachIndexed { index, joinEventUserBo ->
                if (index == 0) {
                    buffer.append(joinEventUserBo.uid)
                }else{
                    buffer.append(",${joinEventUserBo.uid}")

                }
            }

            return buffer.toString()
        }
    }
}
