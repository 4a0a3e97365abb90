/* Stand-in for BigImageViewPager (com.github.SherlockGougou:BigImageViewPager), which no registry serves. */
package cc.shinichi.library.bean;

import java.io.Serializable;

/** One image of a viewer: its full-size and its thumbnail address. */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String originUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
