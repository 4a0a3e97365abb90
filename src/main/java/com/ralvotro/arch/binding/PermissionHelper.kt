/*
 * Maps five integer scene types to sets of Android runtime permissions and drives the request flow
 * through AndPermission. checkAndRequest asks hasPermission about the scene. It either calls
 * onGranted at once or starts requestPermission. The library then runs a granted action that
 * forwards to the listener, or a denied action that shows a non-cancelable dialog offering to open
 * the app's settings page. Both methods must agree on the type numbers: 1 storage plus camera, 2
 * storage, 3 write storage plus audio, 4 location, 5 contacts.
 */
package com.ralvotro.arch.binding

import android.Manifest.permission as Permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ralvotro.arch.R
import com.blankj.utilcode.util.AppUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission as RuntimePermission

/**
 * 统一权限申请工具类
 */
object PermissionHelper {

    /**
     * Both callbacks have empty defaults, so callers override only the outcome they need.
     * onGranted may run synchronously inside checkAndRequest, before that call returns.
     */
    interface PermissionListener {
        fun onGranted() {}
        fun onDenied() {}
    }

    /**
     * 检查所有权限是否已经授予
     * @param type 场景类型
     */
    fun hasPermission(context: Context?, type: Int): Boolean {
        // A null context counts as not granted. checkAndRequest then moves on to
        // requestPermission, which also returns at once on null, so the listener hears nothing.
        if (context == null) return false

        // All six permissions are checked on every call, whatever the type. Only the ones the type
        // needs affect the result.
        val hasWrite = ContextCompat.checkSelfPermission(context, Permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val hasRead = ContextCompat.checkSelfPermission(context, Permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val hasCamera = ContextCompat.checkSelfPermission(context, Permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val hasAudio = ContextCompat.checkSelfPermission(context, Permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val hasLocation = ContextCompat.checkSelfPermission(context, Permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasContacts = ContextCompat.checkSelfPermission(context, Permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

        // Example: for type 3 with write and audio granted but read denied, the result is true,
        // because read is not part of that set. Any type outside 1 to 5 returns false.
        return when (type) {
            1 -> hasWrite && hasRead && hasCamera
            2 -> hasRead && hasWrite
            3 -> hasWrite && hasAudio
            4 -> hasLocation
            5 -> hasContacts
            else -> false
        }
    }


    /**
     * 检查并请求权限（自动判断已有权限则跳过）
     */

    fun checkAndRequest(context: Context?, type: Int, listener: PermissionListener) {
        if (hasPermission(context, type)) { // 自动判断没有权限则弹出弹框
            // When everything is already granted, the listener is called synchronously and no
            // system prompt or dialog appears.
            listener.onGranted()
        } else {
            // The request is asynchronous, and the listener hears the outcome later from one of
            // the action classes below.
            requestPermission(context, type, listener)
        }
    }

    /**
     * Same as checkAndRequest: skips the request when everything is already granted.
     */
    fun request(context: Context?, type: Int, listener: PermissionListener) {
        checkAndRequest(context, type, listener)
    }

    /**
     * 权限申请
     * @param type 权限类型：1-存储+相机, 2-存储, 3-存储+录音, 4-定位, 5-通讯录
     */
    fun requestPermission(context: Context?, type: Int, listener: PermissionListener) {
        // With a null context, no request starts and neither callback fires.
        context ?: return

        // There is no else branch, so types outside 1 to 5 start no request and the listener is
        // never called.
        when (type) {
            1 -> { // 存储+相机
                // AndPermission runs the onGranted action when the listed permissions are granted.
                // It runs the onDenied action with the list of refused permissions, which the
                // dialog then names.
                AndPermission.with(context).runtime()
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                    .onGranted(CameraStorageGrantedAction(listener))
                    .onDenied(CameraStorageRationaleDialog(context, listener))
                    .start()
            }

            2 -> { // 存储（读取+写入）
                AndPermission.with(context).runtime()
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(StorageGrantedAction(listener))
                    .onDenied(StorageRationaleDialog(context, listener))
                    .start()
            }

            3 -> { // 存储+录音
                AndPermission.with(context).runtime()
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO)
                    .onGranted(StorageAudioGrantedAction(listener))
                    .onDenied(StorageAudioRationaleDialog(context, listener))
                    .start()
            }

            4 -> { // 定位
                // Location asks for both fine and coarse, while hasPermission only looks at fine
                // location, so a later check can pass even if coarse was refused.
                AndPermission.with(context).runtime()
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .onGranted(LocationGrantedAction(listener))
                    .onDenied(LocationRationaleDialog(context, listener))
                    .start()
            }

            5 -> { // 通讯录
                AndPermission.with(context).runtime()
                    .permission(Permission.READ_CONTACTS)
                    .onGranted(ContactsGrantedAction(listener))
                    .onDenied(ContactsRationaleDialog(context, listener))
                    .start()
            }
        }
    }

    // ====== 预定义的权限申请 Actions ======

    // 1. 存储 + 相机
    private class CameraStorageGrantedAction(private val listener: PermissionListener) : Action<MutableList<String>> {
        /**
         * The granted actions ignore the permission list and only forward to the listener. The
         * five granted classes differ only in name.
         */
        override fun onAction(permissions: MutableList<String>) {
            listener.onGranted()
        }
    }

    /**
     * Shown when some requested permissions are refused. OK opens the app settings page and
     * dismisses without calling the listener, so a caller waiting for a result hears nothing on
     * that path. Cancel dismisses and reports onDenied.
     */
    private class CameraStorageRationaleDialog(private val context: Context, private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            val builder = AlertDialog.Builder(context)
            // Only the first entry of the list returned by transformText goes into the message, between
            // chat_permission1 and chat_permission2.
            val dialog = builder.setMessage(context.getString(R.string.chat_permission1) + RuntimePermission.transformText(context, permissions)[0] + context.getString(R.string.chat_permission2))
                .setTitle(context.getString(R.string.notif))
                .setPositiveButton(context.getString(R.string.common_ok)) { dialog, _ ->
                    openAppSettings(context)
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    // dismiss runs before onDenied, so the dialog is already closing when the
                    // listener reacts.
                    listener.onDenied()
                }
                .setCancelable(false)
                .create()
            // With setCancelable(false), back presses and outside taps cannot close the dialog, so
            // the user must pick one of the two buttons.
            dialog.show()
        }
    }

    // 2. 存储（读取 + 写入）
    private class StorageGrantedAction(private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            // Forwards to the listener, as in the type 1 action.
            listener.onGranted()
        }
    }

    /**
     * Builds the same dialog as the type 1 case. OK goes to settings without a listener call, and
     * Cancel reports onDenied.
     */
    private class StorageRationaleDialog(private val context: Context, private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {

            val builder = AlertDialog.Builder(context)
            val dialog = builder.setMessage(context.getString(R.string.chat_permission1) + RuntimePermission.transformText(context, permissions)[0] + context.getString(R.string.chat_permission2))
                .setTitle(context.getString(R.string.notif))
                .setPositiveButton(context.getString(R.string.common_ok)) { dialog, _ ->
                    openAppSettings(context)
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    listener.onDenied()
                }
                .setCancelable(false)
                .create()
            dialog.show()
        }
    }

    // 3. 存储 + 录音
    private class StorageAudioGrantedAction(private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            // Forwards to the listener, as in the type 1 action.
            listener.onGranted()
        }
    }

    /**
     * Builds the same dialog and button behaviour as the storage and camera case.
     */
    private class StorageAudioRationaleDialog(private val context: Context, private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            val builder = AlertDialog.Builder(context)
            val dialog = builder.setMessage(context.getString(R.string.chat_permission1) + RuntimePermission.transformText(context, permissions)[0] + context.getString(R.string.chat_permission2))
                .setTitle(context.getString(R.string.notif))
                .setPositiveButton(context.getString(R.string.common_ok)) { dialog, _ ->
                    openAppSettings(context)
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    listener.onDenied()
                }
                .setCancelable(false)
                .create()
            dialog.show()
        }
    }

    // 4. 定位
    private class LocationGrantedAction(private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            // Forwards to the listener, as in the type 1 action.
            listener.onGranted()
        }
    }

