/*
 * Groups view helpers around an optional context: showing or hiding lists of views, putting one
 * click handler on several views, and changing window transparency. Only setWindowAlpha uses the
 * context, and it acts only when the context is an Activity. For any other context, or a null one,
 * it does nothing.
 */
package com.ralvotro.arch.ui.base

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class PartPublicFunction(private val context: Context?) {

    /**
     * 方法一：设置多个view同时隐藏或显示
     */
    fun setViewsVisible(show: Boolean, views: List<View>) {
        views.forEach { view ->
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * 方法二：设置多个view同时隐藏或显示
     */
    fun setViewsVisibility(visibility: Int, views: List<View>) {
        views.forEach { view ->
            view.visibility = visibility
        }
    }

    /**
     * 设置点击事件
     */
    fun setOnClickListeners(views: List<View>, callback: (view: View) -> Unit) {
        // Each view gets its own listener through setSafeOnClickListener, and the callback
        // receives the view that was clicked.
        views.forEach { view ->
            view.setSafeOnClickListener {
                callback(view)
            }
        }
    }

    /**
     * 设置窗口透明度
     */
    fun setWindowAlpha(alpha: Float) {

        if (context is AppCompatActivity) {
            // Writing the attributes back to the window is what applies the alpha; changing the
            // fetched object alone does not.
            context.window.attributes.also {
                it.alpha = alpha
            }.also {
                context.window.attributes = it
            }

        } else if (context is Activity) {
            context.window.attributes.also {
                it.alpha = alpha
            }.also {
                context.window.attributes = it
            }
        }
    }

}
