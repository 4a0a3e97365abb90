/* Stand-in for FilePicker (com.github.imLibo:FilePicker), which no registry serves. */
package com.ess.filepicker;

import android.app.Activity;

/** Starts a picker for the activity, which gets the picked files back in its onActivityResult. */
public final class FilePicker {
    /** The result extra holding the picked files, an ArrayList of EssFile. */
    public static final String RESULT_EXTRA = "extra_result_selection";

    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Picks images or videos from the device's media. */
    public SelectCreator chooseMedia() {
        return new SelectCreator(activity);
    }
}
