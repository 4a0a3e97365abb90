/* Stand-in for FilePicker (com.github.imLibo:FilePicker), which no registry serves. */
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;
import com.ess.filepicker.activity.SelectPictureActivity;

/** The picker's options; start() opens it. */
public final class SelectCreator {
    private final Activity activity;
    private int maxCount = 9;
    private int theme;
    private int requestCode;
    private boolean showImages = true;
    private boolean showVideos = true;

    SelectCreator(Activity activity) {
        this.activity = activity;
    }

    /** One file only: a tap picks it. */
    public SelectCreator isSingle() {
        maxCount = 1;
        return this;
    }

    public SelectCreator onlyShowImages() {
        showImages = true;
        showVideos = false;
        return this;
    }

    public SelectCreator onlyShowVideos() {
        showImages = false;
        showVideos = true;
        return this;
    }

    public SelectCreator setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SelectCreator setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public SelectCreator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, SelectPictureActivity.class)
                .putExtra(SelectPictureActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(SelectPictureActivity.EXTRA_THEME, theme)
                .putExtra(SelectPictureActivity.EXTRA_IMAGES, showImages)
                .putExtra(SelectPictureActivity.EXTRA_VIDEOS, showVideos);
        activity.startActivityForResult(intent, requestCode);
    }
}
