/*
 * The Activity that the WeChat SDK opens to deliver its callbacks. onCreate registers the app id
 * and passes the launching intent to the API. Later intents and activity results are passed the
 * same way, and the API calls back onReq or onResp. Those callbacks turn WeChat's requests and
 * responses into EventBus events (a login code, a share report, or a type and id position) and
 * then close the activity.
 */
package com.calsatra.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.owohim.event.IdPosition
import com.calsatra.owohim.event.ReportModel
import com.calsatra.ui.auth.CodeInputEvent2
import com.calsatra.ui.share.ShareManager
import com.calsatra.util.ServerConfig
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val tag = "WXEntryActivity"

    private var api: IWXAPI? = null

    companion object {
        /**
         * Read from ServerConfig once, when the companion is first initialised. The getter only
         * returns the stored value.
         */
        val APP_ID = ServerConfig.wechatAppId
            get() {
                return field
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID, true)
        api!!.registerApp(APP_ID)
        try {
            val result = api!!.handleIntent(intent, this)
            // handleIntent returns false when the intent holds no WeChat callback, and the
            // activity then closes. An exception is only printed, and the activity is not finished
            // here.
            if (!result) finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relies on api having been set in onCreate, which Android runs before any result is
        // delivered.
        api!!.handleIntent(data, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later calls to getIntent see it rather than the first one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // Only ShowMessageFromWX.Req is handled. Any other type closes the activity.
        if (baseReq is ShowMessageFromWX.Req) handleWxRequest(baseReq) else finish()
    }

    /**
     * 解析 extInfo 中的 type 和 id，启动应用并发送事件
     */
    private fun handleWxRequest(req: ShowMessageFromWX.Req) {
        // Expects the message to carry a WXAppExtendObject; the cast fails otherwise.
        val obj = req.message.mediaObject as WXAppExtendObject
        var type = 0
        var id = ""
        // The pairs are read by position and their keys are ignored. The first value becomes the
        // integer type and the second becomes the id, so "type=3&id=abc" gives type 3 and id
        // "abc". Later pairs are skipped. A piece with no "=" is taken whole, and a non-numeric
        // first value makes toInt throw.
        val list = obj.extInfo.split("&")
        list.forEachIndexed { index, s ->
            val equalsIndex = s.indexOf("=")
            if (index == 0) {
                type = s.substring(equalsIndex + 1, s.length).toInt()
            } else if (index == 1) {
                id = s.substring(equalsIndex + 1, s.length)
            }
        }
        Log.d("wxdev", "obj.extInfo = ${obj.extInfo}...list = $list...type = $type ... id = $id")
        // The app's launcher activity is started first, and only then is the position posted for
        // subscribers to act on.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        startActivity(launchIntent)
        EventBus.getDefault().post(IdPosition(type, id))
        finish()
    }


    override fun onResp(baseResp: BaseResp) {
        Log.d(tag, "***************** baseResp.errCode = ${baseResp.errCode}")
        // Every branch ends in finish(), so this activity never stays on screen after a response.
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_BAN -> {
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // A cancelled share is treated like a finished one: it can show the tip and still
                // posts ReportModel. A cancelled login only closes the activity.
                if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    // The toast appears only for share type 2 and only when the app's share tip
                    // says it should be shown.
                    if (ShareManager.getShareData().shareType == 2 && App.Companion.shareTip().shouldShow()) {
                        ToastUtils.showShort(App.Companion.shareTip().message())
                    }
                    EventBus.getDefault().post(ReportModel())
                }
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                when (baseResp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        // The cast is valid because the type is COMMAND_SENDAUTH. The code is
                        // posted for login subscribers and is never written to the log.
                        val code = (baseResp as SendAuth.Resp).code
                        Log.d(tag, "wechat token received")
                        EventBus.getDefault().post(CodeInputEvent2(code))
                    }
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        if (ShareManager.getShareData().shareType == 2 && App.Companion.shareTip().shouldShow()) {
                            ToastUtils.showShort(App.Companion.shareTip().message())
                        }
                        EventBus.getDefault().post(ReportModel())
                    }
                }
                // Successful responses of any other type just close the activity.
                finish()
            }
            else -> finish()
        }
    }
}
