/*
 * Shows a sticker pack's share screen. It reads a hash and an index from the launching intent,
 * looks the pack up through the repository and hands it to the view model, or closes the screen
 * when the arguments or the pack identifier are missing. The copy button puts the view model's
 * link on the clipboard. The share button, when the session has a token, looks the pack up again
 * and starts ShareImageTask with the pack's thumbnail URL. The task downloads and re-encodes that
 * image into the cache directory in the background, then on the main thread uploads it through the
 * view model and, if the upload succeeds, creates a post with the returned image token.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.data.owoh.whatsticker.WhatstickerPackRepository
import com.calsatra.databinding.ActivityShareWhatStickerBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.SessionManager
import com.calsatra.util.extensions.onClick
import com.calsatra.util.extensions.toPart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class ShareWhatStickerActivity : BaseActivity<ActivityShareWhatStickerBinding, ShareWhatStickerVM>() {

    val logTag = "ShareStickerActivity"

    /**
     * -1 means no index was supplied, and loadStickerPack treats any negative value as invalid.
     */
    private var stickerIndex: Int = -1
    /**
     * Public to read but set only in loadArguments; an empty string counts as no pack.
     */
    var stickerHash: String? = ""
        private set

    val whatstickerRepo: WhatstickerPackRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadArguments()
        bindClickListeners()
    }

    /**
     * The -1 and "" fallbacks apply only when the intent or its extras are null. If extras exist
     * without "index", Bundle.getInt returns 0, which passes the index check in loadStickerPack.
     */
    fun loadArguments() {
        stickerIndex = intent?.extras?.getInt("index") ?: -1
        stickerHash = intent?.extras?.getString("hash") ?: ""

        loadStickerPack()
    }

    fun bindClickListeners() {
        vhBinding.header.imgStart.onClick {
            onBackPressed()
        }

        vhBinding.btbBackToPack.onClick {
            onBackPressed()
        }

        // Copies whatever linkLive holds, which is set only once bindStickerPack has run after the
        // first lookup.
        vhBinding.btnCopy.onClick {
            val shareData =
                    ClipData.newPlainText("url", vhBinding.vm?.getLinkLive()?.value)
            val manager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.primaryClip = shareData
            ToastUtils.b(R.string.copy_link)
        }

        vhBinding.btnShare.onClick {
            // An empty session token stops here and defers to SessionManager.requireLogin, so no
            // lookup or upload starts.
            if (App2.getInstance().session.token.isEmpty()) {
                SessionManager.requireLogin()
                return@onClick
            }

            // The pack is fetched again rather than reused from the first lookup. A null pack or a
            // null view model ends without starting the task. A null thumbnail becomes "", which
            // URL() rejects inside fetchBitmap, so the task yields no file and does nothing.
            whatstickerRepo.findStickerPack(stickerHash ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        Log.d(logTag, "Error: ${it.message}")
                    }, onSuccess = {
                        it?.let {
                            Log.d(logTag, "Success - sticker pack - Name: ${it.name}, Publisher: ${it.publisher}")
                            vhBinding.vm?.let { vm ->
                                ShareImageTask(this, vm, cacheDir.path, it.thumbnail ?: "").execute()
                            } ?: run {
                                Log.d(logTag, "vhBinding.vm == null")
                            }
                        }
                    })
        }
    }

    /**
     * The hash and index are checked before any repository call. Lookup errors are only logged,
     * and the screen stays open and unbound.
     */
    private fun loadStickerPack() {
        if ((stickerHash ?: "").isEmpty() || stickerIndex < 0) {
            onBackPressed()
            return
        }

        whatstickerRepo.findStickerPack(stickerHash ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Log.d(logTag, "Error: ${it.message}")
                }, onSuccess = {
                    it?.let {
                        Log.d(logTag, "Success - sticker pack - Name: ${it.name}, Publisher: ${it.publisher}")

                        // A pack with a blank identifier is handled like a missing one. return@let
                        // leaves only this lambda, so bindStickerPack is skipped.
                        if (it.identifier.isBlank()) {
                            onBackPressed()
                            return@let
                        }

                        vhBinding.vm?.bindStickerPack(it)
                    }
                })
    }

    // data binding variable id of the view model
    override val bindingVariable: Int
        get() = 6

    override val viewModel: Lazy<ShareWhatStickerVM>
        get() = viewModel<ShareWhatStickerVM>()

    override val layoutId: Int
        get() = R.layout.activity_share_what_sticker

    override fun bindViewModel(vm: ShareWhatStickerVM) {
        // Null states are ignored. The three message states are shown with their text, and the two
        // loading states are routed to BaseActivity calls.
        vm.states.observe(this, Observer { state ->
            state ?: return@Observer
            when (state) {
                is ErrorState -> ToastUtils.b(state.message)
                is ErrorState2 -> ToastUtils.b(state.message)
                is MessageState -> ToastUtils.b(state.message)
                is LoadingState2 -> resetAppContext()
                is LoadingState -> dismissDialog()
                else -> {
                    when (state) {
                        is LoadingState2 -> resetAppContext()
                        is LoadingState -> dismissDialog()
                    }
                }
            }
        })

        vm.events.observe(this, Observer { })
    }

    /**
     * Holds the activity only through a WeakReference, so a pending download does not keep a
     * finished activity alive. The view model is held strongly.
     */
    private class ShareImageTask(
            context: ShareWhatStickerActivity,
            val vm: ShareWhatStickerVM,
            private val srcPath: String,
            private val url: String
    ) : AsyncTask<String, Void, File?>() {

        val logTag = "ShareStickerActivity"

        private val contextRef: WeakReference<ShareWhatStickerActivity> = WeakReference(context)

        /**
         * The execute() parameters are ignored, and the URL and target directory come from the
         * constructor.
         */
        override fun doInBackground(vararg params: String?): File? {
            return saveImageToFile(url, srcPath, "whatsticker_share")
        }

        /**
         * Runs on the main thread. Nothing happens if the activity is gone or finishing or if no
         * file was produced. createPost runs only when the upload status is exactly "success".
         * Each end branch of the chain, whether error, failure or success, calls dismissDialog.
         */
        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)

            contextRef.get()?.let { context ->
                if (context.isFinishing)
                    return

                result?.let {
                    Log.d(logTag, "[CreatePostAsyncTask] file: ${it.name}")
                    context.resetAppContext()

                    // # 圖片上傳的 MediaType 是用 image， 不是 photo
                    vm.uploadImage(it.toPart("image"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onError = { err ->
                                context.dismissDialog()
                                Log.d(logTag, "[CreatePostAsyncTask] uploadImage - Error: ${err.message}")
                            }, onSuccess = { resImage ->
                                Log.d(logTag, "[CreatePostAsyncTask] uploadImage - Success")

                                if (resImage.status != "success") {
                                    context.dismissDialog()
                                    Log.d(logTag, "[CreatePostAsyncTask] uploadImage - Fail")
                                } else {
                                    Log.d(logTag, "[CreatePostAsyncTask] uploadImage - Status Success")

                                    vm.createPost(listOf(resImage.token))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(onError = { err ->
                                                context.dismissDialog()
                                                Log.d(logTag, "[CreatePostAsyncTask] createPost - Error: ${err.message}")
                                            }, onSuccess = { response ->
                                                Log.d(logTag, "[CreatePostAsyncTask] createPost - Success")

                                                if (response?.status != "success") {
                                                    context.dismissDialog()
                                                    ToastUtils.b(context.getString(R.string.send_failed))
                                                    Log.d(logTag, "[CreatePostAsyncTask] createPost - Fail: 未能發佈")
                                                } else {
                                                    context.dismissDialog()
                                                    ToastUtils.b(R.string.send_suc)
                                                    Log.d(logTag, "[CreatePostAsyncTask] createPost - Status Success: 發佈成功")
                                                }
                                            })
                                }
                            })
                }
            }
        }

        /**
         * Any exception, including a malformed URL or a network failure, is printed and yields
         * null. BitmapFactory.decodeStream also returns null for data it cannot decode, and the
         * connection is disconnected in every case.
         */
        fun fetchBitmap(src: String): Bitmap? {
            var bitmap: Bitmap? = null
            var connection: HttpURLConnection? = null

            try {
                val url = URL(src)
                connection = url.openConnection() as HttpURLConnection

                connection.doInput = true
                connection.connect()
                bitmap = connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }

            return bitmap
        }

        fun saveImageToFile(url: String, srcPath: String, fileName: String): File? {

            try {
                // The extension comes from the last path segment. For example, ".../a/thumb.JPG"
                // gives "JPG", and ".../a/thumb" gives "", which names the file
                // "whatsticker_share.".
                val imageType = url.substringAfterLast("/").substringAfterLast(".", "")
                val file = File(srcPath, "${fileName}.${imageType}")

                // The name is fixed, so each share reuses the same cache file. createNewFile does
                // nothing if the file exists, and FileOutputStream below truncates it.
                file.createNewFile()

                // A failed download returns null before anything is written.
                val bitmap: Bitmap? = fetchBitmap(url) ?: return null
                val bos = ByteArrayOutputStream()

                // Matching is case-insensitive through toLowerCase, so "JPG" maps to JPEG. Any
                // other extension, including "" or "webp", is re-encoded as PNG.
                val bitmapFormat = when (imageType.toLowerCase()) {
                    "jpg" -> Bitmap.CompressFormat.JPEG
                    "jpeg" -> Bitmap.CompressFormat.JPEG
                    "png" -> Bitmap.CompressFormat.PNG
                    else -> Bitmap.CompressFormat.PNG
                }

                // Quality 100 applies to JPEG, while PNG is lossless and ignores the quality
                // setting.
                bitmap?.compress(bitmapFormat, 100, bos)
                val bitmapData = bos.toByteArray()

                val fos = FileOutputStream(file)

                fos.write(bitmapData)
                fos.flush()
                fos.close()

                return file
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}
