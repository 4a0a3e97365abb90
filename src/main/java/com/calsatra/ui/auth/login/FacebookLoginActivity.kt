/*
 * Starts a Facebook login with public_profile and email permissions as soon as it is created, and
 * hands the access token back to its caller. The SDK's result arrives in onActivityResult, which
 * forwards it to callbackManager so the callback registered in logIn runs. On success the token is
 * returned as the "token" extra with RESULT_OK and the activity finishes. Cancel does nothing, and
 * an error shows a toast while the activity stays open.
 */
package com.calsatra.ui.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.calsatra.R

class FacebookLoginActivity : AppCompatActivity() {

    val TAG = "FacebookLoginActivity"

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_login)
        logIn()
    }

    fun logIn() {

        FacebookSdk.sdkInitialize(this)
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        LoginManager.getInstance().logOut()
        // Registering after the login call still catches the result, because it arrives later
        // through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                // The !! means a null result or null access token throws here instead of
                // returning.
                val token = loginResult?.accessToken!!.token
                Log.d(TAG, "FacebookLoginActivity callback success")
                val data = Intent().apply {
                    putExtra(
                        "token",
                        loginResult?.accessToken!!.token
                    )
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException?) {
                Toast.makeText(this@FacebookLoginActivity, (getString(R.string.login_failed) + " - ${error?.message ?: ""}"), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult called - FacebookLoginActivity")
        // Without this forwarding, the callback registered in logIn is never invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
