package com.ralvotro.browsepictures.model;

import java.io.Serializable;

/**
 * One picture for PhotoBrowser: its id (for sharing) and where to load it from, as a remote URL or
 * a local file, each as a full picture and a thumbnail.
 */
public class PhotoBrowseParams implements Serializable {
    private String id;
    private String url;
    private String photoUrl;
    private String originalUrl;
    private String thumbnailUrl;
    private String path;
    private String originalPath;
    private String thumbnailPath;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getPhotoUrl() { return photoUrl; }

    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    public String getOriginalUrl() { return originalUrl; }

    public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }

    public String getThumbnailUrl() { return thumbnailUrl; }

    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getOriginalPath() { return originalPath; }

    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }

    public String getThumbnailPath() { return thumbnailPath; }

    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }

    /** The full picture: the first source given, remote before local; the thumbnail when there is none. */
    public String getFullSource() {
        String[] sources = {originalUrl, url, photoUrl, originalPath, path, thumbnailUrl, thumbnailPath};
        for (String s : sources) {
            if (s != null && !s.isEmpty()) return s;
        }
        return null;
    }

    /** The thumbnail: the remote one, else the local one, else the full picture. */
    public String getThumbnailSource() {
        if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) return thumbnailUrl;
        if (thumbnailPath != null && !thumbnailPath.isEmpty()) return thumbnailPath;
        return getFullSource();
    }
}
