// Stand-in for Umeng's web-link share media, under the obfuscated name `f` the app uses: url, title, thumbnail, description.
package com.umeng.socialize.media;

public class f {
    public final String url;
    public String title;
    public UMImage thumb;
    public String description;

    public f(String url) {
        this.url = url;
    }

    /** Sets the title. */
    public void b(String title) {
        this.title = title;
    }

    /** Sets the thumbnail. */
    public void a(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Sets the description. */
    public void a(String description) {
        this.description = description;
    }
}
