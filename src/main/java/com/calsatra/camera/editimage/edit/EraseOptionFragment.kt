/*
 * Control panel for an erase tool that keeps no state of its own. It only turns user input into
 * EventBus events for whatever subscribes. Moving the size bar posts an EraseSizeEvent with the
 * raw progress, and each button posts one event: close, revoke left or right, or clear. Nothing
 * here checks whether a subscriber exists or whether an undo step is available.
 */
package com.calsatra.camera.editimage.edit

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.calsatra.R
import com.calsatra.databinding.FragmentEraseOptionBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

class EraseOptionFragment : OwohFragment<FragmentEraseOptionBinding, UnknowVM>() {
    override fun getLayoutId(): Int = R.layout.fragment_erase_option

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        this.binding.run {
            val views: Array<View> = arrayOf(
                    imageClose,
                    imgRevokeLeft,
                    imgRevokeRight,
                    imgDeleted
            )
            setOnClickListeners(*views)
            // Sizes are reported on a 0 to 100 scale with no conversion.
            sizeBar.max = 100
            sizeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Posts on every progress change, including changes not made by the user,
                    // because fromUser is ignored. A drag therefore produces many events.
                    EventBus.getDefault().post(EraseSizeEvent(progress))
                }

            })
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when(view?.id) {
            R.id.imageClose -> {
                EventBus.getDefault().post(EraseCloseEvent())
            }

            R.id.imgRevokeRight -> {
                // The right button sends false and the left button sends true, and subscribers
                // tell the direction apart only by this flag.
                EventBus.getDefault().post(EraseRevokeEvent(false))
            }

            R.id.imgRevokeLeft -> {
                EventBus.getDefault().post(EraseRevokeEvent(true))
            }

            R.id.imgDeleted -> {
                EventBus.getDefault().post(EraseClearEvent())
            }
        }
    }
}
