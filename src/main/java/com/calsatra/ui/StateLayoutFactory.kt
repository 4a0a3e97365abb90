package com.calsatra.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.calsatra.R
import com.calsatra.ui.basenew.OwohDto
import com.ralvotro.arch.App
import com.ralvotro.arch.ui.base.ViewStyle
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

/**
 * Builds the pages' state-mask styles and finds their view models.
 */
object StateLayoutFactory {

    /**
     * Pages whose empty state offers a button, with the message and the button text. The button
     * reports StateLayoutBtnClick to the page, which decides what it opens.
     */
    private val emptyWithButton = mapOf(
        "PetsFragment" to (R.string.empty_send_post to R.string.state_post_now),
        "UserPostImageListFragment" to (R.string.empty_send_post to R.string.state_post_now),
        "FollowsFragment" to (R.string.empty_send_post to R.string.state_post_now),
        "AroundPostListFragment" to (R.string.location_not_found to R.string.state_allow_location)
    )

    /**
     * The style set of the page named [tag]. Pages not listed get no styles of their own, so the
     * shared StateMaskLayout.styleRegistry applies to them.
     */
    fun buildStateLayout(
        tag: String,
        dto: OwohDto? = null,
        onEvent: (StateLayoutEvent, Int, OwohDto?) -> Unit
    ): ViewStyle {
        val texts = emptyWithButton[tag] ?: return ViewStyle(name = tag, payload = dto)
        val context = App.context
        val empty = MaskStyle(
            iconRes = R.mipmap.load_empty,
            tvText = context.getString(texts.first),
            btnText = context.getString(texts.second),
            btnBgRes = R.drawable.fillet_primary_full_22,
            btnTextColor = context.getColor(R.color.white),
            btnClick = { onEvent(StateLayoutEvent.StateLayoutBtnClick, ViewState.EMPTY.ordinal, dto) }
        )
        return ViewStyle(name = tag, styleMap = mutableMapOf(ViewState.EMPTY to empty), payload = dto)
    }

    /**
     * The Koin view model of [owner]: the ViewModel type argument its class gives its base page
     * class, e.g. SettingVM for `SettingFragment : OwohFragment<FragmentSettingBinding, SettingVM>`.
     */
    fun lazyViewModelFor(owner: LifecycleOwner): Lazy<ViewModel> = owner.viewModel(viewModelClassOf(owner))

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClassOf(owner: Any): KClass<ViewModel> {
        var cls: Class<*>? = owner.javaClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = (arg as? Class<*>) ?: ((arg as? ParameterizedType)?.rawType as? Class<*>)
                    if (raw != null && ViewModel::class.java.isAssignableFrom(raw)) {
                        return (raw as Class<ViewModel>).kotlin
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalStateException("${owner.javaClass.name} names no view model type")
    }
}

fun buildStateLayout(tag: String, dto: OwohDto? = null, onEvent: (StateLayoutEvent, Int, OwohDto?) -> Unit): ViewStyle =
    StateLayoutFactory.buildStateLayout(tag, dto, onEvent)

fun LifecycleOwner.viewModelFor(): Lazy<ViewModel> = StateLayoutFactory.lazyViewModelFor(this)
