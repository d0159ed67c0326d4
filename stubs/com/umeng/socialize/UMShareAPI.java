// Stand-in for Umeng's UMShareAPI: the stand-in platforms open no screens, so there are no activity results to finish.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    /**
     * Empty here; Umeng's passes the result on to the platform's share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
