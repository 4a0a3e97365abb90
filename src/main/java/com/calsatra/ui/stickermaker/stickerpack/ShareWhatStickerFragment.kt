/*
 * Shows one sticker pack, chosen by `dto.hash` and an "index" extra on the host activity's intent,
 * and lets the user copy its author value or share the pack image as a post. On view creation the
 * index is read, the pack is loaded from `StickerPackRepository` and bound to the view model, and
 * then the buttons are wired. Share needs a stored token and runs a chain of steps. It fetches the
 * pack again, and `ShareImageTask` downloads `owohImage` into the cache directory on a worker
 * thread. Back on the main thread it uploads the file as the "image" part, then creates a post
 * from the returned image token. A loading indicator stays up until that chain ends.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityShareWhatStickerBinding
import com.calsatra.di.vm.ShareWhatStickerVM
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.toPart
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

/**
 * Share Sticker Pack.
 */
class ShareWhatStickerFragment : OwohFragment<ActivityShareWhatStickerBinding,
        ShareWhatStickerVM>() {

    /**
     * Injected lazily through Koin and used both to load the pack and, on each share click, to
     * fetch it again.
     */
    val whatstickerRepo: StickerPackRepository by inject()

    /**
     * -1 stands for no index; `loadStickerPack` leaves the screen when this is below 0.
     */
    private var selectedIndex = -1

    override fun getLayoutId() = R.layout.activity_share_what_sticker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads `selectedIndex`, because it also starts the pack load
        // that checks the index.
        loadIndexFromIntent()
        setupButtons()
    }

    fun loadIndexFromIntent() {
        // `Bundle.getInt` returns 0 for a missing key, so extras without "index" give 0 and pass
        // the check. -1 comes only from a null intent or null extras.
        selectedIndex = owohActivity.intent?.extras?.getInt("index") ?: -1
        loadStickerPack()
    }

    /**
     * Expose listeners to component buttons.
     */
    fun setupButtons() {
        binding.header.imgStart.setSafeOnClickListener {
            onBackPressed()
        }

        binding.btbBackToPack.setSafeOnClickListener {
            onBackPressed()
        }

        binding.btnCopy.setSafeOnClickListener {
            // Copies the view model's `author` value under the clip label "url", then confirms
            // with a short toast.
            val clipboard: ClipboardManager = owohActivity.getSystemService(
                    Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("url",
                    binding.vm?.author?.value)
            clipboard.setPrimaryClip(myClip)
            ToastUtils.showShort(R.string.copy_link)
        }

        binding.btnShare.setSafeOnClickListener {
            // The token is read on every click, so a login made after the screen opened is
            // honoured.
            val authToken = AppProviders.prefs.userAccount.token
            if (authToken.isNullOrEmpty()) {
                AuthPrompt.showAuthDialog()
            } else {
                // `firstOrError` keeps only the first emission, so the subscription ends after one
                // pack. An error is ignored and nothing is shared.
                whatstickerRepo.getStickerPack(dto.hash ?: "")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).firstOrError().subscribeBy(onError = {}, onSuccess = {
                            val model = binding.vm
                            if (it != null && model != null) {
                                // A null `owohImage` becomes "". `URL("")` then throws inside
                                // `downloadBitmap`, which gives a null file, and `onPostExecute`
                                // does nothing.
                                ShareImageTask(
                                        this@ShareWhatStickerFragment,
                                        model,
                                        owohActivity.cacheDir.path,
                                        it.owohImage ?: ""
                                ).execute()
                            }
                        })
            }
        }
    }

    private fun loadStickerPack() {
        val stickerPackId = dto.hash ?: ""
        // An empty hash or a negative index closes the screen before any query is made.
        if (stickerPackId.isEmpty() || selectedIndex < 0) {
            onBackPressed()
            return
        }

        whatstickerRepo
                .getStickerPack(stickerPackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeBy(
                        onError = {},
                        onSuccess = { stickerPack ->
                            stickerPack?.let {
                                // A pack with a blank `editorHash` closes the screen instead of
                                // being bound.
                                if (it.editorHash.isBlank()) {
                                    onBackPressed()
                                    return@let
                                }
                                binding.vm?.bindStickerPack(it)
                            }
                        }
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ShareImageTask(context: ShareWhatStickerFragment,
                                 val vm: ShareWhatStickerVM,
                                 private val srcPath: String,
                                 private val url: String) : AsyncTask<String, Void, File?>() {
        /**
         * The fragment is held weakly, so a finished task finds it gone after collection and skips
         * the upload, while `vm` is held strongly.
         */
        private val fragmentRef: WeakReference<ShareWhatStickerFragment> = WeakReference(context)

        override fun doInBackground(vararg params: String?): File? {
            // Runs on the `AsyncTask` worker thread. The vararg params are ignored, and the
            // constructor's `url` and `srcPath` are used.
            return saveImageToFile(this.url, this.srcPath, "whatsticker_share")
        }

        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)
            // Runs on the main thread. A null result from a failed download or save shows no
            // loading and posts nothing.
            fragmentRef.get()?.let { fragment ->
                result?.let {
                    fragment.showLoading()
                    // Each branch of the chain ends in `hideLoading`. This covers an upload error,
                    // an upload status other than "success", a post error, and both outcomes of
                    // the post.
                    vm.uploadImage(it.toPart("image"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                    onError = {
                                        fragment.hideLoading()
                                    },
                                    onNext = { response ->
                                        if (response.status == "success") {
                                            // The post is requested only after the upload
                                            // succeeds, and it carries the single image token from
                                            // that upload.
                                            vm.createPost(listOf(response.imageToken))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeBy(
                                                            onError = {
                                                                fragment.hideLoading()
                                                            },
                                                            onNext = {
                                                                if (it?.status == "success") {
                                                                    fragment.hideLoading()
                                                                    ToastUtils.showShort(R.string.send_suc)
                                                                } else {
                                                                    fragment.hideLoading()
                                                                    ToastUtils.showShort(fragment.getString(R.string.send_failed))
                                                                }
                                                            }
                                                    )
                                        } else {
                                            fragment.hideLoading()
                                        }
                                    }
                            )
                }
            }

        }

        fun downloadBitmap(src: String): Bitmap? {
            return try {
                val myUrl = URL(src)
                val connection = myUrl.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    // `BitmapFactory.decodeStream` returns null for data it cannot decode. `use`
                    // closes the stream, and `finally` disconnects even when reading throws.
                    connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, such as a malformed URL, an I/O error or a failed cast to
                // `HttpURLConnection`, gives null rather than propagating.
                e.printStackTrace()
                null
            }
        }

        /**
         * Downloads the image at [url] and writes it to [srcPath] as [fileName]
         * with the extension taken from the url.
         */
        fun saveImageToFile(url: String, srcPath: String, fileName: String): File? {
            return try {
                // The extension is the text after the last dot. For example, ".../b.jpeg" gives
                // "jpeg" and the file "whatsticker_share.jpeg". ".../b.png?x=1" gives "png?x=1",
                // and a last path segment without a dot gives "", so the name ends in ".".
                val extension = url.substringAfterLast("/").substringAfterLast(".", "")
                val file = File(srcPath,
                        fileName + "." + extension)
                // `createNewFile` returns false for an existing file, and the `FileOutputStream`
                // below truncates it. Repeated shares with the same extension therefore overwrite
                // one cache file.
                file.createNewFile()
                val bitmap = downloadBitmap(url) ?: return null
                val bos = ByteArrayOutputStream()
                // Matching ignores case, so "JPG" also gives JPEG. Any other extension, such as
                // "webp" or "", gets PNG bytes written under that extension.
                val compressFormat: Bitmap.CompressFormat = when (extension.lowercase()) {
                    "jpg" -> Bitmap.CompressFormat.JPEG
                    "jpeg" -> Bitmap.CompressFormat.JPEG
                    else -> Bitmap.CompressFormat.PNG
                }
                // A null bitmap ends the save above, so no file is returned.
                bitmap?.compress(compressFormat, 100, bos)
                // The whole compressed image is buffered in memory before it is written.
                val bitmapData: ByteArray = bos.toByteArray()
                val fos = FileOutputStream(file)
                fos.write(bitmapData)
                fos.flush()
                fos.close()
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
