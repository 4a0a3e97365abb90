/* Stand-in for ShareSDK (MobSDK, Gradle-plugin distribution), which no registry serves. There are no share
   targets here: a share reports itself done to its listener, with what it was given. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;
    /** The action a share reports to its listener. */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Done at once: the listener hears of it on the main thread, with the share's parameters. */
    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        final HashMap<String, Object> given = params.toMap();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onComplete(this, ACTION_SHARE, given);
        });
    }

    /** The parameters of a share, kept by name. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        private String text(String key) {
            Object value = params.get(key);
            return value == null ? "" : value.toString();
        }

        public HashMap<String, Object> toMap() { return new HashMap<>(params); }
        public String getTitle() { return text("title"); }
        public void setTitle(String title) { params.put("title", title); }
        public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
        public void setText(String text) { params.put("text", text); }
        public String getImagePath() { return text("imagePath"); }
        public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
        public String getUrl() { return text("url"); }
        public void setUrl(String url) { params.put("url", url); }
        public void setSite(String site) { params.put("site", site); }
        public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }
        public void setQuote(String quote) { params.put("quote", quote); }
        public void setHashtag(String hashtag) { params.put("hashtag", hashtag); }
        public void setWxUserName(String userName) { params.put("wxUserName", userName); }
        public String getWxPath() { return text("wxPath"); }
        public void setWxPath(String path) { params.put("wxPath", path); }
        public int getShareType() { Object v = params.get("shareType"); return v == null ? 0 : (Integer) v; }
        public void setShareType(int shareType) { params.put("shareType", shareType); }
        public int getWxMiniProgramType() { Object v = params.get("wxMiniProgramType"); return v == null ? 0 : (Integer) v; }
        public void setWxMiniProgramType(int type) { params.put("wxMiniProgramType", type); }
    }
}
