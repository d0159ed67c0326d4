/*
 * Sends content through the Umeng share SDK to one chosen platform. shareContent shares either a
 * web link card built from a ShareBean or just its image, and shareBitmap shares an in-memory
 * bitmap. Both report results to the given UMShareListener.
 */
package com.caltelio.pay.tools;

import android.app.Activity;
import android.graphics.Bitmap;

import com.caltelio.pay.R;
import com.caltelio.pay.model.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    public static void shareContent(Activity context, SHARE_MEDIA share_media, ShareBean shareBean, boolean isShareOnlyPic, UMShareListener umShareListener) {
        UMImage image;
        if (("").equals(shareBean.getShare_img()) || shareBean.getShare_img() == null) {// 分享图有可能为空，这里如果是空改为app的logo
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, shareBean.getShare_img());
        }
        // Link mode uses the share title both as the card title and as its description, with the
        // image as the thumbnail.
        if (!isShareOnlyPic) {
            // 网址分享
            UMWeb web = new UMWeb(shareBean.getShare_url());
            web.setTitle(shareBean.getShare_title());
            web.setThumb(image);
            web.setDescription(shareBean.getShare_title());
            new ShareAction(context)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)//回调监听器
                    .share();
        } else {
            // Picture-only mode ignores the url and title and sends just the image.
            new ShareAction(context)
                    .setPlatform(share_media)
                    .withMedia(image)
                    .setCallback(umShareListener)//回调监听器
                    .share();
        }
    }

    public static void shareBitmap(Activity context, SHARE_MEDIA share_media, Bitmap bitmap, UMShareListener umShareListener) {
        UMImage image = new UMImage(context, bitmap);
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(umShareListener)//回调监听器
                .share();
    }
}
