/*
 * Shows a full-screen, undimmed dialog anchored to the bottom, where the user picks one pet from a
 * horizontal list, with an optional message and up to two buttons. Callers call configure first,
 * which fills the pet list and stores the texts, listeners and button mode, and then call showIn.
 * When the view is created, bindContent copies those fields into the layout and setupRecycler
 * builds the adapter from the pet list and the current selectedIndex. Row clicks go through
 * ItemClickListener, which updates both the adapter's highlighted row and selectedIndex, so a
 * positive listener can read the choice before the dialog closes.
 */
package com.calsatra.util.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ChoosePetDialogBinding
import com.calsatra.databinding.ChoosePetItemBinding
import com.calsatra.data.model.Clothes
import com.calsatra.model.Pet
import com.calsatra.data.model.PetItem
import com.calsatra.ui.group.SpaceItemDecoration
import com.calsatra.util.view.click

class OwohChoosePetDialog : DialogFragment(), DialogInterface {

    private lateinit var binding: ChoosePetDialogBinding

    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null
    private var adapter: ChoosePetAdapter? = null
    /**
     * Index of the chosen pet; ItemClickListener writes it on each row click, and setupRecycler
     * uses it as the starting highlight whenever it rebuilds the adapter.
     */
    var selectedIndex = 0
        internal set

    // Number of buttons: below 1 none, 1 only the positive one, above 1 both
    private var buttonMode = 2
    private var positiveText = ""
    private var negativeText = ""
    private var message = ""

    private val pets = ArrayList<PetItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_pet, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping ocl closes the dialog without calling either button listener.
        binding.ocl.click { dismiss() }
        bindContent()
    }

    fun configure(petList: List<Pet>, cloth: Clothes,
                  message: String = "",
                  negativeButtonListener: View.OnClickListener? = null,
                  positiveButtonListener: View.OnClickListener? = null,
                  buttonMode: Int = 2, positiveText: String = App2.instance().stringOf(R.string.common_ok),
                  negativeText: String = App2.instance().stringOf(R.string.common_cancel)): OwohChoosePetDialog {

        pets.clear()
        // Each pet is paired with the same clothing image and name; the !! throws if any pet has a
        // null avatar.
        petList.forEach { pets.add(PetItem(it.name, it.avatar!!, cloth.image, cloth.name)) }
        // This only has an effect once setupRecycler has run; before the view exists the adapter
        // is still null and the list is just filled for later.
        adapter?.notifyDataSetChanged()


        this.message = message
        this.negativeListener = negativeButtonListener
        this.positiveListener = positiveButtonListener
        this.buttonMode = buttonMode
        this.positiveText = positiveText
        this.negativeText = negativeText

        return this
    }

    private fun bindContent() {
        // Empty strings leave whatever text the layout defines.
        if (message.isNotEmpty()) {
            binding.content.text = message
        }

        if (positiveText.isNotEmpty()) {
            binding.btnPositive.text = positiveText
        }

        if (negativeText.isNotEmpty()) {
            binding.btnNegative.text = negativeText
        }

        // With buttonMode 1, 1 > 1 is false so the negative button hides, while 1 < 1 is also
        // false so the positive one shows.
        binding.btnNegative.visibility = if (buttonMode > 1) View.VISIBLE else View.GONE
        binding.btnPositive.visibility = if (buttonMode < 1) View.GONE else View.VISIBLE

        // Each button runs its listener first and then dismisses, so the dialog closes even when
        // no listener was given.
        binding.btnNegative.click {
            negativeListener?.onClick(it)

            dismiss()
        }
        binding.btnPositive.click {
            positiveListener?.onClick(it)

            dismiss()
        }


        setupRecycler()
    }

    /**
     * Only an AppCompatActivity can host the dialog; any other context only gets a toast.
     */
    fun showIn(context: Context?) {
        if (context is AppCompatActivity) {
            this.show(context.supportFragmentManager, "dlf")
        } else {
            ToastUtils.showLong("context 不对")
        }
    }

    /**
     * Satisfies DialogInterface by treating a cancel as a plain dismiss, with no separate cancel
     * handling.
     */
    override fun cancel() = dismiss()

    override fun onStart() {
        super.onStart()
        // Window attributes are applied on every start, after the dialog and its window exist.
        configureWindow()
    }

    private fun configureWindow() {

        dialog?.window?.let {

            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.0f
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            it.attributes = layoutParams
        }

        isCancelable = true
    }

    private fun setupRecycler() {
        adapter = ChoosePetAdapter(selectedIndex, pets)

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val category = HashMap<String, Int>()
        category.put("right_decoration", 13)
        recyclerView.addItemDecoration(SpaceItemDecoration(category))
        recyclerView.adapter = adapter
        // The listener holds this adapter instance, so it updates the list currently shown.
        adapter?.setOnItemClickListener(ItemClickListener(adapter!!, this))

    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ChoosePetAdapter(var selectedPosition: Int, list: MutableList<PetItem>) :
            BaseQuickAdapter<PetItem, BaseViewHolder>(R.layout.item_dialog_choose_pet_clothes, list) {

        override fun convert(holder: BaseViewHolder, item: PetItem) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: PetItem) {
            val itemBinding = DataBindingUtil.bind<ChoosePetItemBinding>(holder.itemView)!!

            // 3 is the data-binding variable id of the item
            itemBinding.setVariable(3, item)

            // Only the selected row shows ivBody; INVISIBLE rather than GONE keeps its space in
            // the layout.
            itemBinding.ivBody.visibility = if (selectedPosition == holder.layoutPosition) View.VISIBLE else View.INVISIBLE

        }
    }
}
