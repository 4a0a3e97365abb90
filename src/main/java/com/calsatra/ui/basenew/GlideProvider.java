package com.calsatra.ui.basenew;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideProvider {
    /**
     * This returns whatever Glide.a gives for the context, with no cast.
     */
    public static Glide getRequestManager(Context ctx) {
        return Glide.a(ctx);
    }

    public static AppRequestManager getTypedRequestManager(Context ctx) {
        // The cast throws ClassCastException if the manager returned is not an AppRequestManager.
        return (AppRequestManager) Glide.b(ctx);
    }

    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) Glide.a(fragment);
    }
}
