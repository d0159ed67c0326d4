/*
 * Shows the details of one order. onCreate builds a YufuPayBean from the launching Intent, either
 * by parsing a "json" extra or from separate "type" and "orderNo" extras, and passes it to
 * getDetail. getDetail shows a loading indicator and sends an OrderDetailParams request through
 * MtopFactory. The success callback parses the reply into OtherDetailBean and fills the bound
 * views. The type string from the Intent is read twice: once as an int for the request, and once
 * as a string to pick the amount's sign and which counterpart rows appear.
 */
package com.caltelio.pay.views.mine.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.event.EventMessage;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.OtherDetailBean;
import com.caltelio.pay.model.YufuPayBean;
import com.caltelio.pay.params.OrderDetailParams;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;

public class OtherDetailActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.iv_other_detail_head)
    ImageView ivOtherDetailHead;
    /**
     * Hidden by default as far as this code shows; the success callback makes it visible only for
     * status 3.
     */
    @BindView(R.id.iv_recharge_detail)
    ImageView ivRechargeDetail;
    @BindView(R.id.ll_rechargeDetail_money)
    LinearLayout llRechargeDetailMoney;
    @BindView(R.id.other_detail_person)
    TextView otherDetailPerson;
    @BindView(R.id.other_detail_person_account)
    TextView otherDetailPersonAccount;
    /**
     * This row and otherDetailPersonLy are hidden when the order type is "4".
     */
    @BindView(R.id.other_detail_person_account_ly)
    RelativeLayout otherDetailPersonAccountLy;
    @BindView(R.id.other_detail_person_ly)
    LinearLayout otherDetailPersonLy;
    @BindView(R.id.other_detail_rl)
    RelativeLayout otherDetailRl;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_other_detail_account)
    TextView tvOtherDetailAccount;
    @BindView(R.id.tv_other_detail_content1)
    TextView tvOtherDetailContent1;
    @BindView(R.id.tv_other_detail_content2)
    TextView tvOtherDetailContent2;
    @BindView(R.id.tv_other_detail_info)
    TextView tvOtherDetailInfo;
    @BindView(R.id.tv_other_detail_money)
    TextView tvOtherDetailMoney;
    @BindView(R.id.tv_other_detail_name)
    TextView tvOtherDetailName;
    @BindView(R.id.tv_other_detail_pay_no)
    TextView tvOtherDetailPayNo;
    @BindView(R.id.tv_other_detail_pay_no_ly)
    LinearLayout tvOtherDetailPayNoLy;
    @BindView(R.id.tv_other_detail_pay_time)
    TextView tvOtherDetailPayTime;
    /**
     * This row is collapsed when the reply has no pay time, and tvOtherDetailPayNoLy is collapsed
     * when it has no out-trade number.
     */
    @BindView(R.id.tv_other_detail_pay_time_ly)
    LinearLayout tvOtherDetailPayTimeLy;
    @BindView(R.id.tv_other_detail_payment)
    TextView tvOtherDetailPayment;
    @BindView(R.id.tv_other_detail_remark)
    TextView tvOtherDetailRemark;
    @BindView(R.id.tv_recharge_detail_crea_time)
    TextView tvRechargeDetailCreaTime;
    @BindView(R.id.tv_recharge_detail_orderno)
    TextView tvRechargeDetailOrderno;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_detail);
        // The bind must follow setContentView, because it finds every annotated view in the
        // inflated layout. Every later view access in this class relies on it.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.detail_8));
        // Only the title and the back icon of the shared header are used here, so both right-hand
        // header items are hidden.
        ivIncludeRight.setVisibility(View.GONE);
        tvIncludeRight.setVisibility(View.GONE);
        // An empty EventMessage is posted on the default EventBus each time this screen is
        // created, before the detail request starts.
        EventMessage eventMessage = new EventMessage();
        EventBus.getDefault().post(eventMessage);
        String json = getIntent().getStringExtra("json");
        // Either a full JSON bean or separate type / orderNo extras
        if (!TextUtils.isEmpty(json)) {
            // fastjson maps the extra onto YufuPayBean; getDetail reads only its type and orderNo.
            getDetail(JSON.parseObject(json, YufuPayBean.class));
        } else {
            // When the "json" extra is absent or empty, the bean is assembled from the two plain
            // extras. "type" must still be a numeric string, because getDetail parses it.
            YufuPayBean yufuPayBean = new YufuPayBean();
            yufuPayBean.setType(getIntent().getStringExtra("type"));
            yufuPayBean.setOrderNo(getIntent().getStringExtra("orderNo"));
            getDetail(yufuPayBean);
        }

    }

    /**
     * Requests one order's detail and renders it. yufuPayBean.getType() must hold a decimal
     * integer such as "1", or Integer.parseInt throws before any request is sent.
     */
    private void getDetail(final YufuPayBean yufuPayBean) {
        showLoading(getResources().getString(R.string.loading));
        OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.setType(Integer.parseInt(yufuPayBean.getType()));
        orderDetailParams.setOrderNo(yufuPayBean.getOrderNo());
        // The callback runs after the request completes. Each branch dismisses the loading
        // indicator shown above, unless the activity is already finishing.
        MtopFactory.request(orderDetailParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject outputDeclare, String json) {
                // A reply that arrives after the activity began finishing is dropped without
                // touching any view or the loading indicator.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Here json is the raw response body passed to the callback, not the Intent extra
                // read in onCreate.
                OtherDetailBean data = JSON.parseObject(json, OtherDetailBean.class);
                // Status codes 1 to 7 each pick a status text. Any other value leaves
                // tvOtherDetailContent2 as the layout set it. Status 3 also reveals
                // ivRechargeDetail.
                switch (data.getStatus()) {
                    case 1:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.dealing));
                        break;
                    case 2:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.trading_success));
                        break;
                    case 3:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.detail_3));
                        ivRechargeDetail.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.order_refund));
                        break;
                    case 5:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.order_close));
                        break;
                    case 6:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.bank_dealing));
                        break;
                    case 7:
                        tvOtherDetailContent2.setText(getResources().getString(R.string.wait_pay));
                        break;
                }
                // Type decides the sign of the amount. Types "1" and "5" prefix "-", hide
                // tvOtherDetailContent1 and relabel both counterpart rows. Types "2", "6" and "4"
                // prefix "+", and "4" also hides both counterpart rows. Example: type "1" with a
                // turnover rendered as 12.5 shows "-12.5". Any other type leaves the amount text
                // unchanged.
                if (yufuPayBean.getType().equals("1")) {
                    tvOtherDetailContent1.setVisibility(View.GONE);
                    otherDetailPerson.setText(getResources().getString(R.string.but_the));
                    otherDetailPersonAccount.setText(getResources().getString(R.string.but_the_account));
                    tvOtherDetailMoney.setText("-" + data.getTurnover());
                } else if (yufuPayBean.getType().equals("2")) {
                    tvOtherDetailMoney.setText("+" + data.getTurnover());
                } else if (yufuPayBean.getType().equals("5")) {
                    tvOtherDetailContent1.setVisibility(View.GONE);
                    otherDetailPerson.setText(getResources().getString(R.string.but_the));
                    otherDetailPersonAccount.setText(getResources().getString(R.string.but_the_account));
                    tvOtherDetailMoney.setText("-" + data.getTurnover());
                } else if (yufuPayBean.getType().equals("6")) {
                    tvOtherDetailMoney.setText("+" + data.getTurnover());
                } else if (yufuPayBean.getType().equals("4")) {
                    tvOtherDetailMoney.setText("+" + data.getTurnover());
                    otherDetailPersonAccountLy.setVisibility(View.GONE);
                    otherDetailPersonLy.setVisibility(View.GONE);
                }
                // Each optional field below is written only when it is non-empty, so a missing
                // value keeps whatever the layout already shows.
                if (!TextUtils.isEmpty(data.getOtherHeadImg())) {
                    ImageLoader2.loadCircleImage(null, data.getOtherHeadImg(), ivOtherDetailHead);
                }
                if (!TextUtils.isEmpty(data.getOtherAccountName())) {
                    tvOtherDetailName.setText(data.getOtherAccountName());
                }
                if (!TextUtils.isEmpty(data.getOtherNickName())) {
                    tvOtherDetailAccount.setText(data.getOtherNickName());
                }
                // Only pay types 0, 1 and 4 have a label. Any other value leaves the payment text
                // as the layout set it.
                switch (data.getPayType()) {
                    case 0:
                        tvOtherDetailPayment.setText(getResources().getString(R.string.wchat));
                        break;
                    case 1:
                        tvOtherDetailPayment.setText(getResources().getString(R.string.alipay));
                        break;
                    case 4:
                        tvOtherDetailPayment.setText(getResources().getString(R.string.balance));
                        break;
                }
                if (!TextUtils.isEmpty(data.getNote())) {
                    tvOtherDetailInfo.setText(data.getNote());
                }
                if (!TextUtils.isEmpty(data.getGmtCreate())) {
                    tvRechargeDetailCreaTime.setText(data.getGmtCreate());
                }
                if (!TextUtils.isEmpty(data.getOrderNo())) {
                    tvRechargeDetailOrderno.setText(data.getOrderNo());
                }

                // Unlike the fields above, an empty pay time or out-trade number collapses its
                // whole row instead of keeping the layout's default text.
                if (!TextUtils.isEmpty(data.getPayTime())) {
                    tvOtherDetailPayTime.setText(data.getPayTime());
                } else {
                    tvOtherDetailPayTimeLy.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getOutTradeNo())) {
                    tvOtherDetailPayNo.setText(data.getOutTradeNo());
                } else {
                    tvOtherDetailPayNoLy.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject outputDeclare, String s, String s1) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(s1);
            }
        });
    }

    /**
     * Back icon taps arrive here through the debouncing listener set by the view binding.
     * Navigation itself is left to BaseActivity.doBack.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }
}
