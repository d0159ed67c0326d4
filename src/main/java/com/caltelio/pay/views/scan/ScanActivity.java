/*
 * Runs the payment screen opened from a scanned payment QR code, from loading the payee to handing
 * off to a pay channel. onCreate decodes the "uri" extra and keeps the params text in uriParts,
 * and getInfo sends it to the server; the reply, scanInfoBean, either fixes the amount or lets the
 * payer type one. A confirm tap calls getPayWay, which loads the pay ways into scanWayBeanList and
 * opens the detail popup on the first enabled way. From the detail popup the payer can switch ways
 * in the method list or confirm: channelYufu goes through the password popup, checkPsd and
 * yufuPay, and other codes go through pay. Every network reply first checks isFinishing and drops
 * its work if the activity is closing.
 */
package com.caltelio.pay.views.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.ScanInfoBean;
import com.caltelio.pay.model.ScanWayBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.CancelPayParams;
import com.caltelio.pay.params.CheckPayPwdParams;
import com.caltelio.pay.params.ScanInfoParams;
import com.caltelio.pay.params.ScanPayParams;
import com.caltelio.pay.params.ScanWayParams;
import com.caltelio.pay.params.ScanYufuPayParams;
import com.caltelio.pay.pay.PayManager;
import com.caltelio.pay.pay.PayParams;
import com.caltelio.pay.pay.PayResultApi;
import com.caltelio.pay.tools.Constants;
import com.caltelio.pay.tools.DecimalInputWatcher;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.tools.view.OnPasswordInputFinish;
import com.caltelio.pay.tools.view.PasswordView;
import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.mine.setting.safe.Check1Activity;
import com.caltelio.pay.views.mine.setting.safe.SetPayPswActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popups, the shared dialog and the chosen pay way are fields because the callbacks of one step
 * read what an earlier step set up.
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.scan_head_img)
    ImageView scanHeadImg;
    @BindView(R.id.acan_name)
    TextView acanName;
    @BindView(R.id.scan_money_one)
    TextView scanMoneyOne;
    @BindView(R.id.scan_ly_one)
    LinearLayout scanLyOne;
    @BindView(R.id.scan_money)
    EditText scanMoney;
    @BindView(R.id.set_money_flow)
    TagFlowLayout setMoneyFlow;
    @BindView(R.id.scan_ly_two)
    LinearLayout scanLyTwo;
    @BindView(R.id.scan_note)
    EditText scanNote;
    @BindView(R.id.scan_confirm_one)
    TextView scanConfirmOne;
    @BindView(R.id.scan_confirm)
    TextView scanConfirm;
    /**
     * Rebuilt each time showPayMethodView opens, over the shared scanWayBeanList.
     */
    private MainRecycleViewAdapter recycleViewAdapter;
    /**
     * Replaced by each showPayMethodView call; onDestroy only reaches the most recent one.
     */
    private PopupWindow mPayMethodPopupWindow;
    /**
     * Replaced by each showDetailView call, so the back, confirm and way-row handlers dismiss the
     * popup currently shown.
     */
    private PopupWindow mPayDetailPopupWindow;
    /**
     * Set in showPayPasswordView; showErrorDialog clears and shows it again when the payer chooses
     * to retry after a wrong password.
     */
    private PasswordView passwordView;
    /**
     * The "checking" view that takes the place of passwordView while checkPsd waits for its reply.
     */
    private LinearLayout llCheck;
    /**
     * The password-entry popup, dismissed by yufuPay's callbacks and by the error dialog buttons.
     */
    private PopupWindow popupWindow;
    /**
     * One field shared by the error, auth and set-password dialogs; each show call replaces it, so
     * only the newest one is dismissed in onDestroy.
     */
    private MakeSureDialog makeSureDialog;

    /**
     * Index into scanWayBeanList of the chosen way, set by getPayWay to the first enabled entry
     * and by taps in the method list; the method list's back button reopens the detail popup with
     * this entry.
     */
    private int payWayIndex = 0;
    /**
     * Null until getInfo's reply arrives; its number decides whether the amount is fixed or typed
     * (a parsed value of 0.0 means typed).
     */
    private ScanInfoBean scanInfoBean;
    private ScanWayBean scanWayBean;
    /**
     * The same list object is passed to each MainRecycleViewAdapter, and getPayWay refills it in
     * place rather than replacing it.
     */
    private List<ScanWayBean.ResultBean> scanWayBeanList = new ArrayList<>();
    /**
     * Element 1 is the payment params text that follows "type=pay&params=" in the decoded uri. If
     * the marker is absent, the array has only one element.
     */
    private String[] uriParts;
    /**
     * Notes saved after earlier payments, newest first unless the note was already in the list;
     * shown as tags.
     */
    private List<String> sourceList;
    private TagAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.qr_code));
        try {
            // The scanned uri carries the payment params after this marker
            uriParts = URLDecoder.decode(getIntent().getStringExtra("uri"), "UTF-8").split("type=pay&params=");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Attaches the decimal watcher to the typed-amount field with the values 9 and 2.
        scanMoney.addTextChangedListener(new DecimalInputWatcher(scanMoney, 9, 2));
        // The "note" preference holds the saved notes as a JSON string array; a null parse result
        // falls back to an empty list below, so the tag adapter and later add calls always have a
        // list.
        sourceList = JSON.parseArray(PreferenceHelper.getPreference(this, "note", "").toString(), String.class);
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        // Forces the soft keyboard open so the amount can be typed right away.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        initView();
        // Must run after onCreate has set uriParts, since getInfo reads it.
        getInfo();
    }

    private void initView() {

        final LayoutInflater inflater = LayoutInflater.from(this);

        // The tag adapter reads sourceList as it stands now; notes saved later in this screen do
        // not show until the screen is created again.
        adapter = new TagAdapter<String>(sourceList) {
            @Override
            public View getView(FlowLayout parent, int position, String info) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_set_money_flow, setMoneyFlow, false);
                tv.setText(info);
                return tv;
            }
        };

        setMoneyFlow.setAdapter(adapter);

        // Tapping a saved note copies its text into the note field and puts the cursor at its end,
        // so the payer can append to it.
        setMoneyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                scanNote.setText(sourceList.get(position));
                scanNote.setSelection(scanNote.getText().toString().length());
                return true;
            }
        });

        setMoneyFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup and the dialog is dismissed here so none outlives the activity's window.
        if (mPayMethodPopupWindow != null) {
            mPayMethodPopupWindow.dismiss();
        }
        if (mPayDetailPopupWindow != null) {
            mPayDetailPopupWindow.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (makeSureDialog != null) {
            makeSureDialog.dismiss();
        }

    }

    /**
     * Tells the server the scan was abandoned, identified by its sweepId; the reply is not used.
     */
    private void cancel() {
        CancelPayParams cancelPayParams = new CancelPayParams();
        // If getInfo's reply never arrived there is no sweepId, and the request is sent without
        // one.
        if (scanInfoBean != null) {
            cancelPayParams.setSweepId(scanInfoBean.getSweepId());
        }
        MtopFactory.request(cancelPayParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    private void getInfo() {
        showLoading(getResources().getString(R.string.loading));
        ScanInfoParams scanInfoParams = new ScanInfoParams();
        // Without the marker the split gives one element, and the request goes out with no params
        // set.
        if (uriParts.length > 1) {
            scanInfoParams.setParams(uriParts[1]);
        }
        MtopFactory.request(scanInfoParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // All later steps read scanInfoBean; getPayWay ignores taps until this reply has
                // arrived.
                scanInfoBean = JSON.parseObject(s, ScanInfoBean.class);
                if (!TextUtils.isEmpty(scanInfoBean.getHeaderImage())) {
                    ImageLoader2.loadCircleImage(null, scanInfoBean.getHeaderImage(), scanHeadImg);
                }
                if (!TextUtils.isEmpty(scanInfoBean.getNickName())) {
                    acanName.setText(getResources().getString(R.string.pay_for) + "  " + scanInfoBean.getNickName());
                }

                // A number that parses to 0.0 ("0", "0.00") means the payer types the amount, so
                // the editable layout is shown; any other value, for example "12.50", shows the
                // fixed layout with "12.50" as its text.
                if (!TextUtils.isEmpty(scanInfoBean.getNumber())) {
                    if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0) {
                        scanLyOne.setVisibility(View.GONE);
                        scanLyTwo.setVisibility(View.VISIBLE);
                    } else {
                        scanLyOne.setVisibility(View.VISIBLE);
                        scanLyTwo.setVisibility(View.GONE);
                        scanMoneyOne.setText(scanInfoBean.getNumber());
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(errorMessage);
            }
        });
    }

    private void showPayMethodView() {
        // A new view and popup are built on every call, anchored to the title bar.
        View view = getLayoutInflater().inflate(R.layout.recharge_paymenth, null);
        mPayMethodPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, view, tvIncludeTitle, 1, 0, 1, 0.5f, true);
        ImageView backImageView = (ImageView) view.findViewById(R.id.iv_paymethod_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayMethodPopupWindow.dismiss();
                // Going back from the list keeps the previous choice: the detail popup reopens
                // with the entry at payWayIndex.
                showDetailView(scanWayBeanList.get(payWayIndex));
            }
        });

        RecyclerView mRecycleView = (RecyclerView) view.findViewById(R.id.scan_recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        recycleViewAdapter = new MainRecycleViewAdapter(R.layout.item_scan_way, scanWayBeanList);
        mRecycleView.setAdapter(recycleViewAdapter);

        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on disabled ways are ignored and the list stays open.
                if (scanWayBeanList.get(position).isEnable()) {
                    payWayIndex = position;
                    mPayMethodPopupWindow.dismiss();
                    showDetailView(scanWayBeanList.get(position));
                }

            }
        });
    }

    /**
     * Shows what will be paid, with what and by which way; the confirm button sends the payment
     * through the chosen way.
     */
    private void showDetailView(ScanWayBean.ResultBean resultBean) {
        View view = getLayoutInflater().inflate(R.layout.pop_pay_detail, null);
        mPayDetailPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, view, tvIncludeTitle, 1, 0, 1, 0.5f, true);
        ImageView backImageView = (ImageView) view.findViewById(R.id.iv_paymethod_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
            }
        });

        TextView payNumber = (TextView) view.findViewById(R.id.pop_pay_detail_money);
        TextView payNote = (TextView) view.findViewById(R.id.pop_pay_detail_detail);
        TextView payWay = (TextView) view.findViewById(R.id.pop_pay_detail_way);

        // Same amount rule as getInfo: in typed mode the amount and note come from the input
        // fields; otherwise both come from scanInfoBean. An empty note shows the detail_14 string.
        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0) {
            payNumber.setText(scanMoney.getText().toString().trim());
            if (!TextUtils.isEmpty(scanNote.getText().toString().trim())) {
                payNote.setText(scanNote.getText().toString().trim());
            } else {
                payNote.setText(getResources().getString(R.string.detail_14));
            }

        } else {
            payNumber.setText(scanInfoBean.getNumber());
            if (!TextUtils.isEmpty(scanInfoBean.getNote())) {
                payNote.setText(scanInfoBean.getNote());
            } else {
                payNote.setText(getResources().getString(R.string.detail_14));
            }
        }

        payWay.setText(resultBean.getName());

        LinearLayout headView = (LinearLayout) view.findViewById(R.id.pop_pay_detail_ly);
        // Tapping the way row swaps this popup for the method list, which reopens a new detail
        // popup once a way is picked.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
                showPayMethodView();
            }
        });

        TextView confirmButton = (TextView) view.findViewById(R.id.pop_pay_detail_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
                // Only channelYufu needs the payment password; any other code, including an empty
                // one, goes straight to pay.
                if (!TextUtils.isEmpty(resultBean.getCode()) && resultBean.getCode().equals(Constants.channelYufu)) {
                    showPayPasswordView();
                } else {
                    pay(resultBean);
                }
            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.scan_confirm_one, R.id.scan_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Leaves the screen and also tells the server the scan was dropped.
                doBack();
                cancel();
                break;
            case R.id.scan_confirm_one:
                // Both confirm buttons, one in the fixed-amount layout and one in the typed-amount
                // layout, start the same step.
                getPayWay();
                break;
            case R.id.scan_confirm:
                getPayWay();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also sends the cancel request, then the default handling closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getPayWay() {
        // Taps before getInfo's reply has arrived do nothing.
        if (scanInfoBean == null) {
            return;
        }
        // In typed mode an empty amount stops here with a prompt; the check is repeated in pay
        // because the amount field can still be changed while the popups are open.
        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0 && TextUtils.isEmpty(scanMoney.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
            return;
        }
        showLoading(getResources().getString(R.string.loading));
        ScanWayParams scanWayParams = new ScanWayParams();
        // The request carries type 1 and the amount, typed or fixed, as a double.
        scanWayParams.setType(1);

        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0) {
            scanWayParams.setNumber(Double.parseDouble(scanMoney.getText().toString().trim()));
        } else {
            scanWayParams.setNumber(Double.parseDouble(scanInfoBean.getNumber()));
        }

        MtopFactory.request(scanWayParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                scanWayBean = JSON.parseObject(s, ScanWayBean.class);
                // The list is cleared and refilled in place so the adapter built on it later sees
                // the new ways.
                if (scanWayBean != null) {
                    scanWayBeanList.clear();
                    scanWayBeanList.addAll(scanWayBean.getResult());
                    // Open the details with the first enabled pay way
                    for (int i = 0; i < scanWayBeanList.size(); i++) {
                        if (scanWayBeanList.get(i).isEnable()) {
                            payWayIndex = i;
                            showDetailView(scanWayBeanList.get(i));
                            return;
                        }
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(errorMessage);
            }
        });
    }

    /**
     * Sends the payment order for a non-channelYufu way, then hands the reply to the matching
     * channel SDK.
     */
    private void pay(ScanWayBean.ResultBean resultBean) {
        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0 && TextUtils.isEmpty(scanMoney.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
            return;
        }
        showLoading(getResources().getString(R.string.loading));
        ScanPayParams scanPayParams = new ScanPayParams();
        // Amount and note follow the same typed-or-fixed rule as showDetailView; an empty note is
        // sent as the detail_14 string.
        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0) {
            scanPayParams.setNumber(Double.parseDouble(scanMoney.getText().toString().trim()));
            if (!TextUtils.isEmpty(scanNote.getText().toString().trim())) {
                scanPayParams.setNote(scanNote.getText().toString().trim());
            } else {
                scanPayParams.setNote(getResources().getString(R.string.detail_14));
            }

        } else {
            scanPayParams.setNumber(Double.parseDouble(scanInfoBean.getNumber()));
            if (!TextUtils.isEmpty(scanInfoBean.getNote())) {
                scanPayParams.setNote(scanInfoBean.getNote());
            } else {
                scanPayParams.setNote(getResources().getString(R.string.detail_14));
            }
        }
        if (!TextUtils.isEmpty(resultBean.getCode())) {
            scanPayParams.setCode(resultBean.getCode());
        }
        // The scanned params and the sweepId tie this order to the scan that getInfo loaded.
        if (uriParts.length > 1) {
            scanPayParams.setParams(uriParts[1]);
        }
        scanPayParams.setSweepId(scanInfoBean.getSweepId());
        MtopFactory.request(scanPayParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
                // channelAli passes the reply's "thirdParty" text to PayManager and keeps the
                // whole reply for the detail screen; channelWechat stores the whole reply in
                // MyApplication.payJson and starts weChatPay. For any other code, nothing happens
                // after the loading indicator closes.
                try {
                    dismissLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    if (resultBean.getCode().equals(Constants.channelAli)) {
                        String thirdParty = jsonObject.optString("thirdParty");
                        pay(thirdParty, s);
                    } else if (resultBean.getCode().equals(Constants.channelWechat)) {
                        MyApplication.payJson = s;
                        weChatPay(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(errorMessage);
            }
        });
    }

    /**
     * Runs the channelAli payment with the order text; on success it saves the note and opens the
     * detail screen with the order reply.
     */
    private void pay(String info, final String json) {
        new PayManager().pay(this, info, new PayResultApi() {
            @Override
            public void PaySuccess() {
                // Remember the note unless it is already saved
                if (!TextUtils.isEmpty(scanNote.getText().toString().trim())) {
                    sourceList.add(0, scanNote.getText().toString().trim());
                    for (int i = 1; i < sourceList.size(); i++) {
                        if (sourceList.get(i).equals(scanNote.getText().toString().trim())) {
                            sourceList.remove(i);
                            sourceList.add(i, scanNote.getText().toString().trim());
                            sourceList.remove(0);
                            break;
                        }
                    }
                    PreferenceHelper.putPreference(ScanActivity.this, "note", JSON.toJSONString(sourceList));
                }

                // The detail screen receives the order reply as its "json" extra, and this screen
                // closes through doBack.
                Intent intent = new Intent(ScanActivity.this, OtherDetailActivity.class);
                intent.putExtra("json", json);
                jumpToOtherActivity(intent, true);
                doBack();
            }

            @Override
            public void PayFail(String errer) {
                // A failed payment only shows the message; the screen stays open so the payer can
                // try again.
                toast(errer);
            }
        });
    }

    /**
     * Copies the WeChat order fields from the reply into PayParams; optString gives an empty
     * string for any key that is missing. This method does not receive the payment result.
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
     * Checks the saved user before asking for the password: with no saved user nothing happens, a
     * user without real-name status gets the auth dialog, and one whose hasPayPwd is false gets
     * the set-password dialog. A null hasPayPwd is treated as having a password.
     */
    private void showPayPasswordView() {
        String userString = PreferenceHelper.getPreference(this, "user_bean", "").toString();
        if (TextUtils.isEmpty(userString)) {
            return;
        }
        final UserBean bean = JSON.parseObject(userString, UserBean.class);
        if (!bean.isRealName()) {
            showAuthDialog();
            return;
        }
        if (bean.getFeatures().getHasPayPwd() != null && !bean.getFeatures().getHasPayPwd()) {
            showPasswordDialog();
            return;
        }
        View messageLayout = getLayoutInflater().inflate(R.layout.popu_password, null);
        View backView = messageLayout.findViewById(R.id.iv_back_popu);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        llCheck = (LinearLayout) messageLayout.findViewById(R.id.ll_check_popu);
        passwordView = (PasswordView) messageLayout.findViewById(R.id.pv_popu);
        // Once the full password is typed, the check is sent and the input is swapped for the
        // checking view until checkPsd's reply decides what comes next.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String passwordStr) {
                checkPsd(passwordStr);
                passwordView.setVisibility(View.INVISIBLE);
                llCheck.setVisibility(View.VISIBLE);
            }
        });
        // The popup is anchored to the back icon and built again on each call.
        popupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, messageLayout, ivIncludeBack, 0, 0, 1, 0.5f, false);
    }

    /**
     * A reply state of 0 means the password matched, and the same password is used to pay; any
     * other state shows its message in the error dialog. On a request error, only a toast is
     * shown.
     */
    private void checkPsd(final String payPwd) {
        CheckPayPwdParams checkPayPwdParams = new CheckPayPwdParams();
        checkPayPwdParams.setPayPwd(payPwd);
        MtopFactory.request(checkPayPwdParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("state") == 0) {
                        yufuPay(payPwd);
                    } else {
                        showErrorDialog(jsonObject.optString("msg"), jsonObject.optInt("state"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
                toast(errorMessage);
            }
        });
    }

    /**
     * Sends the channelYufu payment with the same amount and note rules as pay; the password is
     * carried as the code.
     */
    private void yufuPay(String payPwd) {
        ScanYufuPayParams scanYufuPayParams = new ScanYufuPayParams();
        if (Double.parseDouble(scanInfoBean.getNumber()) == 0.0) {
            scanYufuPayParams.setNumber(Double.parseDouble(scanMoney.getText().toString().trim()));
            if (!TextUtils.isEmpty(scanNote.getText().toString().trim())) {
                scanYufuPayParams.setNote(scanNote.getText().toString().trim());
            } else {
                scanYufuPayParams.setNote(getResources().getString(R.string.detail_14));
            }

        } else {
            scanYufuPayParams.setNumber(Double.parseDouble(scanInfoBean.getNumber()));
            if (!TextUtils.isEmpty(scanInfoBean.getNote())) {
                scanYufuPayParams.setNote(scanInfoBean.getNote());
            } else {
                scanYufuPayParams.setNote(getResources().getString(R.string.detail_14));
            }
        }
        if (!TextUtils.isEmpty(payPwd)) {
            scanYufuPayParams.setCode(payPwd);
        }
        if (uriParts.length > 1) {
            scanYufuPayParams.setParams(uriParts[1]);
        }
        scanYufuPayParams.setSweepId(scanInfoBean.getSweepId());
        MtopFactory.request(scanYufuPayParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject o, String s) {
                if (isFinishing()) {
                    return;
                }
                // Success closes the password popup before saving the note and leaving for the
                // detail screen.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // Remember the note unless it is already saved
                if (!TextUtils.isEmpty(scanNote.getText().toString().trim())) {
                    sourceList.add(0, scanNote.getText().toString().trim());
                    for (int i = 1; i < sourceList.size(); i++) {
                        if (sourceList.get(i).equals(scanNote.getText().toString().trim())) {
                            sourceList.remove(i);
                            sourceList.add(i, scanNote.getText().toString().trim());
                            sourceList.remove(0);
                            break;
                        }
                    }
                    PreferenceHelper.putPreference(ScanActivity.this, "note", JSON.toJSONString(sourceList));
                }

                // The detail screen gets this payment's reply as its "json" extra.
                Intent intent = new Intent(ScanActivity.this, OtherDetailActivity.class);
                intent.putExtra("json", s);
                jumpToOtherActivity(intent, true);
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject imtopDataObject, String retCode, String errorMessage) throws Exception {
                if (isFinishing()) {
                    return;
                }
                toast(errorMessage);
                // On failure the password popup is closed as well, so a retry starts again from
                // the confirm button.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * State 1 lets the payer retry: cancel clears the password and shows the input again. Any
     * other state closes the password popup on cancel. Neither variant can be dismissed without a
     * button.
     */
    private void showErrorDialog(String msg, final int state) {
        makeSureDialog = new MakeSureDialog();
        makeSureDialog.setContent(msg);
        if (state == 1) {
            makeSureDialog.setSureText("忘记密码");
            makeSureDialog.setCancleText("重新输入");
            makeSureDialog.setDialogCancelable(false);
        } else {
            makeSureDialog.setSureText("找回密码");
            makeSureDialog.setCancleText("取消");
            makeSureDialog.setDialogCancelable(false);
        }
        makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                // The confirm button of both variants opens Check1Activity and closes the password
                // popup and the dialog.
                jumpToOtherActivity(new Intent(ScanActivity.this, Check1Activity.class), false);
                popupWindow.dismiss();
                makeSureDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                if (state == 1) {
                    passwordView.clearPassword();
                    passwordView.setVisibility(View.VISIBLE);
                    llCheck.setVisibility(View.INVISIBLE);
                } else {
                    popupWindow.dismiss();
                }
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shown when the saved user lacks real-name status; confirming opens AuthenticationActivity.
     */
    private void showAuthDialog() {
        makeSureDialog = new MakeSureDialog();
        makeSureDialog.setContent(getResources().getString(R.string.safe_10));
        makeSureDialog.setSureText(getResources().getString(R.string.safe_11));
        makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(ScanActivity.this, AuthenticationActivity.class), false);
                makeSureDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shown when the saved user has no payment password; confirming opens SetPayPswActivity.
     */
    private void showPasswordDialog() {
        makeSureDialog = new MakeSureDialog();
        makeSureDialog.setContent(getResources().getString(R.string.go_set_pay_password));
        makeSureDialog.setSureText(getResources().getString(R.string.go_set));
        makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(ScanActivity.this, SetPayPswActivity.class), false);
                makeSureDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Draws each pay way in the method list with its icon and name, plus the item's message for
     * channelYufu.
     */
    public class MainRecycleViewAdapter extends BaseQuickAdapter<ScanWayBean.ResultBean, BaseViewHolder> {

        public MainRecycleViewAdapter(int layoutResId, List<ScanWayBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ScanWayBean.ResultBean item) {
            ImageView view = holder.getView(R.id.item_way_img);
            // Empty icon URLs and names are skipped, so a recycled row can keep the previous row's
            // icon or text.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader2.loadImage(null, item.getIconUrl(), view);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.item_way_way, item.getName());
            }

            // The message view is set for every row, either shown or hidden, so a recycled row
            // never keeps another row's channelYufu message.
            if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals(Constants.channelYufu)) {
                holder.setVisible(R.id.recharge_paymenth_balance, true);
                holder.setText(R.id.recharge_paymenth_balance, item.getMessage());
            } else {
                holder.setVisible(R.id.recharge_paymenth_balance, false);
            }
        }
    }

}
