/*
 * Shows a list of pictures full screen in a pager over a FragmentActivity. Callers fill the Config
 * singleton by calling with, then the setters, then start. start opens a BrowserDialog, which
 * reads Config directly when it builds its pager, counter and buttons. PictureAdapter then loads
 * each page's picture with Glide into an ImageView while a progress view covers it. Because Config
 * is one shared object, every open browser reads the same settings. with() replaces the context
 * and resets only the start index, the pictures and the four click, page and progress listeners,
 * so all other options carry over from earlier uses.
 */
package com.ralvotro.browsepictures

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.calsatra.R
import com.ralvotro.browsepictures.model.PhotoBrowseParams

/**
 * The full-screen picture browser: Config collects the pictures and the options, start() shows
 * them one page each, with a counter, a close button and a download button, over the activity
 * given to Config.with.
 */
object PhotoBrowser {

    /** Default loads the thumbnail first and the full picture over it; the others load only one. */
    enum class DisplayMode { Default, AlwaysOrigin, AlwaysThumb }

    /**
     * Holds the state that one call chain builds and start() consumes. The dialog and its pages
     * read these fields as they create views, so settings changed while a browser is open reach
     * only the pages the pager creates later.
     */
    object Config {
        /**
         * Set to null by the lifecycle observer in with() when that activity is destroyed; after
         * that, start() does nothing and getMenuItems returns an empty list.
         */
        private var context: Context? = null
        /**
         * Requested first page; buildContent clamps it into 0..size-1.
         */
        internal var index = 0
        internal var images: List<PhotoBrowseParams> = emptyList()
        internal var displayMode = DisplayMode.Default
        internal var folderName = ""
        internal var animationDuration = 300
        internal var showCounter = true
        internal var showDownloadButton = true
        internal var showSaveButton = false
        internal var showShareButton = false
        internal var showIndicator = false
        internal var showErrorIcon = true
        internal var closeIconRes = 0
        internal var downloadIconRes = 0
        internal var errorIconRes = 0
        internal var itemClickListener: OnItemClickListener? = null
        internal var itemLongClickListener: OnItemLongClickListener? = null
        internal var pageChangeListener: OnPageChangeListener? = null
        internal var progressListener: OnViewClickListener? = null
        private var completeListener: OnCompleteListener? = null
        private var indexChangeListener: OnIndexListener? = null

