/*
 * Loads images into ImageView instances through a Glide request manager from GlideProvider, and
 * renders HTML strings as TextView text. Each image adapter returns when the view is null, then
 * loads either an empty-state drawable or the url, adding placeholder, error, crop, blur or
 * cross-fade options. Some adapters take the request manager from the view's context and others
 * from App.instance(). Most adapters clear the view's tag before the request and set it to the url
 * or resource afterwards, so the tag names the source of the last request. The top-level functions
 * at the end forward to the object, either as extensions on ImageView or as plain functions.
 */
package com.calsatra.util

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.calsatra.App
import com.calsatra.R
import com.calsatra.ui.basenew.GlideProvider
import jp.wasabeef.glide.transformations.CropTransformation

object ImageBindingAdapters {

    /**
     * Loads a round head image. An empty or null url loads the default head drawable itself, and a
     * url loads with a circle crop using that drawable as placeholder and error image. With
     * requireAll = false, either attribute may be set alone.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["headUrl", "emptyRes"])
    fun loadHeadImage(view: ImageView?, url: String? = "", emptyRes: Drawable? = null) {
        view ?: return
        // The tag is cleared before the request and set to url once it is issued, so it names the
        // source of the last request.
        view.tag = null
        when {
            url.isNullOrEmpty() -> GlideProvider.getTypedRequestManager(view.context)
                .load(R.drawable.svg_def_head)
                .skipMemoryCache(false)
                .circleCrop()
                .placeholder(R.drawable.svg_def_head)
                .error(R.drawable.svg_def_head)
                .into(view)
            else -> GlideProvider.getTypedRequestManager(App.instance())
                .load(url)
                .skipMemoryCache(false)
                .circleCrop()
                .placeholder(R.drawable.svg_def_head)
                .error(R.drawable.svg_def_head)
                .into(view)
        }
        view.tag = url
    }

    /** A pet's avatar: the head image load, with [emptyRes] as given. */
    @JvmStatic
    fun loadAvatar(view: ImageView?, url: String?, emptyRes: Drawable?) = loadHeadImage(view, url, emptyRes)

    /**
     * Loads a sticker slot. An empty url shows the chosen empty drawable, and a url cross-fades in
     * with no placeholder or error image.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["whatStickerUrl", "whatStickerEmptyRes"])
    fun loadWhatSticker(view: ImageView?, url: String?, emptyRes: Drawable? = null) {
        view ?: return
        view.tag = null
        // A non-null emptyRes is used whatever the url is. For example, url = null with emptyRes =
        // null gives add_dog_button_2x.
        val emptyDrawable = emptyRes ?: if (url.isNullOrEmpty()) {
            ContextCompat.getDrawable(view.context, R.drawable.add_dog_button_2x)
        } else {
            ContextCompat.getDrawable(view.context, R.drawable.def_bg)
        }
        when {
            url.isNullOrEmpty() -> GlideProvider.getTypedRequestManager(view.context)
                .load(emptyDrawable)
                .into(view)
            else -> GlideProvider.getTypedRequestManager(view.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        }
        view.tag = url
    }

    /**
     * An empty url loads emptyRes as the model. A url loads with svg_def_bg as placeholder and
     * error image. Both branches take the request manager from App.instance().
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["imageUrl", "imgEmptyRes"])
    fun loadImage(view: ImageView?, url: String? = "", emptyRes: Drawable? = null) {
        view ?: return
        view.tag = null
        when {
            url.isNullOrEmpty() -> GlideProvider.getTypedRequestManager(App.instance())
                .load(emptyRes)
                .into(view)
            else -> GlideProvider.getTypedRequestManager(App.instance())
                .load(url)
                .placeholder(R.drawable.svg_def_bg)
                .error(R.drawable.svg_def_bg)
                .into(view)
        }
        view.tag = url
    }

    /**
     * Works like loadImage, but uses the head drawable as placeholder and error image and takes
     * the request manager from the view's context. No parameter has a default, so Kotlin callers
     * pass all three.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["addHeadUrl", "addHeadEmptyRes"])
    fun loadAddHeadImage(view: ImageView?, url: String?, emptyRes: Drawable?) {
        view ?: return
        view.tag = null
        when {
            url.isNullOrEmpty() -> GlideProvider.getTypedRequestManager(view.context)
                .load(emptyRes)
                .into(view)
            else -> GlideProvider.getTypedRequestManager(view.context)
                .load(url)
                .placeholder(R.drawable.svg_def_head)
                .error(R.drawable.svg_def_head)
                .into(view)
        }
        view.tag = url
    }

    /**
     * This adapter binds only when both imageUrl and emptyUrl are set, because requireAll keeps
     * its default of true here. The emptyUrl value is a drawable resource id used as the
     * placeholder.
     */
    @JvmStatic
    @BindingAdapter("imageUrl", "emptyUrl")
    fun loadImageWithPlaceholder(view: ImageView?, url: String?, @DrawableRes placeholder: Int) {
        // Returning before the tag or the image is touched means a view bound with an empty url
        // keeps whatever it showed before.
        if (url.isNullOrEmpty() || view == null) {
            return
        }
        view.tag = null
        GlideProvider.getTypedRequestManager(view.context)
            .load(url)
            .placeholder(placeholder)
            .into(view)
        view.tag = url
    }

