/*
 * Wraps MMKV as one app-wide key-value store. init must run before any read or write: it sets the
 * storage root, loads the native library through ReLinker and registers this object as MMKV's
 * handler. Every read and write then goes through the default MMKV instance. Values that are not
 * primitives or strings are stored as JSON text and read back by get, which parses them with Gson.
 */
package com.ralvotro.arch.binding

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic

object MmkvStore : MMKVHandler{


    /**
     * MMKV handler
     */
    override fun wantLogRedirecting(): Boolean {
        // Returning false tells MMKV not to route its log output through mmkvLog.
        return false
    }

    override fun mmkvLog(level: MMKVLogLevel?, file: String?, line: Int, func: String?, message: String?) {

    }


    /**
     * Both integrity callbacks answer OnErrorRecover, so MMKV keeps what data it can read, rather
     * than discarding the file, for a CRC mismatch or a bad file length.
     */
    override fun onMMKVCRCCheckFail(mmapId: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }
    override fun onMMKVFileLengthError(mmapId: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }


    fun init(context: Context) {

        // The store lives in an mmkv folder inside the app's private files directory.
        val rootDir = context.filesDir.absolutePath + "/mmkv"
        MMKV.initialize(rootDir, RelinkerLibLoader(context))
        // Registering after initialize hooks up the recovery and log callbacks above.
        MMKV.registerHandler(this)

    }
    /**
     * 存储任意基本数据类型
     * @param key
     * @param value Boolean、Int、Float、Long、String 与实现了 TextSerializable 的对象
     */
    fun put(key: String, value: Any) {

        val mmkv = MMKV.defaultMMKV()

        // Primitives and strings use their typed encode. A TextSerializable writes its own JSON,
        // and anything else is converted to JSON by a new Gson instance.
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is TextSerializable -> mmkv.encode(key, value.toJson())
            else -> mmkv.encode(key, Gson().toJson(value))
        }

    }

    fun clear() {

        val mmkv = MMKV.defaultMMKV()

        mmkv.clearAll()
    }


    /**
     * Reads the key as a string and parses it into classOfT with Gson. An absent or empty value
     * yields null.
     */
    fun <T> get(key: String, classOfT: Class<T>): T? {
        val mmkv = MMKV.defaultMMKV()


        val json: String?

        try {
            // The empty default sends a missing key into the empty check below, which returns
            // null.
            json = mmkv.decodeString(key, "")
        } catch (e: Exception) {
            // A read failure calls clear(), which drops every stored key, not only this one; a
            // parse failure removes only this key.
            clear()
            return null
        }

        if (json == null || json.isEmpty()) {
            return null
        }

        try {
            return Gson().fromJson(json, classOfT)
        } catch (e: Exception) {
            // A value Gson cannot parse into classOfT is removed, so later reads of this key
            // return null without trying to parse it again.
            mmkv.removeValueForKey(key)
            return null
        }

    }


    /**
     * 获取保存的数据
     * @param key
     * @param defaultValue
     * @return
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val mmkv = MMKV.defaultMMKV()

        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * 读取String数据
     * @param key key
     * @return 返回String数据，如果没有则为null
     */
    fun getString(key: String): String? {

        val mmkv = MMKV.defaultMMKV()

        return mmkv.decodeString(key)
    }

    /**
     * 获取String数据
     * @param key
     * @param defaultValue
     * @return
     */
    fun getString(key: String, defaultValue: String): String {

        val mmkv = MMKV.defaultMMKV()

        // The elvis keeps the return type non-null even if MMKV hands back null despite the
        // default.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }


    /**
     * 获取Int类型数据
     * @param key
     * @param defaultValue
     * @return
     */
    fun getInt(key: String, defaultValue: Int): Int {

        val mmkv = MMKV.defaultMMKV()

        return mmkv.decodeInt(key, defaultValue)

    }

    /**
     * 获取Long类型数据
     * @param key
     * @param defaultValue
     * @return
     */
    fun getLong(key: String, defaultValue: Long): Long {

        val mmkv = MMKV.defaultMMKV()

        return mmkv.decodeLong(key, defaultValue)
    }


    /**
     * so库的加载方式
     */
    private class RelinkerLibLoader(private val context: Context) : MMKV.LibLoader {
        /**
         * MMKV passes each native library it needs to this loader, which loads it through ReLinker
         * with the stored context.
         */
        override fun loadLibrary(libName: String?) {
            ReLinker.loadLibrary(context, libName)
        }
    }
}
