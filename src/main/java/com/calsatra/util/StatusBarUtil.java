/*
 * Colours the status bar and lets content draw beneath it. On Lollipop and later it sets the
 * window's own status bar colour. On KitKat it makes the bar translucent and lays a coloured view
 * over it, sized to the status bar height. applyAlpha combines the colour with an alpha factor on
 * both paths.
 */
package com.calsatra.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏的工具类
 */
public class StatusBarUtil {
    public static int statusBarColor;
    public static float statusBarAlpha;

    /**
     * Alpha 1 keeps the colour's own alpha, with a zero alpha byte treated as opaque.
     */
    public static void setActivityStatusBarColor(Activity activity, int color){
        setWindowStatusBarColor(activity.getWindow(), color, 1);
    }

    /**
     * 设置窗口状态栏的颜色和透明度，并让内容延伸到状态栏下方
     */
    public static void setWindowStatusBarColor(Window window, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and the bar-background flag set, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(applyAlpha(color, alpha));

            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();

            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            // Together these flags lay content out full screen behind the status bar while keeping
            // insets stable.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // KitKat has no status bar colour API, so a view is placed over the translucent bar
            // instead.
            setViewStatusBarColor((ViewGroup) window.getDecorView(), color, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > 16) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();

            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 先是为statusBar添加一个View，高度已知色值已知，覆盖上去
     */
    public static void setViewStatusBarColor(ViewGroup decorView, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            color = applyAlpha(color, alpha);
            // Finding the overlay by id lets repeated calls recolour one view instead of stacking
            // new ones; a new view is added only when the colour is non-zero.
            View mStatusBarView = decorView.findViewById(android.R.id.custom);
            if (mStatusBarView == null && color != 0) {
                mStatusBarView = new View(decorView.getContext());
                mStatusBarView.setId(android.R.id.custom);
                decorView.addView(mStatusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(decorView.getContext())));
            }
            if (mStatusBarView != null) {
                mStatusBarView.setBackgroundColor(color);
            }
        }
    }

    /**
     * 获取系统的statusbar高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = context.getResources().getDimensionPixelSize(resourceId);
        }else{
            // Falls back to 24dp when the platform dimension is absent.
            result =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    public static int applyAlpha(int color, float alpha) {
        // non translucent
        if ((color & 0xff000000) == 0x00000000) {
            color |= 0xff000000;
        }
        // The unsigned shift reads the alpha byte as 0..255; e.g. 0x3366CC with alpha 0.5 first
        // becomes 0xFF3366CC, then alpha 127, giving 0x7F3366CC.
        float a = ((color >>> 24) * alpha);
        float r = ((color >> 16) & 0xff);
        float g = ((color >> 8) & 0xff);
        float b = ((color >> 0) & 0xff);

        // set a new alpha
        color = ((int) a) << 24 | ((int) r) << 16 | ((int) g) << 8 | ((int) b);
        return color;
    }
}