    /**
     * This is not a binding adapter. It loads the url with a transparent placeholder and a
     * cross-fade, applies no crop transform and leaves the tag unchanged.
     */
    @JvmStatic
    fun loadCircleImage(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty() || view == null) {
            return
        }
        GlideProvider.getTypedRequestManager(App.instance())
            .load(url)
            .placeholder(android.R.color.transparent)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    /**
     * Loads the drawable resource id bound as loadingGif.
     */
    @JvmStatic
    @BindingAdapter("loadingGif")
    fun loadGif(view: ImageView?, @DrawableRes integer: Int?) {
        view ?: return
        view.tag = null
        GlideProvider.getTypedRequestManager(view.context)
            .load(integer)
            .into(view)
        // The tag holds the id as text. A null id gives the string "null", since toString on a
        // nullable Int does not throw.
        view.tag = integer.toString()
    }

    /**
     * An empty url blurs emptyRes, and a url blurs the loaded image. Both branches fall back to
     * svg_def_bg on error and cross-fade in.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["blurUrl", "emptyBlurUrl"])
    fun loadBlurImage(view: ImageView?, url: String? = "", emptyRes: Drawable? = null) {
        view ?: return
        view.tag = null
        when {
            url.isNullOrEmpty() -> GlideProvider.getTypedRequestManager(view.context)
                .load(emptyRes)
                .error(R.drawable.svg_def_bg)
                .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
            else -> GlideProvider.getTypedRequestManager(view.context)
                .load(url)
                .error(R.drawable.svg_def_bg)
                .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        }
        view.tag = url
    }

    /**
     * Null or blank text clears the view. Any other text is parsed as HTML.
     */
    @JvmStatic
    @BindingAdapter("textToHtml")
    fun setHtmlText(view: TextView?, textToHtml: String?) {
        view ?: return
        when {
            textToHtml.isNullOrBlank() -> view.text = ""
            // API 24 and later take a flags argument; compact mode separates block elements with
            // single line breaks. Older versions only have the one-argument form.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> view.text = Html.fromHtml(textToHtml, Html.FROM_HTML_MODE_COMPACT)
            else -> view.text = Html.fromHtml(textToHtml)
        }
    }

    /**
     * An empty value starts no request, so the previous image stays, yet the tag is still set to
     * the given value.
     */
    @JvmStatic
    @BindingAdapter(value = ["quickImg"])
    fun loadQuickImage(view: ImageView?, quickImg: String?) {
        view ?: return
        view.tag = null
        if (!quickImg.isNullOrEmpty()) {
            GlideProvider.getTypedRequestManager(view.context)
                .load(quickImg)
                .placeholder(R.drawable.ic_owoh_image_petphoto_nor)
                .error(R.drawable.ic_owoh_image_petphoto_nor)
                .into(view)
        }
        view.tag = quickImg
    }

    /**
     * Center-crops the loaded image to width by height at immediate priority. The url is passed to
     * Glide without an emptiness check.
     */
    @JvmStatic
    fun loadCroppedImage(view: ImageView?, url: String?, width: Int, height: Int) {
        view ?: return
        view.tag = null
        GlideProvider.getTypedRequestManager(App.instance())
            .load(url)
            .apply(RequestOptions.bitmapTransform(CropTransformation(width, height, CropTransformation.CropType.CENTER))
                .priority(Priority.IMMEDIATE))
            .placeholder(R.drawable.svg_def_bg)
            .error(R.drawable.svg_def_bg)
            .into(view)
        view.tag = url
    }
}

// The adapters in the forms the screens call them: on the view, or as plain functions of the util package.
fun ImageView.loadWhatSticker(url: String?, emptyRes: Drawable? = null) = ImageBindingAdapters.loadWhatSticker(this, url, emptyRes)

/**
 * JvmName is needed because this function and the extension above both compile to a static method
 * taking (ImageView, String, Drawable), and the two would clash on the JVM.
 */
@JvmName("loadWhatStickerInto")
fun loadWhatSticker(view: ImageView?, url: String?, emptyRes: Drawable? = null) = ImageBindingAdapters.loadWhatSticker(view, url, emptyRes)

/**
 * Leaves emptyRes at its default of null.
 */
fun ImageView.loadHeadImage(url: String?) = ImageBindingAdapters.loadHeadImage(this, url)

/**
 * Renamed on the JVM to avoid the same clash as loadWhatStickerInto.
 */
@JvmName("loadHeadImageInto")
fun loadHeadImage(view: ImageView?, url: String?) = ImageBindingAdapters.loadHeadImage(view, url)

fun loadCroppedImage(view: ImageView?, url: String?, width: Int, height: Int) =
    ImageBindingAdapters.loadCroppedImage(view, url, width, height)
