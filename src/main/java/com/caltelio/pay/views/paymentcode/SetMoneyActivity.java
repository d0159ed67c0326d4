/*
 * Lets the user set a fixed amount and an optional note for a payment code, offering earlier notes
 * as tappable tags. Notes come first from the "note" preference and then from a history request,
 * merged without duplicates into sourceList, which backs the tag adapter. initView rebuilds the
 * adapter each time that list grows from the server. Confirming sends the amount, the note and the
 * stored user's atId; on success it posts a MoneySetEvent, remembers the note and closes the
 * screen.
 */
package com.caltelio.pay.views.paymentcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.event.MoneySetEvent;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.SetPriceNoticeBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.SetPriceHistoryParams;
import com.caltelio.pay.params.SetPriceSaveParams;
import com.caltelio.pay.tools.MoneyFormatter2;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.set_money_money_edit)
    EditText setMoneyMoneyEdit;
    @BindView(R.id.set_money_note_edit)
    EditText setMoneyNoteEdit;
    @BindView(R.id.set_money_flow)
    TagFlowLayout setMoneyFlow;
    @BindView(R.id.set_money_confirm)
    TextView setMoneyConfirm;


    /**
     * Replaced on each initView call; it wraps sourceList itself, so tag positions are list
     * indices.
     */
    private TagAdapter<String> adapter;

    /**
     * Note texts in display order: stored notes first, then server notes not already present.
     * After a successful save with a non-blank note, the list is written back to the "note"
     * preference as a JSON array.
     */
    private List<String> sourceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_money);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.set_money));

        //切换软键盘显示
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHOW_FORCED toggles the soft keyboard open as the screen appears, so amount entry can
        // start at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        // The stored value is the JSON string array written by save(). A null parse result falls
        // back to an empty list, so the later contains and add calls have a list to work on.
        sourceList = JSON.parseArray(PreferenceHelper.getPreference(this, "note", "").toString(), String.class);
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }

        // Tags from local notes are shown before the network call. getHistory then adds server
        // notes and rebuilds the view.
        initView();
        getHistory();
    }

    private void getHistory() {
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new SetPriceHistoryParams(), new MtopInfoCallback() {

            @Override
            public void success(MtopResponse response, IMTOPDataObject object, String result) {
                // Callbacks can arrive after the screen has started finishing; UI work and list
                // changes are skipped then.
                if (!isFinishing()) {
                    dismissLoading();
                    SetPriceNoticeBean setPriceNoticeBean = JSON.parseObject(result, SetPriceNoticeBean.class);
                    // Server notes are appended only if absent, so stored order comes first: with
                    // stored [a, b] and server [b, c], the list becomes [a, b, c].
                    for (String note : setPriceNoticeBean.getResult()) {
                        if (!sourceList.contains(note)) {
                            sourceList.add(note);
                        }
                    }
                    // A new adapter is built instead of refreshing the old one, so the added notes
                    // show up as tags.
                    initView();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject object, String retCode, String retMsg) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(retMsg);
                }
            }
        });
    }

    private void initView() {

        final LayoutInflater mInflater = LayoutInflater.from(this);

        adapter = new TagAdapter<String>(sourceList) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                // Inflated against the flow layout for its layout params but not attached (false),
                // leaving the adding of the returned view to the flow layout.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_set_money_flow,
                        setMoneyFlow, false);
                tv.setText(item);
                return tv;
            }

        };

        //设置adapter
        setMoneyFlow.setAdapter(adapter);


        //监听事件
        setMoneyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag copies its note into the note field and places the cursor after
                // the last character. Returning true marks the click as handled.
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

    private void save() {
        // A blank amount, or a lone decimal point, only shows a toast; no request is sent.
        if (TextUtils.isEmpty(setMoneyMoneyEdit.getText().toString().trim()) || ".".equals(setMoneyMoneyEdit.getText().toString().trim())) {
            toast(getResources().getString(R.string.place_input_price));
        } else {
            showLoading(getResources().getString(R.string.loading));
            SetPriceSaveParams setPriceSaveParams = new SetPriceSaveParams();
            // Only text that passed the blank and lone "." checks above reaches this parse.
            setPriceSaveParams.setNumber(Double.parseDouble(setMoneyMoneyEdit.getText().toString().trim()));
            if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
                setPriceSaveParams.setNote(setMoneyNoteEdit.getText().toString().trim());
            } else {
                // A blank note is sent as a fixed string resource. The tag list is not changed in
                // that case, because the success handler checks the typed text and not this value.
                setPriceSaveParams.setNote(getResources().getString(R.string.detail_14));
            }
            // atId is read from the "user_bean" preference, a JSON UserBean stored elsewhere; this
            // line expects that entry to be present.
            setPriceSaveParams.setAtId(JSON.parseObject(PreferenceHelper.getPreference(SetMoneyActivity.this, "user_bean", "").toString(), UserBean.class).getFeatures().getAtId());
            MtopFactory.request(setPriceSaveParams, new MtopInfoCallback() {

                @Override
                public void success(MtopResponse response, IMTOPDataObject object, String result) {
                    if (!isFinishing()) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            MoneySetEvent moneySetEvent = new MoneySetEvent();
                            // The event carries the typed amount formatted by MoneyFormatter2 with
                            // a ¥ prefix. It also carries the response's "code" field, which
                            // optString turns into an empty string when that field is missing.
                            moneySetEvent.setMoney("¥" + MoneyFormatter2.format(setMoneyMoneyEdit.getText().toString().trim()));
                            moneySetEvent.setCode(jsonObject.optString("code"));
                            EventBus.getDefault().post(moneySetEvent);
                            // Only a non-blank typed note is remembered, so the default note used
                            // in the request is never stored as a tag.
                            if (!TextUtils.isEmpty(setMoneyNoteEdit.getText().toString().trim())) {
                                // New notes go to the front. If the same text already sits further
                                // on, the copy inserted at index 0 is removed again and the old
                                // entry keeps its place. For example, [a, b] with note b becomes
                                // [b, a, b], matches at index 2, and ends as [a, b]; note c gives
                                // [c, a, b].
                                sourceList.add(0, setMoneyNoteEdit.getText().toString().trim());
                                for (int i = 1; i < sourceList.size(); i++) {
                                    if (sourceList.get(i).equals(setMoneyNoteEdit.getText().toString().trim())) {
                                        sourceList.remove(i);
                                        sourceList.add(i, setMoneyNoteEdit.getText().toString().trim());
                                        sourceList.remove(0);
                                        break;
                                    }
                                }
                                // Persisting the whole list lets onCreate restore the same tags
                                // next time.
                                PreferenceHelper.putPreference(SetMoneyActivity.this, "note", JSON.toJSONString(sourceList));
                            }
                            // The screen closes only after the response parses as JSON. A
                            // JSONException leaves it open, with loading already dismissed and no
                            // event posted.
                            doBack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void error(MtopResponse response, IMTOPDataObject object, String retCode, String retMsg) throws Exception {
                    if (!isFinishing()) {
                        dismissLoading();
                        toast(retMsg);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_include_back, R.id.set_money_confirm})
    public void onViewClicked(View view) {
        // Back closes the screen; confirm runs the checks and the save request.
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.set_money_confirm:
                save();
                break;
        }
    }
}