        /** Starts a new set of options for pictures shown over [context]. */
        fun with(context: Context): Config {
            this.context = context
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // The identity check keeps an earlier activity's destruction from clearing the
                    // context a later with() installed. For example, with(A), then with(B), then A
                    // destroyed leaves B in place.
                    if (event == Lifecycle.Event.ON_DESTROY && this@Config.context === context) this@Config.context = null
                }
            })
            // Only these fields are reset; display options, icons and the remaining listeners keep
            // whatever an earlier chain set.
            index = 0
            images = emptyList()
            itemClickListener = null
            itemLongClickListener = null
            pageChangeListener = null
            progressListener = null
            return this
        }

        /**
         * Each setter returns Config, so calls chain from with() to start().
         */
        fun setIndex(index: Int) = apply { this.index = index }
        fun setImageList(images: List<PhotoBrowseParams>) = apply { this.images = images }
        fun setDisplayMode(mode: DisplayMode) = apply { displayMode = mode }
        fun setFolderName(name: String) = apply { folderName = name }
        fun setAnimationDuration(duration: Int) = apply { animationDuration = duration }
        fun setShowCounter(show: Boolean) = apply { showCounter = show }
        fun setShowDownloadButton(show: Boolean) = apply { showDownloadButton = show }
        fun setShowSaveButton(show: Boolean) = apply { showSaveButton = show }
        fun setShowShareButton(show: Boolean) = apply { showShareButton = show }
        fun setShowIndicator(show: Boolean) = apply { showIndicator = show }
        fun setShowErrorIcon(show: Boolean) = apply { showErrorIcon = show }
        fun setCloseIconRes(res: Int) = apply { closeIconRes = res }
        fun setDownloadIconRes(res: Int) = apply { downloadIconRes = res }
        fun setErrorIconRes(res: Int) = apply { errorIconRes = res }
        fun setOnItemClickListener(listener: OnItemClickListener) = apply { itemClickListener = listener }
        fun setOnItemLongClickListener(listener: OnItemLongClickListener) = apply { itemLongClickListener = listener }
        fun setOnPageChangeListener(listener: OnPageChangeListener) = apply { pageChangeListener = listener }

        /**
         * [layoutId] 0 is the built-in progress view (a bar sh_progress_view and a text
         * sh_progress_text); [listener] gets the percentage as onViewItemClick's position and
         * onViewClick when the picture has loaded.
         */
        fun setProgressLayout(layoutId: Int, listener: OnViewClickListener) = apply { progressListener = listener }

        /** The built-in progress view. */
        fun getProgressLayoutId(): Int = 0

        /** The long-press menu of picture [position]: share and save, and the original when it differs. */
        fun getMenuItems(position: Int): List<String> {
            // Without a live context there are no strings to load, so the menu is empty.
            val ctx = context ?: return emptyList()
            val items = mutableListOf(ctx.getString(R.string.social_share), ctx.getString(R.string.save))
            val picture = images.getOrNull(position)
            // An out-of-range position or equal sources give just the two items; for example, a
            // thumbnail and full source with the same string give only share and save.
            if (picture != null && picture.thumbnailSource != picture.fullSource) {
                items.add(ctx.getString(R.string.check_org))
            }
            return items
        }

        fun getCompleteListener(): OnCompleteListener? = completeListener

        fun getIndexChangeListener(): OnIndexListener? = indexChangeListener

        /** Shows the browser; nothing happens without pictures or without an activity to show it in. */
        fun start() {
            // The cast doubles as the guard: a context that is not a FragmentActivity, or one
            // cleared on destroy, shows nothing.
            val activity = context as? FragmentActivity ?: return
            if (images.isEmpty()) return
            // The dialog keeps no settings of its own; it reads Config when it builds its views.
            BrowserDialog().show(activity.supportFragmentManager, "PhotoBrowser")
        }
    }

    /**
     * The browser's window: a black full-screen dialog holding the pager and its buttons.
     */
    class BrowserDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The fullscreen theme hides the status bar, and the black window background sits
            // behind the pictures.
            val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            // requestWindowFeature has to come before setContentView, because Android rejects
            // window features requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            dialog.setContentView(buildContent(dialog))
            return dialog
        }

        private fun buildContent(dialog: Dialog): View {
            val ctx = requireContext()
            val root = FrameLayout(ctx)
            val pager = ViewPager(ctx)
            val counter = TextView(ctx).apply {
                setTextColor(Color.WHITE)
                // The counter is hidden when there is only one picture or when showCounter is
                // false.
                visibility = if (Config.showCounter && Config.images.size > 1) View.VISIBLE else View.GONE
            }
            // The adapter is set before currentItem is assigned below, because ViewPager ignores a
            // current item while it has no adapter.
            pager.adapter = PictureAdapter()
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    Config.pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    // Position is 0-based, so page index 2 of 5 shows 3/5.
                    counter.text = "${position + 1}/${Config.images.size}"
                    Config.pageChangeListener?.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    Config.pageChangeListener?.onPageScrollStateChanged(state)
                }
            })
            // Clamps the requested index: with 5 pictures, 9 becomes 4 and -2 becomes 0; an empty
            // list gives the range 0..0.
            val start = Config.index.coerceIn(0, (Config.images.size - 1).coerceAtLeast(0))
            pager.currentItem = start
            // The text is set directly because setting currentItem to 0 on a new pager fires no
            // onPageSelected, which would otherwise leave the counter empty.
            counter.text = "${start + 1}/${Config.images.size}"
            // The pager is added first so the counter and buttons, added later, draw over it.
            root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(counter, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = SizeUtils.dp2px(24f) })
            // An icon id of 0 means no close button at all; the dialog can still be left by
            // tapping a picture or pressing back.
            if (Config.closeIconRes != 0) {
                root.addView(ImageView(ctx).apply {
                    setImageResource(Config.closeIconRes)
                    setOnClickListener { dialog.dismiss() }
                }, FrameLayout.LayoutParams(SizeUtils.dp2px(44f), SizeUtils.dp2px(44f), Gravity.TOP or Gravity.START))
            }
            if (Config.showDownloadButton) {
                root.addView(ImageView(ctx).apply {
                    if (Config.downloadIconRes != 0) setImageResource(Config.downloadIconRes)
                    // Reads currentItem at click time, so the button saves the page that is on
                    // screen.
                    setOnClickListener { download(Config.images[pager.currentItem]) }
                }, FrameLayout.LayoutParams(SizeUtils.dp2px(44f), SizeUtils.dp2px(44f), Gravity.BOTTOM or Gravity.END))
            }
            return root
        }

        /** Saves the full picture into the album folder Config names. */
        private fun download(picture: PhotoBrowseParams) {
            // Glide.with(this) ties the load to this fragment, so dismissing the browser before
            // the bitmap arrives cancels the load and no toast appears.
            Glide.with(this).asBitmap().load(picture.fullSource).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Saves as JPEG whatever the source format; a null file shows the failure
                    // toast.
                    val file = ImageUtils.save2Album(resource, Config.folderName, Bitmap.CompressFormat.JPEG)
                    ToastUtils.showShort(if (file != null) R.string.save_image_success else R.string.save_image_fail)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }

        /** One page a picture; a page shows the progress view until its picture has loaded. */
        private inner class PictureAdapter : PagerAdapter() {
            /**
             * Reads the shared list live; ViewPager expects this count to stay the same unless
             * notifyDataSetChanged is called.
             */
            override fun getCount() = Config.images.size

            /**
             * instantiateItem returns the page view itself as the key, so an identity check is
             * enough.
             */
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val ctx = container.context
                val picture = Config.images[position]
                val page = FrameLayout(ctx)
                val image = ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener {
                        Config.itemClickListener?.onItemClick(it, position)
                        // Any tap on a picture closes the browser after the listener runs;
                        // allowing state loss means a tap after the activity saved its state does
                        // not throw.
                        dismissAllowingStateLoss()
                    }
                    // Without a listener, the long press is not consumed.
                    setOnLongClickListener { Config.itemLongClickListener?.onItemLongClick(it, position) ?: false }
                }
                val progress = progressView(ctx)
                page.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                page.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // AlwaysThumb loads the thumbnail as the main picture; Default and AlwaysOrigin
                // load the full one.
                val source = when (Config.displayMode) {
                    DisplayMode.AlwaysThumb -> picture.thumbnailSource
                    else -> picture.fullSource
                }
                // Only network sources (http and https) get progress reports; other sources show
                // the progress view until the load ends.
                if (source != null && source.startsWith("http")) {
                    ProgressManager.registerListener(source, object : ProgressListener {
                        override fun onProgress(url: String, done: Boolean, percent: Int, bytesRead: Long, contentLength: Long) {
                            // post moves the callback onto this page's view on the main thread;
                            // the percentage is passed as the position argument.
                            progress.post { Config.progressListener?.onViewItemClick(progress, percent) }
                        }
                    })
                }
                // Tells the main picture apart from the thumbnail: both reach the target below,
                // but only the main request's listener sets this flag.
                var fullLoaded = false
                var request = Glide.with(ctx).load(source)
                // Only Default adds the thumbnail request, which shows first and is replaced when
                // the full picture arrives.
                if (Config.displayMode == DisplayMode.Default) {
                    request = request.thumbnail(Glide.with(ctx).load(picture.thumbnailSource))
                }
                // Returning false from both callbacks lets Glide go on to deliver the result or
                // the error to the target; returning true would stop that delivery.
                request = request.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Glide calls this before the target's onResourceReady for the same
                        // picture, so the flag is already set when the target runs.
                        fullLoaded = true
                        return false
                    }
                })
                // Without an error drawable, the failed target receives null and the image is
                // cleared.
                if (Config.showErrorIcon && Config.errorIconRes != 0) {
                    request = request.error(Config.errorIconRes)
                }
                request.into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        image.setImageDrawable(resource)
                        // A thumbnail arrives with fullLoaded still false, so the progress view
                        // stays until the main picture replaces it.
                        if (fullLoaded) {
                            progress.visibility = View.GONE
                            Config.progressListener?.onViewClick(progress)
                        }
                    }

                    // A failure also hides the progress view, so it does not stay over the error
                    // image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        image.setImageDrawable(errorDrawable)
                        progress.visibility = View.GONE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
                // ViewPager expects instantiateItem to add the page to the container itself.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // obj is the page view that instantiateItem added and returned.
                container.removeView(obj as View)
            }

            private fun progressView(ctx: Context) = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // The bar and text carry ids that a progress listener can look up with
                // findViewById; the bar's max of 100 matches a percentage.
                addView(ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply {
                    id = R.id.sh_progress_view
                    max = 100
                }, LinearLayout.LayoutParams(SizeUtils.dp2px(120f), ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(TextView(ctx).apply {
                    id = R.id.sh_progress_text
                    setTextColor(Color.WHITE)
                })
            }
        }
    }
}
