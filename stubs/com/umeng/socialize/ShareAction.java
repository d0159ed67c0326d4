// Stand-in for Umeng's ShareAction and the share platforms: share() records what was shared and reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<Record> SHARED = Collections.synchronizedList(new ArrayList<Record>());

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** Everything shared so far in this process, oldest first; a test may clear it. */
    public static List<Record> shared() {
        return SHARED;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Records the share, then reports onStart and onResult on the main looper. */
    public void share() {
        SHARED.add(new Record(platform, web, web != null ? web.thumb : image));
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                l.onResult(p);
            }
        });
    }

    /** One share: the web-link fields are null for an image-only share. */
    public static class Record {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;
        public final String description;
        public final UMImage image;

        Record(SHARE_MEDIA platform, UMWeb web, UMImage image) {
            this.platform = platform;
            this.url = web != null ? web.url : null;
            this.title = web != null ? web.title : null;
            this.description = web != null ? web.description : null;
            this.image = image;
        }
    }
}
