/*
 * Shows the user's profile page: today's date, today's incoming and outgoing amounts, a
 * three-column menu grid and the user's masked name or phone. Each onResume requests the page data
 * from the server and redraws the header from the user cached in preferences. The parsed user is
 * kept in user_bean. Taps on the header, on the authentication prompt and on menu rows read
 * user_bean to choose between the target screen and authentication.
 */
package com.caltelio.pay.views.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.MineAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.MineDatasBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.MinePageDatasParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.tools.DateUtils;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.MoneyFormatter;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.views.base.BaseSimpleFragment;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.setting.MyAccountActivity;
import com.caltelio.pay.views.mine.setting.SettingActivity;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class MineFragment extends BaseSimpleFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_mine_headimg)
    ImageView ivMineHeadimg;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.ll_mine_authentication)
    LinearLayout llMineAuthentication;
    @BindView(R.id.tv_mine_authentication)
    TextView tvMineAuthentication;
    @BindView(R.id.tv_mine_date)
    TextView tvMineDate;
    @BindView(R.id.tv_mine_in)
    TextView tvMineIn;
    @BindView(R.id.tv_mine_out)
    TextView tvMineOut;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;
    @BindView(R.id.tv_mine_sign)
    TextView tvMineSign;
    private MineAdapter mineAdapter;
    /**
     * Last user parsed in onResume. It stays null until a cached user is found, and the click
     * handlers treat null as not authenticated.
     */
    private UserBean user_bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        //设置日期
        String today = DateUtils.nowDateTime();
        // Set once when the view is built, not on each resume.
        tvMineDate.setText("今天，" + DateUtils.formatDateOnly(today));
        //个人主页菜单列表
        rvMine.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvMine.setItemAnimator(new DefaultItemAnimator());
        // Menu rows arrive later, from getPersonData.
        mineAdapter = new MineAdapter(R.layout.item_mine);
        rvMine.setAdapter(mineAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        //个人信息接口
        getPersonData();
        //从缓存拿用户信息
        String userString = PreferenceHelper.getPreference(mActivity, "user_bean", "").toString();
        if (!TextUtils.isEmpty(userString)) {
            user_bean = JSON.parseObject(userString, UserBean.class);
            //个人主页头像
            ImageLoader2.loadHeadImage(mActivity, user_bean.getFeatures().getHeaderImage(), ivMineHeadimg);
            tvMineSign.setText(user_bean.getFeatures().getPersonalProfile());

            if (user_bean.isRealName()) {
                // INVISIBLE keeps the prompt's space in the layout while the authenticated label
                // appears.
                llMineAuthentication.setVisibility(View.INVISIBLE);
                tvMineAuthentication.setVisibility(View.VISIBLE);
                String userName = user_bean.getUserName();
                // The first character is replaced by an asterisk, so a three-character name shows
                // as "*" followed by its last two characters.
                tvMineName.setText("*" +userName.substring(1, userName.length()));
            } else {
                llMineAuthentication.setVisibility(View.VISIBLE);
                tvMineAuthentication.setVisibility(View.GONE);
                String phone = user_bean.getPhone();
                // Keeps the first three and last three characters. An eleven-character phone shows
                // as three characters, five asterisks and three characters.
                tvMineName.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length()-3, phone.length()));

            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mineAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_mine_setting, R.id.ll_mine_authentication, R.id.rl_mine_headimg})
    public void onViewClicked(View view) {
        // Three views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_mine_setting:
                Intent settingIntent = new Intent(mActivity, SettingActivity.class);
                mActivity.jumpToOtherActivity(settingIntent, false);
                break;
            case R.id.ll_mine_authentication:
                //认证
                Intent intent = new Intent(mActivity, AuthenticationActivity.class);
                mActivity.jumpToOtherActivity(intent, false);
                break;
            case R.id.rl_mine_headimg:
                // With no cached user loaded in onResume, the header leads to authentication.
                if (user_bean != null && user_bean.isRealName()) {
                    Intent accountIntent = new Intent(mActivity, MyAccountActivity.class);
                    mActivity.jumpToOtherActivity(accountIntent, false);
                } else {
                    //认证
                    Intent i = new Intent(mActivity, AuthenticationActivity.class);
                    mActivity.jumpToOtherActivity(i, false);
                }

                break;
        }

    }


    /**
     * 个人信息
     */
    private void getPersonData() {
        MinePageDatasParams minePageDatasParams = new MinePageDatasParams();
        MtopFactory.request(minePageDatasParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject baseOutDo, String json) {
                // The response may arrive after the fragment is detached, so views are touched
                // only while it is added.
                if (isAdded()) {
                    MineDatasBean bean = JSON.parseObject(json, MineDatasBean.class);
                    List<MineDatasBean.AppMenusBean> list = bean.getAppMenus();
                    tvMineIn.setText(MoneyFormatter.formatMoney(bean.getTodayInMoney(), false));
                    tvMineOut.setText(MoneyFormatter.formatMoney(bean.getTodayOutMoney(), false));
                    // The balance is handed over before setNewData so that the rows bound by that
                    // call can show it.
                    mineAdapter.setBalance(bean.getBalance());
                    mineAdapter.setNewData(list);

                }

            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject baseOutDo, String retCode, String retMsg) throws Exception {
                if (isAdded()) {
                    // The server's error text is shown only while the fragment is attached.
                    mActivity.toast(retMsg);
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        // Rows are read from the adapter's data, which setNewData filled from the server's menu
        // list.
        MineDatasBean.AppMenusBean menu = (MineDatasBean.AppMenusBean) adapter.getData().get(position);
        // Menus whose action URL contains MyBankList need a real-name user. For anyone else, the
        // dialog offers authentication instead of opening the link.
        if (menu.getActionUrl().contains("MyBankList")&&(user_bean == null || !user_bean.isRealName())) {
            showDialog();
        } else {
            ActionHelper.jumpByUrl(mActivity, menu.getActionUrl(), "");
        }
    }

    /**
     * 展示对话框
     */
    private void showDialog() {
        // A confirm dialog: confirming opens authentication, and either button closes it.
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent(getResources().getString(R.string.safe_10));
        dialog.setSureText(getResources().getString(R.string.safe_11));
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                //跳转认证界面
                mActivity.jumpToOtherActivity(new Intent(mActivity, AuthenticationActivity.class), false);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(mActivity.getSupportFragmentManager(), "");


    }
}