    /**
     * Unlike the other dialogs, OK here also calls onDenied after opening settings, so the
     * listener hears a denial from either button.
     */
    private class LocationRationaleDialog(private val context: Context, private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            val builder = AlertDialog.Builder(context)
            val dialog = builder.setMessage(context.getString(R.string.chat_permission1) + RuntimePermission.transformText(context, permissions)[0] + context.getString(R.string.chat_permission2))
                .setTitle(context.getString(R.string.notif))
                .setPositiveButton(context.getString(R.string.common_ok)) { dialog, _ ->
                    openAppSettings(context)
                    listener.onDenied()
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    listener.onDenied()
                }
                .setCancelable(false)
                .create()
            dialog.show()
        }
    }

    //  5. 通讯录
    private class ContactsGrantedAction(private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            // Forwards to the listener, as in the type 1 action.
            listener.onGranted()
        }
    }

    /**
     * Builds the same dialog and button behaviour as the storage and camera case. Only Cancel
     * reports onDenied.
     */
    private class ContactsRationaleDialog(private val context: Context, private val listener: PermissionListener) : Action<MutableList<String>> {
        override fun onAction(permissions: MutableList<String>) {
            val builder = AlertDialog.Builder(context)
            val dialog = builder.setMessage(context.getString(R.string.chat_permission1) + RuntimePermission.transformText(context, permissions)[0] + context.getString(R.string.chat_permission2))
                .setTitle(context.getString(R.string.notif))
                .setPositiveButton(context.getString(R.string.common_ok)) { dialog, _ ->
                    openAppSettings(context)
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    listener.onDenied()
                }
                .setCancelable(false)
                .create()
            dialog.show()
        }
    }


    // 打开应用设置页面
    private fun openAppSettings(context: Context) {
        // Targets the system's app details screen, where the user can grant refused permissions by
        // hand before coming back.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI built from AppUtils' package name picks which app's details page
        // opens.
        val uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        intent.data = uri
        context.startActivity(intent)
    }


}
