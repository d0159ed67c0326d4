/*
 * Runs the balance top-up screen: the user enters an amount, and confirming first asks the mtop
 * service which payment ways fit that amount. The first returned way opens in a detail popup, from
 * which the user can swap to a method-list popup and back; both popups read the shared
 * scanWayBeanList and payWayIndex filled by that fetch. Confirming in the detail popup sends a
 * top-up request with the chosen way's code and the amount. The response is then handed to
 * PayManager either as a channelAli payment with a result callback or as channelWechat parameters.
 * The popups can only open after a fetch has succeeded.
 */
package com.caltelio.pay.views.topup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.framework.util.PopupWindowHelper;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.ScanWayBean;
import com.caltelio.pay.params.ScanWayParams;
import com.caltelio.pay.params.TopUpPayParams;
import com.caltelio.pay.pay.PayParams;
import com.caltelio.pay.pay.PayManager;
import com.caltelio.pay.pay.PayResultApi;
import com.caltelio.pay.tools.Constants;
import com.caltelio.pay.tools.DecimalInputWatcher;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views that ButterKnife binds and the state shared by the fetch, the two popups and the
 * payment step.
 */
public class TopUpActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.top_up_money_edit)
    EditText topUpMoneyEdit;
    @BindView(R.id.top_up_confirm)
    TextView topUpConfirm;

    /**
     * Index into scanWayBeanList of the way last picked in the method list, or 0 for the way a new
     * list offers first. Back from the list reopens the detail popup for this index, so it must
     * stay valid for the current list contents.
     */
    private int payWayIndex = 0;

    /**
     * Last parsed payment-way response. After a fetch only its result list is used, by copying it
     * into scanWayBeanList.
     */
    private ScanWayBean scanWayBean;
    /**
     * Rebuilt each time the method list opens. It wraps scanWayBeanList itself rather than a copy,
     * so its rows are the last fetch's ways.
     */
    private MainRecycleViewAdapter recycleViewAdapter;
    /**
     * Reassigned on every show, so the click listeners and onDestroy always act on the most
     * recently opened popup.
     */
    private PopupWindow mPayMethodPopupWindow;
    private PopupWindow mPayDetailPopupWindow;
    /**
     * Shared backing list for the method-list adapter. Each fetch clears and refills it in place,
     * so the adapter and payWayIndex always index the latest result.
     */
    private List<ScanWayBean.ResultBean> scanWayBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        ButterKnife.bind(this);

        tvIncludeTitle.setText(getResources().getString(R.string.balance_5));

        topUpMoneyEdit.addTextChangedListener(new DecimalInputWatcher(topUpMoneyEdit, 9, 2));


        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups stay null until a fetch succeeds, so leaving the screen before that must not
        // dismiss anything.
        if (mPayMethodPopupWindow != null) {
            mPayMethodPopupWindow.dismiss();
        }
        if (mPayDetailPopupWindow != null) {
            mPayDetailPopupWindow.dismiss();
        }
    }

    @OnClick({R.id.iv_include_back, R.id.top_up_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                this.doBack();
                break;
            case R.id.top_up_confirm:

                // Confirm does not pay yet; it only fetches the payment ways for the entered
                // amount.
                getPayWay();
                break;
        }
    }

    private void getPayWay() {
        // The check runs on trimmed text, so an input of "  " becomes "" and shows the prompt
        // instead of sending a request.
        if (TextUtils.isEmpty(topUpMoneyEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
        } else {
            showLoading(getResources().getString(R.string.loading));
            ScanWayParams params = new ScanWayParams();
            params.setType(0);
            // The trimmed text is sent as a double, e.g. "12.50" becomes 12.5.
            params.setNumber(Double.parseDouble(topUpMoneyEdit.getText().toString().trim()));
            MtopFactory.request(params, new MtopInfoCallback() {
                @Override
                public void success(MtopResponse response, IMTOPDataObject imtopDataObject, String json) {
                    // The reply can arrive after the user has left. Skipping the UI work then
                    // avoids opening a popup over a finishing activity.
                    if (!TopUpActivity.this.isFinishing()) {
                        dismissLoading();
                        scanWayBean = JSON.parseObject(json, ScanWayBean.class);
                        // If parsing gives null, the loading dialog is already gone and nothing
                        // further opens.
                        if (scanWayBean != null) {
                            scanWayBeanList.clear();
                            scanWayBeanList.addAll(scanWayBean.getResult());
                            payWayIndex = 0;
                            // The first returned way is offered as the default in the detail
                            // popup. With no way returned, nothing else opens.
                            if (!scanWayBeanList.isEmpty()) {
                                showDetailView(scanWayBeanList.get(0));
                            }
                        }
                    }
                }

                @Override
                public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMsg) throws Exception {
                    if (!TopUpActivity.this.isFinishing()) {
                        dismissLoading();
                        // The service's error message is shown as it is, with no local fallback
                        // text.
                        toast(errorMsg);
                    }
                }
            });
        }
    }

    //支付方式
    private void showPayMethodView() {
        View viewBoss = getLayoutInflater().inflate(
                R.layout.recharge_paymenth, null);
        // The list popup is anchored on the title view, the same as the detail popup it replaces.
        mPayMethodPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, viewBoss, tvIncludeTitle, 1, 0, 1, 0.5F, true);
        ImageView iv_paymethod_back = (ImageView) viewBoss.findViewById(R.id.iv_paymethod_back);
        iv_paymethod_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayMethodPopupWindow.dismiss();
                // Back returns to the way chosen earlier, not to the first way, so leaving the
                // list without a pick keeps the previous choice.
                showDetailView(scanWayBeanList.get(payWayIndex));
            }
        });

        final RecyclerView recycle_view = (RecyclerView) viewBoss.findViewById(R.id.scan_recycle_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycleViewAdapter = new MainRecycleViewAdapter(R.layout.item_scan_way, scanWayBeanList);
        recycle_view.setAdapter(recycleViewAdapter);
        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen position is stored so that a later back from the list reopens this
                // same way.
                payWayIndex = position;
                mPayMethodPopupWindow.dismiss();
                showDetailView(scanWayBeanList.get(position));
            }
        });
    }

    //支付详情
    private void showDetailView(final ScanWayBean.ResultBean resultBean) {
        View viewBoss = getLayoutInflater().inflate(
                R.layout.pop_pay_detail, null);
        // resultBean is captured by the confirm listener below, so the payment always uses the way
        // this popup shows.
        mPayDetailPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, viewBoss, tvIncludeTitle, 1, 0, 1, 0.5F, true);

        ImageView iv_paymethod_back = (ImageView) viewBoss.findViewById(R.id.iv_paymethod_back);
        iv_paymethod_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
            }
        });
        TextView pop_pay_detail_money = (TextView) viewBoss.findViewById(R.id.pop_pay_detail_money);
        TextView pop_pay_detail_detail = (TextView) viewBoss.findViewById(R.id.pop_pay_detail_detail);
        // The amount is read from the edit each time the popup opens, not saved at fetch time.
        pop_pay_detail_money.setText(topUpMoneyEdit.getText().toString().trim());
        pop_pay_detail_detail.setText(getResources().getString(R.string.balance_5));

        TextView pop_pay_detail_way = (TextView) viewBoss.findViewById(R.id.pop_pay_detail_way);
        pop_pay_detail_way.setText(resultBean.getName());

        LinearLayout pop_pay_detail_ly = (LinearLayout) viewBoss.findViewById(R.id.pop_pay_detail_ly);
        // Tapping the way row swaps this popup for the method list, which reopens a fresh detail
        // popup when it closes.
        pop_pay_detail_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
                showPayMethodView();
            }
        });

        TextView pop_pay_detail_confirm = (TextView) viewBoss.findViewById(R.id.pop_pay_detail_confirm);
        pop_pay_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
                pay(resultBean);
            }
        });
    }

    /**
     * Checks the amount again and reads it again, so the price sent is the edit's current text,
     * which can differ from the amount used for the fetch. It then sends the way's code with that
     * price and routes the reply by code.
     */
    private void pay(final ScanWayBean.ResultBean resultBean) {
        if (TextUtils.isEmpty(topUpMoneyEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
        } else {
            showLoading(getResources().getString(R.string.loading));
            TopUpPayParams params = new TopUpPayParams();
            params.setCode(resultBean.getCode());
            params.setPrice(Double.parseDouble(topUpMoneyEdit.getText().toString().trim()));
            MtopFactory.request(params, new MtopInfoCallback() {
                @Override
                public void success(MtopResponse response, IMTOPDataObject imtopDataObject, String json) {
                    if (!TopUpActivity.this.isFinishing()) {
                        dismissLoading();

                        // The full raw response is kept apart from the thirdParty value taken out
                        // below. It becomes the "json" extra on the channelAli path and is stored
                        // in MyApplication.payJson on the channelWechat path.
                        String payJson = json;
                        JSONObject object = null;
                        try {
                            object = new JSONObject(json);
                            // optString yields "" when "thirdParty" is absent. For WeChat this
                            // value must itself be JSON text, otherwise the JSONException below is
                            // caught and the payment is shown as failed.
                            String payUrl = object.optString("thirdParty");
                            // A code that matches neither channel does nothing more once the
                            // loading dialog is gone.
                            if (resultBean.getCode().equals(Constants.channelAli)) {
                                // The thirdParty string goes in as the payment payload and the
                                // full response goes in as the detail-screen data.
                                pay(payUrl,payJson);
                            }else if (resultBean.getCode().equals(Constants.channelWechat)) {
                                MyApplication.payJson = payJson;
                                JSONObject jsonObject = new JSONObject(payUrl);
                                // weChatPay gets no result callback in this class, unlike the
                                // channelAli path.
                                weChatPay(jsonObject);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast(getResources().getString(R.string.detail_3));
                        }
                    }
                }

                @Override
                public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMsg) throws Exception {
                    if (!TopUpActivity.this.isFinishing()) {
                        dismissLoading();
                        toast(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 支付宝支付
     */
    private void pay(String payJson,final String json) {
        PayManager payManager = new PayManager();
        payManager.pay(TopUpActivity.this, payJson, new PayResultApi() {
            @Override
            public void PaySuccess() {
                Intent intent = new Intent(TopUpActivity.this, OtherDetailActivity.class);
                intent.putExtra("json", json);
                jumpToOtherActivity(intent, true);
                doBack();

            }

            @Override
            public void PayFail(String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    /**
     * 微信支付
     */
    private void weChatPay(JSONObject jsonObject) {
        PayParams payParams = new PayParams();
        payParams.setAppId(jsonObject.optString("wechantAPPID"));
        payParams.setPrepayId(jsonObject.optString("wechantPREPAYID"));
        payParams.setPartnerId(jsonObject.optString("wechantPARTNERID"));
        payParams.setNonceStr(jsonObject.optString("wechantNONCESTR"));
        payParams.setTimeStamp(jsonObject.optString("wechantTIMESTAMP"));
        payParams.setPackageValue(jsonObject.optString("wechantPACKAGE"));
        payParams.setSign(jsonObject.optString("wechantSign"));
        PayManager payManager = new PayManager();
        payManager.weChatPay(this, payParams);
    }


    /**
     * Renders one row per payment way: an icon, a name and, for the channelYufu way only, a
     * message line.
     */
    public class MainRecycleViewAdapter extends BaseQuickAdapter<ScanWayBean.ResultBean, BaseViewHolder> {

        public MainRecycleViewAdapter(int layoutResId, List<ScanWayBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanWayBean.ResultBean item) {
            ImageView item_way_img = helper.getView(R.id.item_way_img);
            // The icon is loaded only when a URL is present, and the name is set only when it is
            // non-empty.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader2.loadImage(null, item.getIconUrl(), item_way_img);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.item_way_way, item.getName());
            }
            // Rows are recycled, so the balance line is hidden again for every other code;
            // otherwise a reused row could keep showing the channelYufu message.
            if (!TextUtils.isEmpty(item.getCode())&& item.getCode().equals(Constants.channelYufu)) {
                helper.setVisible(R.id.recharge_paymenth_balance,true);
                helper.setText(R.id.recharge_paymenth_balance, item.getMessage());
            }else{
                helper.setVisible(R.id.recharge_paymenth_balance,false);
            }


        }
    }
}
