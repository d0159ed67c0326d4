// Stand-in for Umeng's web-link share media (UMWeb): url, title, thumbnail, description.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title;
    public UMImage thumb;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }
}
