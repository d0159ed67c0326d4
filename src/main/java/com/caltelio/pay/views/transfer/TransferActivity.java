/*
 * Runs the money transfer screen: the user types a recipient account, an amount and an optional
 * note, and can fill the note from tags built from stored and server-side history. Confirm
 * requests the pay channels for the amount and opens a detail popup. After real-name and
 * pay-password checks it shows a password keypad. The password is verified by one request and the
 * transfer is sent by another, whose reply opens TransferResultActivity. The popups, password
 * views and dialog are fields because later callbacks reuse them, and each MtopFactory callback
 * checks isFinishing before touching the UI.
 */
package com.caltelio.pay.views.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.ScanWayBean;
import com.caltelio.pay.model.SetPriceNoticeBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.CheckPayPwdParams;
import com.caltelio.pay.params.ScanWayParams;
import com.caltelio.pay.params.SetPriceHistoryParams;
import com.caltelio.pay.params.TransPayParams;
import com.caltelio.pay.pay.PayResultApi;
import com.caltelio.pay.pay.PayManager;
import com.caltelio.pay.pay.PayParams;
import com.caltelio.pay.tools.Constants;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.DecimalInputWatcher;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.tools.view.OnPasswordInputFinish;
import com.caltelio.pay.tools.view.PasswordView;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.setting.safe.Check1Activity;
import com.caltelio.pay.views.mine.setting.safe.SetPayPswActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.set_money_account_edit)
    EditText setMoneyAccountEdit;
    @BindView(R.id.set_money_money_edit)
    EditText setMoneyMoneyEdit;
    @BindView(R.id.set_money_note_edit)
    EditText setMoneyNoteEdit;
    @BindView(R.id.set_money_flow)
    TagFlowLayout setMoneyFlow;
    @BindView(R.id.set_money_confirm)
    TextView setMoneyConfirm;
    /**
     * Note history shown as tags: loaded from the "note" preference, extended by server notes in
     * getHistory, and written back after a successful transfer, so the tags and the stored JSON
     * both come from this list.
     */
    private List<String> sourceList = new ArrayList<>();
    /**
     * Channel list popup and order detail popup, kept as fields so their own click handlers and
     * onDestroy can dismiss them.
     */
    private PopupWindow mPayMethodPopupWindow, mPayDetailPopupWindow;
    private TagAdapter<String> adapter;
    /**
     * Index into scanWayBeanList of the chosen channel; it starts at 1, not 0, and only a tap in
     * the channel list changes it.
     */
    private int payWayIndex = 1;

    /**
     * Password-entry popup built in showPayPasswordView; the transfer callbacks and the error
     * dialog dismiss it later, which is why it is a field rather than a local.
     */
    private PopupWindow popupWindow;
    /**
     * Holds only the most recently shown dialog, since showErrorDialog, showAuthDialog and
     * showPasswordDialog each replace it; onDestroy can dismiss only that one.
     */
    private MakeSureDialog makeSureDialog;
    /**
     * passwordView and llCheck swap visibility: the keypad hides and the progress row shows while
     * the password is checked, and the reverse happens when a retry is allowed.
     */
    private PasswordView passwordView;
    private LinearLayout llCheck;

    private MainRecycleViewAdapter recycleViewAdapter;

    /**
     * Channels from the last getPayWay reply; refilled in place so the channel adapter, which is
     * built on this list, sees the new entries.
     */
    private List<ScanWayBean.ResultBean> scanWayBeanList = new ArrayList<>();
    private ScanWayBean scanWayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.transfer_money));
        // Amount input is limited by DecimalInputWatcher with the arguments 9 and 2; getPayWay,
        // pay and yufuPay later parse this text with Double.parseDouble.
        setMoneyMoneyEdit.addTextChangedListener(new DecimalInputWatcher(setMoneyMoneyEdit, 9, 2));
        // The stored notes are a JSON array of strings; when parsing yields null the list is
        // replaced by an empty one so later contains and add calls have a list to work on.
        sourceList = JSON.parseArray(PreferenceHelper.getPreference(this, "note", "").toString(), String.class);
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the screen starts.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Tags are first built from the local notes alone, then rebuilt once getHistory's reply
        // arrives.
        initView();
        getHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup and the last dialog are dismissed so none stays attached to this activity's
        // window after it is destroyed; the null checks cover popups that were never opened.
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
     * Adds the server-side notes the local list lacks and rebuilds the tags.
     */
    private void getHistory() {
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new SetPriceHistoryParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String json) {
                // The same isFinishing guard appears in every request callback here, so no UI is
                // touched once the activity is closing.
                if (!isFinishing()) {
                    dismissLoading();
                    SetPriceNoticeBean noticeBean = JSON.parseObject(json, SetPriceNoticeBean.class);
                    // Server notes are appended after the local ones in reply order, and contains
                    // skips any already stored, e.g. local [rent] plus reply [food, rent] gives
                    // [rent, food].
                    for (String note : noticeBean.getResult()) {
                        if (!sourceList.contains(note)) {
                            sourceList.add(note);
                        }
                    }
                    // initView builds a new adapter from the merged list so the added notes
                    // appear; these merged notes are not written back to preferences here.
                    initView();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(s1);
                }
            }
        });
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Each call makes a fresh adapter from the current sourceList, which is how getHistory
        // gets its merged notes shown.
        adapter = new TagAdapter<String>(sourceList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is its own TextView inflated without attaching it to the parent, since
                // the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_set_money_flow, setMoneyFlow, false);
                tv.setText(s);
                return tv;
            }
        };
        setMoneyFlow.setAdapter(adapter);
        setMoneyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag copies its note into the note field and puts the cursor after the
                // last character; returning true marks the tap as handled.
                setMoneyNoteEdit.setText(sourceList.get(position));
                setMoneyNoteEdit.setSelection(setMoneyNoteEdit.getText().toString().length());
                return true;
            }
        });
        setMoneyFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * Shows the list of pay channels; choosing one records its index in payWayIndex and returns to the
     * detail popup for that channel.
     */
    private void showPayMethodView() {
        View mPayMethodView = getLayoutInflater().inflate(R.layout.recharge_paymenth, null);
        mPayMethodPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, mPayMethodView, tvIncludeTitle, 0, 0, 1, 0.5f, true);
        ImageView iv_paymethod_back = (ImageView) mPayMethodView.findViewById(R.id.iv_paymethod_back);
        iv_paymethod_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayMethodPopupWindow.dismiss();
                // Back returns to the detail popup for the channel at payWayIndex, which must be a
                // valid index into scanWayBeanList.
                showDetailView(scanWayBeanList.get(payWayIndex));
            }
        });
        RecyclerView recyclerView = (RecyclerView) mPayMethodView.findViewById(R.id.scan_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares scanWayBeanList, so it lists whatever getPayWay last stored there.
        recycleViewAdapter = new MainRecycleViewAdapter(R.layout.item_scan_way, scanWayBeanList);
        recyclerView.setAdapter(recycleViewAdapter);
        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen position is remembered so the back button can reopen the detail popup
                // for the same channel.
                payWayIndex = position;
                mPayMethodPopupWindow.dismiss();
                showDetailView(scanWayBeanList.get(position));
            }
        });
    }

    private void showDetailView(ScanWayBean.ResultBean bean) {
        View mPayDetailView = getLayoutInflater().inflate(R.layout.pop_pay_detail, null);
        mPayDetailPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this, mPayDetailView, tvIncludeTitle, 1, 0, 1, 0.5f, true);
        ImageView iv_paymethod_back = (ImageView) mPayDetailView.findViewById(R.id.iv_paymethod_back);
        iv_paymethod_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDetailPopupWindow.dismiss();
            }
        });
        TextView pop_pay_detail_money = (TextView) mPayDetailView.findViewById(R.id.pop_pay_detail_money);
        TextView pop_pay_detail_detail = (TextView) mPayDetailView.findViewById(R.id.pop_pay_detail_detail);
        // The amount is shown as typed, trimmed; when the note is blank the detail line keeps the
        // layout's own text.
        pop_pay_detail_money.setText(setMoneyMoneyEdit.getText().toString().trim());
        if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
            pop_pay_detail_detail.setText(setMoneyNoteEdit.getText().toString().trim());
        }
        TextView tv_pay_way = (TextView) mPayDetailView.findViewById(R.id.pop_pay_detail_way);
        // The way row always shows the balance text, with its icon removed and the chooser row
        // hidden, whichever bean was passed in.
        tv_pay_way.setText(getResources().getString(R.string.balance));
        tv_pay_way.setCompoundDrawables(null, null, null, null);
        mPayDetailView.findViewById(R.id.pop_pay_detail_choose).setVisibility(View.GONE);
        TextView tv_confirm = (TextView) mPayDetailView.findViewById(R.id.pop_pay_detail_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail popup is closed first so only the password popup remains on screen.
                mPayDetailPopupWindow.dismiss();
                showPayPasswordView();
            }
        });
    }

    private void pay(ScanWayBean.ResultBean bean) {
        // The account is checked before the amount, so with both empty only the account prompt
        // shows.
        if (TextUtils.isEmpty(setMoneyAccountEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_account));
        } else if (TextUtils.isEmpty(setMoneyMoneyEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
        } else {
            showLoading(getResources().getString(R.string.loading));
            TransPayParams params = new TransPayParams();
            // The trimmed amount is sent as a double, e.g. "12.50" becomes 12.5.
            params.setNumber(Double.parseDouble(setMoneyMoneyEdit.getText().toString().trim()));
            if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
                params.setNote(setMoneyNoteEdit.getText().toString().trim());
            }
            // The channel code and the recipient phone are each sent only when present.
            if (!TextUtils.isEmpty(bean.getCode())) {
                params.setCode(bean.getCode());
            }
            if (!TextUtils.isEmpty(setMoneyAccountEdit.getText().toString().trim())) {
                params.setPhone(setMoneyAccountEdit.getText().toString().trim());
            }
            MtopFactory.request(params, new MtopInfoCallback() {
                @Override
                public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String jsonObject) {
                    if (!isFinishing()) {
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(jsonObject);
                            // The reply goes to the SDK path for the channel: the Ali channel
                            // passes the thirdParty string to pay(String), the WeChat channel
                            // passes the whole object to weChatPay, and any other code only closes
                            // the loading view.
                            if (bean.getCode().equals(Constants.channelAli)) {
                                String payObj = object.optString("thirdParty");
                                pay(payObj);
                            } else if (bean.getCode().equals(Constants.channelWechat)) {
                                weChatPay(object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                    if (!isFinishing()) {
                        dismissLoading();
                        toast(s1);
                    }
                }
            });
        }
    }

    /**
     * Overload of pay that hands an order string to PayManager; on success it shows a success
     * toast and leaves through doBack, on failure it shows the message and stays on the screen.
     */
    private void pay(String str) {
        PayManager payManager = new PayManager();
        payManager.pay(this, str, new PayResultApi() {
            @Override
            public void PaySuccess() {
                toast("成功");
                doBack();
            }

            @Override
            public void PayFail(String msg) {
                toast(msg);
            }
        });
    }

    private void weChatPay(JSONObject json) {
        PayParams payParams = new PayParams();
        // Seven fields are copied from the reply keys as named; optString does not throw on a
        // missing key, so an incomplete reply still reaches PayManager.weChatPay.
        payParams.setAppId(json.optString("wechantAPPID"));
        payParams.setPrepayId(json.optString("wechantPREPAYID"));
        payParams.setPartnerId(json.optString("wechantPARTNERID"));
        payParams.setNonceStr(json.optString("wechantNONCESTR"));
        payParams.setTimeStamp(json.optString("wechantTIMESTAMP"));
        payParams.setPackageValue(json.optString("wechantPACKAGE"));
        payParams.setSign(json.optString("wechantSign"));
        PayManager payManager = new PayManager();
        payManager.weChatPay(TransferActivity.this, payParams);
    }

    private void showPayPasswordView() {
        // The user is read from the cached user_bean preference; with nothing cached the method
        // returns without any prompt.
        String userString = PreferenceHelper.getPreference(this, "user_bean", "").toString();
        if (!TextUtils.isEmpty(userString)) {
            UserBean userBean = JSON.parseObject(userString, UserBean.class);
            // The gates run in order: real-name verification, then an existing pay password, then
            // a filled account and amount; only when all pass is the keypad shown.
            if (!userBean.isRealName()) {
                showAuthDialog();
            } else if (userBean.getFeatures().getHasPayPwd() != null && !userBean.getFeatures().getHasPayPwd()) {
                showPasswordDialog();
            } else if (TextUtils.isEmpty(setMoneyAccountEdit.getText().toString().trim())) {
                toast(getResources().getString(R.string.place_input_account));
            } else if (TextUtils.isEmpty(setMoneyMoneyEdit.getText().toString().trim())) {
                toast(getResources().getString(R.string.place_input_money));
            } else {
                View view = getLayoutInflater().inflate(R.layout.popu_password, null);
                view.findViewById(R.id.iv_back_popu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                llCheck = (LinearLayout) view.findViewById(R.id.ll_check_popu);
                //输入密码
                passwordView = (PasswordView) view.findViewById(R.id.pv_popu);
                passwordView.setOnFinishInput(new OnPasswordInputFinish() {
                    @Override
                    public void inputFinish(final String psw) {
                        // The request is sent, then the keypad is hidden and the progress row
                        // shown; checkPsd's error callback or the error dialog brings the keypad
                        // back.
                        checkPsd(psw);
                        passwordView.setVisibility(View.INVISIBLE);
                        llCheck.setVisibility(View.VISIBLE);
                    }
                });
                popupWindow = PopupWindowHelper.getInstance().showPopupWindow(TransferActivity.this, view, ivIncludeBack, 1, 0, 1, 0.5f, false);
            }
        }
    }

    private void checkPsd(final String payPwd) {
        CheckPayPwdParams checkPayPwdParams = new CheckPayPwdParams();
        checkPayPwdParams.setPayPwd(payPwd);
        MtopFactory.request(checkPayPwdParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject data, String json) {
                if (!isFinishing()) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // State 0 means the password passed, and the transfer is sent with it; any
                        // other state opens showErrorDialog, which uses the state to decide
                        // whether a retry is offered.
                        if (jsonObject.optInt("state") == 0) {
                            yufuPay(payPwd);
                        } else {
                            showErrorDialog(jsonObject.optString("msg"), jsonObject.optInt("state"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(final MtopResponse response, IMTOPDataObject data, final String code, final String msg) {
                if (!isFinishing()) {
                    toast(msg);
                    // The keypad comes back in place of the progress view, so the password can be typed again.
                    passwordView.clearPassword();
                    passwordView.setVisibility(View.VISIBLE);
                    llCheck.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void yufuPay(String psw) {
        TransPayParams params = new TransPayParams();
        // The amount and account were already checked in showPayPasswordView, so the amount text
        // is parsed directly here.
        params.setNumber(Double.parseDouble(setMoneyMoneyEdit.getText().toString().trim()));
        if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
            params.setNote(setMoneyNoteEdit.getText().toString().trim());
        } else {
            params.setNote(getResources().getString(R.string.transfer_money));
        }
        if (!TextUtils.isEmpty(psw)) {
            // The pay password travels in the code field of TransPayParams, the same field
            // pay(ResultBean) uses for the channel code.
            params.setCode(psw);
        }
        if (!TextUtils.isEmpty(setMoneyAccountEdit.getText().toString().trim())) {
            params.setPhone(setMoneyAccountEdit.getText().toString().trim());
        }
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String json) {
                if (!isFinishing()) {
                    if (popupWindow != null) popupWindow.dismiss();
                    if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
                        // A new note goes to the front, while an existing one keeps its slot.
                        // Trace with [a,b,c] and note b: the insert gives [b,a,b,c], the match at
                        // index 2 is removed and put back, then index 0 is removed, leaving
                        // [a,b,c]. With note d no match is found and the list becomes [d,a,b,c].
                        sourceList.add(0, setMoneyNoteEdit.getText().toString().trim());
                        for (int i = 1; i < sourceList.size(); i++) {
                            if (sourceList.get(i).equals(setMoneyNoteEdit.getText().toString().trim())) {
                                sourceList.remove(i);
                                sourceList.add(i, setMoneyNoteEdit.getText().toString().trim());
                                sourceList.remove(0);
                                break;
                            }
                        }
                        // Saved as a JSON array under the same "note" key that onCreate reads.
                        PreferenceHelper.putPreference(TransferActivity.this, "note", JSON.toJSONString(sourceList));
                    }
                    Intent intent = new Intent(TransferActivity.this, TransferResultActivity.class);
                    // The raw reply JSON reaches TransferResultActivity under the "json" extra.
                    intent.putExtra("json", json);
                    jumpToOtherActivity(intent, true);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    toast(s1);
                    // On failure the password popup closes, so the user starts again from the
                    // confirm button.
                    if (popupWindow != null) popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * State 1 (a wrong password) offers retry or forgot-password; any other state
     * offers recovery or cancel. Both dialogs cannot be dismissed by tapping outside.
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
                // In both states the sure button opens Check1Activity and also closes the password
                // popup behind the dialog.
                jumpToOtherActivity(new Intent(TransferActivity.this, Check1Activity.class), false);
                popupWindow.dismiss();
                makeSureDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                if (state == 1) {
                    // Only state 1 gives another try: the keypad is cleared and shown again in
                    // place of the progress row.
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
     * 列表数据映射显示
     */
    public class MainRecycleViewAdapter extends BaseQuickAdapter<ScanWayBean.ResultBean, BaseViewHolder> {
        public MainRecycleViewAdapter(int layoutResId, List<ScanWayBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanWayBean.ResultBean item) {
            ImageView imageView = helper.getView(R.id.item_way_img);
            // The icon and the name are set only when present in the item.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader2.loadImage(null, item.getIconUrl(), imageView);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.item_way_way, item.getName());
            }
            // The balance label appears only for the Yufu channel, showing the item's message; for
            // every other row it is hidden.
            if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals(Constants.channelYufu)) {
                helper.setVisible(R.id.recharge_paymenth_balance, true);
                helper.setText(R.id.recharge_paymenth_balance, item.getMessage());
            } else {
                helper.setVisible(R.id.recharge_paymenth_balance, false);
            }
        }
    }

    private void showAuthDialog() {
        // Shown when the cached user is not real-name verified; sure opens AuthenticationActivity
        // and cancel only closes the dialog.
        makeSureDialog = new MakeSureDialog();
        makeSureDialog.setContent(getResources().getString(R.string.safe_10));
        makeSureDialog.setSureText(getResources().getString(R.string.safe_11));
        makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(TransferActivity.this, AuthenticationActivity.class), false);
                makeSureDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    private void showPasswordDialog() {
        // Shown when the cached user has no pay password; sure opens SetPayPswActivity and cancel
        // only closes the dialog.
        makeSureDialog = new MakeSureDialog();
        makeSureDialog.setContent(getResources().getString(R.string.go_set_pay_password));
        makeSureDialog.setSureText(getResources().getString(R.string.go_set));
        makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(TransferActivity.this, SetPayPswActivity.class), false);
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
     * Requests the channels available for the amount (type 2) and opens the detail popup for the
     * first one.
     */
    private void getPayWay() {
        // The amount must be filled before any channel is requested; the account is not checked at
        // this step.
        if (TextUtils.isEmpty(setMoneyMoneyEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_money));
        } else {
            showLoading(getResources().getString(R.string.loading));
            ScanWayParams params = new ScanWayParams();
            params.setType(2);
            params.setNumber(Double.parseDouble(setMoneyMoneyEdit.getText().toString().trim()));
            MtopFactory.request(params, new MtopInfoCallback() {
                @Override
                public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String json) {
                    if (!isFinishing()) {
                        dismissLoading();
                        // A null parse result leaves the list and the screen as they were.
                        scanWayBean = JSON.parseObject(json, ScanWayBean.class);
                        if (scanWayBean != null) {
                            scanWayBeanList.clear();
                            // The list is refilled in place, not replaced, so the reference shared
                            // with the channel adapter stays valid.
                            scanWayBeanList.addAll(scanWayBean.getResult());
                            // With no way returned, nothing else opens.
                            if (!scanWayBeanList.isEmpty()) {
                                showDetailView(scanWayBeanList.get(0));
                            }
                        }
                    }
                }

                @Override
                public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                    if (!isFinishing()) {
                        dismissLoading();
                        toast(s1);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_include_back, R.id.set_money_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.set_money_confirm:
                // Confirm only starts the channel request; the account and identity checks wait
                // for the password step.
                getPayWay();
                break;
        }
    }
}
