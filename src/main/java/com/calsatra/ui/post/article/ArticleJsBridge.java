/*
 * Lets page JavaScript open the app's image browser: given the tapped image URL and all image URLs
 * on the page, it builds one browse entry per URL and starts at the tapped one.
 */
package com.calsatra.ui.post.article;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.calsatra.di.vm.ShareVM;
import com.calsatra.util.ImageBrowser;
import com.ralvotro.browsepictures.model.PhotoBrowseParams;

import java.util.ArrayList;

public class ArticleJsBridge {
    private Activity activity;
    private ShareVM shareVM;

    public ArticleJsBridge(Activity activity, ShareVM shareVM) {
        this.activity = activity;
        this.shareVM = shareVM;
    }

    /**
     * 打开大图
     */
    @JavascriptInterface
    public void openImage(String url, String[] imgUrls) {
        // Starts at 0 when url is not in the list; if it occurs more than once, the last match
        // wins, e.g. matches at 1 and 3 give 3.
        int initPosition = 0;
        for (int i = 0; i < imgUrls.length; i++) {
            if (imgUrls[i].equals(url)) {
                initPosition = i;
            }
        }
        ArrayList<PhotoBrowseParams> params = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            PhotoBrowseParams p = new PhotoBrowseParams();
            p.setThumbnailUrl(imgUrls[i]);
            p.setUrl(imgUrls[i]);

            params.add(p);
        }

        ImageBrowser.INSTANCE.showImages(activity, params, initPosition, shareVM);
    }
}
