package com.caltelio.pay.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.framework.util.PopupWindowHelper;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.ShareBean;
import com.caltelio.pay.params.ShareParams;
import com.caltelio.pay.tools.ShareHelper;
import com.caltelio.pay.tools.JsShareParser;
import com.caltelio.pay.views.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class WebViewCompanyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    /**
     * Can be null or empty when the intent has no "url" extra; setWebView then loads nothing.
     */
    private String mUrl;
    /**
     * Set each time showSharePopupWindow runs, and dismissed by every branch of onClick.
     */
    private PopupWindow mPopupWindow;
    /**
     * Replaced by a new parser every time the page issues another share jscall, so the most recent
     * call wins.
     */
    private JsShareParser shareParser;
    /**
     * Refreshed from shareParser whenever the popup opens, then read by both share methods.
     */
    private ShareBean shareParamsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangye_company);
        ButterKnife.bind(this);
        // The right icon stays hidden until the page asks to share.
        ivIncludeRight.setVisibility(View.GONE);
        setWebView();
    }

    private void setWebView() {
        mUrl = getIntent().getStringExtra("url");
        //设置js功能的开启
        webview.getSettings().setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webview.getSettings().setDomStorageEnabled(true);
        // Set Cache Mode
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //重新布局web页面到合适布局
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.requestFocus();
        // Drives the progress bar and header title for every page loaded in this WebView.
        webview.setWebChromeClient(new ProgressWebChromeClient());
        if (!TextUtils.isEmpty(mUrl)) {
            webview.loadUrl(mUrl);
        }
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 普通链接在当前页面打开，yufu://jscall 分享调用显示分享按钮
                if (!url.contains("yufu://jscall")) {
                    view.loadUrl(url);
                } else if (url.contains("share")) {
                    shareParser = new JsShareParser(url);
                    ivIncludeRight.setVisibility(View.VISIBLE);
                    ivIncludeRight.setImageDrawable(getDrawable(R.drawable.btn_fx));
                    // This view is looked up in the activity layout, not through a binding field.
                    findViewById(R.id.tv_web_share).setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    /**
     * Receives clicks only from the popup items registered in showSharePopupWindow. Each platform
     * choice starts the share and then dismisses the popup at once, without waiting for the
     * result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_photo:
                // 微信
                share(SHARE_MEDIA.WEIXIN);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_main_input:
                // 朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_main_web:
                //qq
                share(SHARE_MEDIA.QQ);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_main_cancle:
                // 取消
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Reached through the click listeners that the view binding attaches to the back and right
     * icons.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Back pops one page of in-WebView history first, and only leaves the screen once
                // that history is empty.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    doBack();
                }
                break;
            case R.id.iv_include_right:
                showSharePopupWindow(view);
                break;
        }
    }

    /**
     * The back key is always consumed here, so super never sees it. All other keys pass through
     * unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                doBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * This is only reached after the share button is shown, which happens only after
     * shouldOverrideUrlLoading has created shareParser. The share data is parsed again each time the
     * popup opens.
     */
    private void showSharePopupWindow(View view) {
        shareParamsBean = (ShareBean) shareParser.getShareBean();
        View mPopupWindowView = getLayoutInflater().inflate(R.layout.web_share_popup, null);
        // The returned window is kept so that onClick can dismiss it later.
        mPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(WebViewCompanyActivity.this, mPopupWindowView, view, 0, 0, 1, 0.5f, false);
        mPopupWindowView.findViewById(R.id.tv_main_photo).setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_main_input).setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_main_web).setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_main_cancle).setOnClickListener(this);
    }

    /**
     * Shares whatever shareParamsBean held when the popup was last opened.
     */
    private void share(SHARE_MEDIA type) {
        ShareHelper.shareContent(this, type, shareParamsBean, false, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The share is reported to the server before the toast appears. Toasts are chosen
                // by enum name, so any platform other than these three gets none.
                share();
                if (share_media.name().equals("WEIXIN_CIRCLE")) {
                    toast("朋友圈分享成功");
                }
                if (share_media.name().equals("WEIXIN")) {
                    toast("微信分享成功");
                }
                if (share_media.name().equals("QQ")) {
                    toast("QQ分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable t) {
                if (share_media.name().equals("WEIXIN_CIRCLE")) {
                    toast("朋友圈分享失败");
                }
                if (share_media.name().equals("WEIXIN")) {
                    toast("微信分享失败");
                }
                if (share_media.name().equals("QQ")) {
                    toast("QQ分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (share_media.name().equals("WEIXIN_CIRCLE")) {
                    toast("朋友圈分享取消");
                }
                if (share_media.name().equals("WEIXIN")) {
                    toast("微信分享取消");
                }
                if (share_media.name().equals("QQ")) {
                    toast("QQ分享取消");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, so it receives results from the platform
        // apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 进度条的刷新与标题显示
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //更新进度条数据
            pb.setProgress(newProgress);
            // The bar is hidden at 100 and shown again while a later page loads.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The header shows whatever title the page reports, and updates each time a new title
            // arrives.
            tvIncludeTitle.setText(title);
        }

    }

    // 分享成功后上报分享记录
    private void share() {
        // Sends the share id of the bean that was just shared. Both callbacks are empty, so the
        // outcome of the report is ignored.
        ShareParams params = new ShareParams();
        params.setId(shareParamsBean.getShare_id());
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String json) {

            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String retCode, String retMsg) throws Exception {

            }

        });
    }
}
