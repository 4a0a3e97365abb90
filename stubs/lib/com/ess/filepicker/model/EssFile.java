/* Stand-in for FilePicker (com.github.imLibo:FilePicker), which no registry serves. */
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.File;

/** One picked file: its path and MIME type. */
public class EssFile implements Parcelable {
    private final String mFilePath;
    private final String mimeType;

    public EssFile(String path, String mimeType) {
        mFilePath = path;
        this.mimeType = mimeType == null ? "" : mimeType;
    }

    protected EssFile(Parcel in) {
        mFilePath = in.readString();
        mimeType = in.readString();
    }

    public String getAbsolutePath() {
        return mFilePath;
    }

    public String getPath() {
        return mFilePath;
    }

    public String getName() {
        return new File(mFilePath).getName();
    }

    public File getFile() {
        return new File(mFilePath);
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isImage() {
        return mimeType.startsWith("image/");
    }

    public boolean isVideo() {
        return mimeType.startsWith("video/");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
