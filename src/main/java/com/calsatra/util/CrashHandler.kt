/*
 * Installs itself as the process-wide handler for uncaught exceptions, and init must run first so
 * it keeps the context and the previous default handler. On a crash it starts a thread with its
 * own Looper, waits two seconds, finishes all activities through App and kills the process.
 */
package com.calsatra.util

import android.content.Context
import android.os.Looper
import android.os.Process
import com.calsatra.App

class CrashHandler : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 获取CrashHandler示例
     */
    companion object CrashHandlerCompanion {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
    }

    /**
     * 初始化，设置该CrashHandler为程序的默认处理器,捕获异常
     *
     * @param pContext
     */
    fun init(pContext: Context) {
        this.context = pContext
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 当UncaughtException发生时会转入该重载方法
     */
    override fun uncaughtException(thread: Thread?, ex: Throwable?) {
        // handleException returns false only for a null throwable, so the previous handler gets
        // the crash only in that case; any real exception ends the process here.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler?.uncaughtException(thread, ex)
        } else {
            try {
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            App.instance.finishAllActivities()
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    /**
     * 自定义错误处理
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false
     */
    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        // Starts a separate thread that prepares and runs its own Looper, which keeps looping
        // while the crashing thread sleeps.
        Thread {
            Looper.prepare()
            Looper.loop()
        }.start()
        return true
    }
}
