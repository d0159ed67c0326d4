/*
 * Shows the user's balance, frozen and withdrawal amounts, with three short lists of receivables,
 * payments and withdrawals. Both are fetched in one request on every resume. The amounts from the
 * last load are cached in fields, so the eye icon can mask and unmask them without a new request;
 * isShow is shared between that toggle and each reload. Header buttons, section links and a footer
 * under the withdrawals list open other screens, and all three lists share one item-click handler
 * that opens a row's action URL.
 */
package com.caltelio.pay.views.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.MyBalancePayAdapter;
import com.caltelio.pay.adapter.MyBalanceReceivableAdapter;
import com.caltelio.pay.adapter.MyBalanceWithdrawalAdapter;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.MyBalanceBean;
import com.caltelio.pay.params.MyBalanceParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.detail.DetailListActivity;
import com.caltelio.pay.views.topup.TopUpActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalActivity;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class MyBalanceActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_balance_watch)
    ImageView ivBalanceWatch;
    @BindView(R.id.tv_balance_count1)
    TextView tvBalanceCount1;
    @BindView(R.id.tv_balance_count2)
    TextView tvBalanceCount2;
    @BindView(R.id.tv_balance_count3)
    TextView tvBalanceCount3;
    @BindView(R.id.ll_shou)
    LinearLayout llShou;
    @BindView(R.id.rv_balance1)
    RecyclerView rvBalance1;
    @BindView(R.id.ll_fu)
    LinearLayout llFu;
    @BindView(R.id.rv_balance2)
    RecyclerView rvBalance2;
    @BindView(R.id.ll_ti)
    LinearLayout llTi;
    @BindView(R.id.rv_balance3)
    RecyclerView rvBalance3;
    @BindView(R.id.ll_balance_info)
    LinearLayout llBalanceInfo;
    @BindView(R.id.tv_shou)
    TextView tvShou;
    @BindView(R.id.tv_fu)
    TextView tvFu;
    @BindView(R.id.tv_ti)
    TextView tvTi;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * When false, the three amounts show as asterisks. The eye icon flips it, and every reload
     * reads it again.
     */
    private boolean isShow=true;//是否显示
    /**
     * balance, frozen and withdrawals cache the last loaded amounts so unmasking can restore them.
     * Before the first successful load they are null, which a TextView shows as empty text.
     */
    private String balance;
    private String frozen;
    private String withdrawals;
    private MyBalanceReceivableAdapter myBalanceReceivableAdapter;
    private MyBalancePayAdapter myBalancePayAdapter;
    private MyBalanceWithdrawalAdapter myBalanceWithdrawalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        // Alpha 0 makes the status bar fully transparent above the header held in llBalanceInfo.
        StatusBarUtil.setTranslucentForImageView(this,0, llBalanceInfo);

        // rvBalance1 lists receivables, rvBalance2 payments and rvBalance3 withdrawals. All three
        // share one row layout but use separate adapter types, which onItemClick tells apart.
        rvBalance1.setLayoutManager(new LinearLayoutManager(this));
        rvBalance1.setItemAnimator(new DefaultItemAnimator());
        myBalanceReceivableAdapter = new MyBalanceReceivableAdapter(R.layout.item_balance);
        rvBalance1.setAdapter(myBalanceReceivableAdapter);

        rvBalance2.setLayoutManager(new LinearLayoutManager(this));
        rvBalance2.setItemAnimator(new DefaultItemAnimator());
        myBalancePayAdapter = new MyBalancePayAdapter(R.layout.item_balance);
        rvBalance2.setAdapter(myBalancePayAdapter);

        rvBalance3.setLayoutManager(new LinearLayoutManager(this));
        rvBalance3.setItemAnimator(new DefaultItemAnimator());
        myBalanceWithdrawalAdapter = new MyBalanceWithdrawalAdapter(R.layout.item_balance);
        rvBalance3.setAdapter(myBalanceWithdrawalAdapter);

        // One listener serves all three lists; onItemClick works out the row type from the
        // adapter's class.
        myBalanceWithdrawalAdapter.setOnItemClickListener(this);
        myBalanceReceivableAdapter.setOnItemClickListener(this);
        myBalancePayAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched on every resume rather than only in onCreate, so coming back from
        // top-up, withdrawal or the detail screen shows fresh amounts and lists.
        myBalance();
    }

    @OnClick({R.id.iv_include_back, R.id.tv_include_right, R.id.iv_balance_watch, R.id.ll_balance_frozen, R.id.ll_balance_withdrawal, R.id.rl_balance_recharge, R.id.rl_balance_getmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_include_right:
                jumpToOtherActivity(new Intent(this, DetailListActivity.class), false);
                break;
            case R.id.iv_balance_watch:
                // Masking only changes the displayed text; the cached strings stay intact, so the
                // next tap restores them.
                if (isShow){
                    ivBalanceWatch.setImageDrawable(getResources().getDrawable(R.drawable.btn_display_selected));
                    tvBalanceCount1.setText("*****");
                    tvBalanceCount2.setText("*****");
                    tvBalanceCount3.setText("*****");
                    isShow=false;
                }else {
                    ivBalanceWatch.setImageDrawable(getResources().getDrawable(R.drawable.btn_display_normal));
                    tvBalanceCount1.setText(balance);
                    tvBalanceCount2.setText(frozen);
                    tvBalanceCount3.setText(withdrawals);
                    isShow=true;
                }
                break;
            case R.id.ll_balance_frozen:
                jumpToOtherActivity(new Intent(this, FrozenListActivity.class), false);
                break;
            case R.id.ll_balance_withdrawal:
                jumpToOtherActivity(new Intent(this, WithDrawalListActivity.class), false);
                break;
            case R.id.rl_balance_recharge:
                jumpToOtherActivity(new Intent(this, TopUpActivity.class), false);
                break;
            case R.id.rl_balance_getmoney:
                jumpToOtherActivity(new Intent(this, WithDrawalActivity.class), false);
                break;
        }
    }

    /**
     * Builds the footer under the withdrawals list. Each call inflates a new view, and tapping it
     * opens the same detail screen as the title's right-hand button.
     */
    private View addFoot() {
        View view = getLayoutInflater().inflate(R.layout.foot_balance, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToOtherActivity(new Intent(MyBalanceActivity.this, DetailListActivity.class), false);
            }
        });
        return view;
    }

    private void myBalance() {
        // Both callbacks close this dialog, but only while the activity is not finishing.
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new MyBalanceParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                if (!isFinishing()) {
                    dismissLoading();
                    // Each amount is stored before it is displayed, so a later unmask can show it.
                    MyBalanceBean myBalanceBean = JSON.parseObject(s, MyBalanceBean.class);
                    balance = myBalanceBean.getBalance();
                    frozen = myBalanceBean.getFrozen();
                    withdrawals = myBalanceBean.getWithdrawals();
                    // A reload keeps the amounts masked while the eye says so.
                    tvBalanceCount1.setText(isShow ? balance : "*****");
                    tvBalanceCount2.setText(isShow ? frozen : "*****");
                    tvBalanceCount3.setText(isShow ? withdrawals : "*****");
                    // The footer is put back on every load and removed only when all three lists are empty.
                    myBalanceWithdrawalAdapter.removeAllFooterView();
                    // Clearing first keeps exactly one footer, because addFoot returns a fresh
                    // view and every resume reaches this point.
                    myBalanceWithdrawalAdapter.addFooterView(addFoot());
                    List<MyBalanceBean.PaysListBean> paysListBeanList = myBalanceBean.getPaysList();
                    List<MyBalanceBean.ReceivablesListBean> receivablesListBeanList = myBalanceBean.getReceivablesList();
                    List<MyBalanceBean.WithdrawalsListBean> withdrawalsListBeanList = myBalanceBean.getWithdrawalsList();
                    // The three lists are handled alike. A non-empty list shows its section,
                    // replaces its adapter's data and hides llEmpty. An empty or null list hides
                    // its section and leaves the adapter's old rows in place, unseen.
                    if (receivablesListBeanList != null && receivablesListBeanList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        llShou.setVisibility(View.VISIBLE);
                        myBalanceReceivableAdapter.setNewData(receivablesListBeanList);
                    } else {
                        llShou.setVisibility(View.GONE);
                    }
                    if (paysListBeanList != null && paysListBeanList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        llFu.setVisibility(View.VISIBLE);
                        myBalancePayAdapter.setNewData(paysListBeanList);
                    } else {
                        llFu.setVisibility(View.GONE);
                    }
                    if (withdrawalsListBeanList != null && withdrawalsListBeanList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        llTi.setVisibility(View.VISIBLE);
                        myBalanceWithdrawalAdapter.setNewData(withdrawalsListBeanList);
                    } else {
                        llTi.setVisibility(View.GONE);
                    }
                    // Example: receivables empty, payments null and withdrawals with two rows.
                    // llTi is shown, llEmpty stays hidden and the footer stays. Only when all
                    // three are null or empty is llEmpty shown and the footer removed.
                    if ((paysListBeanList == null || paysListBeanList.size() == 0)
                            && (receivablesListBeanList == null || receivablesListBeanList.size() == 0)
                            && (withdrawalsListBeanList == null || withdrawalsListBeanList.size() == 0)) {
                        llEmpty.setVisibility(View.VISIBLE);
                        myBalanceWithdrawalAdapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    // After a failure, the amounts, lists and footer keep what the previous load
                    // set; s1 is used as the toast text.
                    dismissLoading();
                    toast(s1);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stays empty when the adapter is none of the three types, and that empty string is still
        // passed to jumpByUrl.
        String actionUrl = "";
        // Each branch casts the row to the bean type its adapter was filled with in myBalance.
        if(adapter instanceof MyBalancePayAdapter){
           MyBalanceBean.PaysListBean paysListBean = (MyBalanceBean.PaysListBean) adapter.getData().get(position);
            actionUrl = paysListBean.getActionUrl();
        }else if(adapter instanceof MyBalanceReceivableAdapter) {
           MyBalanceBean.ReceivablesListBean receivablesListBean = (MyBalanceBean.ReceivablesListBean) adapter.getData().get(position);
            actionUrl = receivablesListBean.getActionUrl();
        }else if(adapter instanceof MyBalanceWithdrawalAdapter) {
           MyBalanceBean.WithdrawalsListBean withdrawalsListBean = (MyBalanceBean.WithdrawalsListBean) adapter.getData().get(position);
            actionUrl = withdrawalsListBean.getActionUrl();
        }
        ActionHelper.jumpByUrl(this,actionUrl,"");
    }
}
