/*
 * Shows one reminder passed in the "item" intent extra and lets the user delete it or open it for
 * editing. onCreate reads the reminder and hands it to the view model, which fills the bound
 * fields. Delete and refresh outcomes come back as states on vm.states and are handled in
 * bindViewModel. A successful delete broadcasts a ReminderChangedEvent, sets RESULT_OK and closes
 * the screen. Returning OK from the edit screen (request 303) re-fetches the reminder by id.
 */
package com.calsatra.ui.reminder

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityReminderDetailBinding
import com.calsatra.model.RemindersItem as ReminderItem
import com.calsatra.owohim.event.ReminderChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.reminder.manage.CreateReminderActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderDetailActivity: BaseActivity<ActivityReminderDetailBinding, ReminderDetailVM>(), View.OnClickListener {
    /**
     * Defaults to false when the extra is absent; when true, the edit icon is hidden, so the edit
     * path cannot be reached.
     */
    private val fromBanner by lazy { intent.getBooleanExtra("from_banner", false) }

    override fun getLayoutId(): Int =
        R.layout.activity_reminder_detail

    // data binding variable id of the view model
    override fun getVariableId(): Int =
        6

    override fun provideViewModel(): Lazy<ReminderDetailVM> = viewModel()

    override fun bindViewModel(vm: ReminderDetailVM) {
        vm.states.observe(this, Observer {
            when (it) {
                is ErrorState -> ToastUtils.showShort(it.message)
                is ErrorState2 -> ToastUtils.showShort(it.message)
                is MessageState -> ToastUtils.showShort(it.message)
                is LoadingState2 -> resetAppContext()
                is LoadingState -> dismissDialog()
                is ReminderDetailVM.DeleteReminderResult -> {
                    // Only the exact status "success" counts; any other string shows the failure
                    // toast and keeps the screen open.
                    if(it.str == "success") {
                        ToastUtils.showShort(R.string.del_suc)
                        // Carries the deleted reminder's id so listeners elsewhere can drop it.
                        EventBus.getDefault().post(ReminderChangedEvent(false, reminderItem.id))

                        setResult(Activity.RESULT_OK)
                        finish()
                    }else{
                        ToastUtils.showShort(getString(R.string.del_failed))
                    }
                }
                is ReminderDetailVM.GetReminderResult -> {
                    // Replaces the local copy so a later edit or delete uses the refreshed data;
                    // the non-null assertion throws if the response has no reminder.
                    reminderItem = it.reminderDetailResponse.reminder!!
                    // Marks the caller's result OK after an edit, even if the user then leaves
                    // without deleting.
                    setResult(Activity.RESULT_OK)
                }
            }
        })
    }

    /**
     * Must be assigned in onCreate before any click or state uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reminderItem: ReminderItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: a missing or differently typed value makes this cast throw.
        this.reminderItem = intent.getSerializableExtra("item") as ReminderItem

        if(fromBanner){
            binding.barView.binding.rightIv1.visibility = View.GONE
        }else {
            binding.barView.binding.rightIv1.visibility = View.VISIBLE
        }
        // Runs after reminderItem is set, so the view model formats the same item that later
        // clicks act on.
        vm.bindReminder(reminderItem)
        binding.reminderDetailDelete.setOnClickListener(this)
        binding.barView.binding.rightIv1.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reminder_detail_delete -> {
               vm.deleteReminder(reminderItem.id)
            }
            R.id.right_iv_1 -> {
                val intent = Intent(this, CreateReminderActivity::class.java)
                // Passes the current reminder under the same "item" key this screen reads.
                intent.putExtra("item", reminderItem)
                startActivityForResult(intent, 303)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 303: returning from the edit screen
        if(requestCode == 303 && resultCode == Activity.RESULT_OK){
            // Re-fetches by id; the result arrives as GetReminderResult, which rebinds the fields
            // and updates reminderItem.
            vm.getReminder(reminderItem.id)
        }
    }
}
