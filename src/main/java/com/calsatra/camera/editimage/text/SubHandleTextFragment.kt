/*
 * Text sticker editing panel with four tab views, a text colour picker, border colour and width
 * controls, and a font picker. Every change goes to the OnTextStickerControlListener read from
 * arguments under "bo". currentText, updated from each TextContentEvent, gates the controls. While
 * it is empty, most of them call onTextChanged("") instead of sending a style change. Each new
 * TextContentEvent also resets the three pickers. listener and pickerView are set up in initViews
 * during onCreateView, so click and picker callbacks rely on the view having been created.
 */
package com.calsatra.camera.editimage.text

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.calsatra.R
import com.calsatra.camera.ColorPickerView
import com.calsatra.databinding.ViewHandleTextBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 编辑文字效果模块
 */
class SubHandleTextFragment : OwohFragment<ViewHandleTextBinding, UnknowVM>(), View.OnClickListener {

    /**
     * The order of adds in initViews fixes the indices that selectPanel uses: 0 editText, 1 color,
     * 2 font, 3 border.
     */
    private val panels = ArrayList<View>()

    /**
     * Stays empty until the first TextContentEvent arrives.
     */
    private var currentText: String = ""

    lateinit var listener: OnTextStickerControlListener

    /**
     * File names under assets/fonts. The font picker's selected index maps straight into this
     * array.
     */
    var fontNames = arrayOf("Adorable.TTF", "AllStarResort.ttf", "angelina.TTF", "AppleChancery.ttf",
            "bauserif.ttf", "BrushScript.ttf", "by3500.ttf", "bygf3500.ttf", "Impact.ttf", "pointy.ttf", "Times.ttf",
            "visitor1.ttf")

    lateinit var pickerView: com.bigkoo.pickerview.view.OptionsPickerView<String>

    override fun getLayoutId() = R.layout.view_handle_text

    override fun onClick(view: View?) {
        super.onClick(view)
        when(view?.id){
            R.id.edit_text->{
                // Always asks for text entry, even when text exists, and does not change which tab
                // is selected.
                listener.onTextChanged("")
            }
            R.id.font->{
                if (currentText.isEmpty()) {
                    listener.onTextChanged("")
                } else
                    pickerView.show()
            }
            R.id.color->{
                // Unlike font and border, the colour tab opens even with no text. It shows the
                // text colour picker and hides the border controls.
                selectPanel(1)
                binding.colorProgress.visibility = View.VISIBLE
                binding.borderLl.visibility = View.GONE
            }
            R.id.border->{
                if (currentText.isEmpty()) {
                    listener.onTextChanged("")
                } else {
                    binding.colorProgress.visibility = View.GONE
                    binding.borderLl.visibility = View.VISIBLE
                    selectPanel(3)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageFilterChanged(event: TextContentEvent) {
        this.currentText = event.content
        resetPickers()
    }

    private fun resetPickers() {
        binding.borderColorPicker.reset()
        binding.borderWidthProgress.reset()
        binding.colorProgress.reset()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // EventBus throws when an already registered subscriber registers again, so unregistering
        // first lets a repeated onCreate on the same instance succeed.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // The binding is assigned here because initViews reads it straight away.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), group, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // Throws if arguments or the "bo" entry is missing, or if the parcelable does not
        // implement OnTextStickerControlListener.
        listener = arguments!!.getParcelable<Parcelable>("bo") as OnTextStickerControlListener
        panels.add(binding.editText)
        panels.add(binding.color)
        panels.add(binding.font)
        panels.add(binding.border)
        for ( v in panels) {
            v.setOnClickListener(this)
        }

        // Starts with the colour tab selected, which matches the text colour picker being the
        // panel visible by default.
        selectPanel(1)

        binding.colorProgress.setOnColorPickerChangeListener(
                object : ColorPickerView.OnColorPickerChangeListener {
                    override fun onColorChanged(picker: ColorPickerView, color: Int) {
                        // Colour changes made while there is no text are dropped silently. Only
                        // touching the picker prompts for text entry.
                        if (currentText.isEmpty()) return
                        listener.onTextColorChanged(color)
                    }

                    override fun onStartTrackingTouch(picker: ColorPickerView) {
                        if (currentText.isEmpty())
                            listener.onTextChanged("")
                    }

                    override fun onStopTrackingTouch(picker: ColorPickerView) {

                    }
                })

        binding.borderColorPicker.setOnColorPickerChangeListener(
                object : ColorPickerView.OnColorPickerChangeListener {
                    override fun onColorChanged(picker: ColorPickerView, color: Int) {
                        if (currentText.isEmpty()) return
                        listener.onBorderColorChanged(color)
                    }

                    override fun onStartTrackingTouch(picker: ColorPickerView) {
                        if (currentText.isEmpty())
                            listener.onTextChanged("")
                    }

                    override fun onStopTrackingTouch(picker: ColorPickerView) {

                    }
                })

        binding.borderWidthProgress.setOnProgressListener(object : ColorPickerView.OnProgressListener {
            override fun onProgressChanged(progress: Float) {
                // Unlike the colour pickers, the width control prompts for text on every progress
                // change, not only when a touch starts.
                if (currentText.isEmpty()) {
                    listener.onTextChanged("")
                    return
                }
                // The width is progress times 10, so progress 0.5 gives a border width of 5f.
                listener.onBorderWidthChanged(10 * progress)
            }
        })

        //字体选择
        val fontSelectListener = object : com.bigkoo.pickerview.listener.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // options1 is the index into fontNames, because setPicker below receives the same
                // list in the same order.
                listener.onTypefaceChanged(loadTypeface(fontNames[options1]))
            }
        }
        // The builder reads colours with context!!, so it needs the fragment to be attached when
        // the view is created.
        pickerView = com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, fontSelectListener)
                .setCancelText(context?.getString(R.string.common_cancel))
                .setSubmitText(context?.getString(R.string.common_finish))
                .setTextColorCenter(ContextCompat.getColor(context!!, R.color.handle_text_panel_text_color_select))
                .setTextColorOut(ContextCompat.getColor(context!!,R.color.handle_text_panel_text_color_unselect))
                .setSubmitColor(ContextCompat.getColor(context!!,R.color.owoh_primary))
                .setCancelColor(ContextCompat.getColor(context!!,R.color.owoh_primary))
                .setBgColor(ContextCompat.getColor(context!!,R.color.edit_image_panel_bg))
                .setTitleBgColor(ContextCompat.getColor(context!!,R.color.camera_primary))
                .build<String>()
        pickerView.setPicker(fontNames.toList())
    }

    /**
     * Clears the selection on all four tabs, then selects one. i must be in 0..3, or panels[i]
     * throws.
     */
    private fun selectPanel(i: Int) {
        for (panel in panels){
            panel.isSelected = false
        }
        panels[i].isSelected = true
    }

    /**
     * Returns null for a null or empty name. Otherwise it loads from the fonts folder in assets,
     * so "Impact.ttf" opens "fonts/Impact.ttf".
     */
    fun loadTypeface(fontName: String?): Typeface? {
        return if (fontName.isNullOrEmpty()) {
            null
        } else Typeface.createFromAsset(context?.assets, "fonts/$fontName")
    }

    private fun dismissPicker() {
        pickerView.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
