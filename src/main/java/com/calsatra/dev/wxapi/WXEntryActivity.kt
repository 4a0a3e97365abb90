/*
 * Receives the WeChat open SDK's replies to a WeChat login request. onCreate builds and registers
 * the IWXAPI client, then hands it the launching intent, and the SDK calls back onReq or onResp;
 * new intents take the same path. onResp closes the activity for every result code, and on success
 * posts the authorization code on the default EventBus as a CodeInputEvent2.
 */
package com.calsatra.dev.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.calsatra.ui.auth.CodeInputEvent2
import com.calsatra.util.ServerConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Stays null until onCreate runs, so the safe calls elsewhere then do nothing.
     */
    private var api: IWXAPI? = null
    private val tag = "WXEntryActivity"

    companion object {
        //微信注册的appId
        private val appId: String = ServerConfig.getWechatAppId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, appId, true)
        api?.registerApp(appId)
        try {
            val isHandle = api?.handleIntent(intent, this)
            // A null or false result means no callback will come, so the activity closes at once.
            if (isHandle != true) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        api?.handleIntent(data, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Log.d(tag, "BaseResp Code: ${resp.errCode}")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_BAN -> finish()
            BaseResp.ErrCode.ERR_AUTH_DENIED -> finish()
            BaseResp.ErrCode.ERR_USER_CANCEL -> finish()
            BaseResp.ErrCode.ERR_OK -> {
                //用户同意
                val wechatToken = (resp as SendAuth.Resp).code
                Log.d(tag, "wechat token received")
                finish()
                val bus = EventBus.getDefault()
                //把授权 code 发给前一个页面
                bus.post(CodeInputEvent2(wechatToken))
            }
            else -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReq(req: BaseReq) {
    }
}
