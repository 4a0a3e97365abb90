package com.calsatra.ui.basenew;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideProvider {
    /**
     * The Glide singleton, for memory trimming.
     */
    public static Glide get(Context ctx) {
        return Glide.get(ctx);
    }

    /**
     * This returns whatever Glide.with gives for the context, with no cast.
     */
    public static RequestManager getRequestManager(Context ctx) {
        return Glide.with(ctx);
    }

    public static AppRequestManager getTypedRequestManager(Context ctx) {
        // The cast throws ClassCastException if the manager returned is not an AppRequestManager.
        return (AppRequestManager) Glide.with(ctx);
    }

    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }
}
