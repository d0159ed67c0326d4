/*
 * Fills the home screen from three Mtop requests and the local preferences. The header shows the
 * cached user and the unread count, one head request supplies the app grid and latest messages,
 * and the news list pages through a load-more adapter. The user, head data and count reload in
 * onResume; the count also reloads when the tab becomes visible again. The news list loads in
 * initData and then again on pull or load-more. Each callback checks isAdded before touching
 * views, and getNewsList uses mLists and pageNo to drop stale news responses.
 */
package com.caltelio.pay.views.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.MainHeadOneRecycleViewAdapter;
import com.caltelio.pay.adapter.MainHeadTwoRecycleViewAdapter;
import com.caltelio.pay.adapter.MainRecycleViewAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.MainHeadBean;
import com.caltelio.pay.model.MainListBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.MainHeadParams;
import com.caltelio.pay.params.MainListParams;
import com.caltelio.pay.params.UnReadParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.base.BaseSimpleFragment;
import com.caltelio.pay.views.main.AllApplyActivity;
import com.caltelio.pay.views.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page: user header with the unread count, the app grid and latest messages (reloaded in
 * onResume, so the apps saved in AllApplyActivity show on return), and the news list.
 */
public class MainFragment extends BaseSimpleFragment {

    @BindView(R.id.main_recycle_view)
    RecyclerView mainRecycleView;
    @BindView(R.id.main_swipe_refresh_layout)
    SmartRefreshLayout mainSwipeRefreshLayout;
    @BindView(R.id.main_title_head_img)
    ImageView mainTitleHeadImg;
    @BindView(R.id.main_title_head_name)
    TextView mainTitleHeadName;
    @BindView(R.id.main_title_head_info_img)
    ImageView mainTitleHeadInfoImg;
    @BindView(R.id.main_title_head_unRead)
    TextView mainTitleHeadUnRead;
    @BindView(R.id.main_title_head_info_rl)
    RelativeLayout mainTitleHeadInfoRl;
    @BindView(R.id.main_head_one_recycle_view)
    RecyclerView main_head_one_recycle_view;
    @BindView(R.id.main_head_more_ly)
    LinearLayout main_head_more_ly;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_person)
    CoordinatorLayout clPerson;

    private MainHeadOneRecycleViewAdapter headOneAdapter;
    private MainHeadTwoRecycleViewAdapter headTwoAdapter;
    private MainRecycleViewAdapter mainAdapter;
    /**
     * The next news page to request; it is reset to 1 by initData and by pull-to-refresh, and
     * raised by load-more.
     */
    private int mPageNo = 1;
    /**
     * Lists asked for so far (first load and pulls). A page asked for before the latest one
     * belongs to the list that replaced it, so its response is dropped.
     */
    private int mLists = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //应用
        main_head_one_recycle_view.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Nested scrolling is off, so the grid scrolls with the outer layout instead of by itself;
        // the latest-messages list below does the same.
        main_head_one_recycle_view.setNestedScrollingEnabled(false);
        headOneAdapter = new MainHeadOneRecycleViewAdapter(R.layout.item_main_head_one, new ArrayList<MainHeadBean.MenusBean>());
        main_head_one_recycle_view.setAdapter(headOneAdapter);
        //最新消息
        RecyclerView headTwoRecycleView = (RecyclerView) view.findViewById(R.id.main_head_two_recycle_view);
        headTwoRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        headTwoRecycleView.setNestedScrollingEnabled(false);
        headTwoAdapter = new MainHeadTwoRecycleViewAdapter(R.layout.item_main_head_two, new ArrayList<MainHeadBean.MsgsBean>());
        headTwoRecycleView.setAdapter(headTwoAdapter);
        //资讯列表
        mainRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        mainAdapter = new MainRecycleViewAdapter(R.layout.item_main_recycle, new ArrayList<MainListBean.ResultBean>());
        mainRecycleView.setAdapter(mainAdapter);
    }

    @Override
    protected void initData() {
        // initData runs each time the view is created, so the list always starts again from page
        // 1.
        mPageNo = 1;
        getNewsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the header from the cache and the network, so changes made on other
        // screens show up when the user returns.
        showUser();
        getHeadData();
        getUnRead();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from the message tab, the count may have dropped.
        if (!hidden) {
            getUnRead();
        }
    }

    @Override
    protected void setListener() {
        mainSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getNewsList replace the list and start a new list
                // number.
                mPageNo = 1;
                getNewsList();
            }
        });
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; the error path lowers it again if
                // this page fails.
                mPageNo++;
                getNewsList();
            }
        });
        headOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list from the last
                // head response.
                MainHeadBean.MenusBean menu = headOneAdapter.getData().get(position);
                // The tapped app is recorded first, so the recent-apps order is already updated
                // when the user leaves.
                saveApply(menu.getId() + "");
                ActionHelper.jumpByUrl(mActivity, menu.getActionUrl(), "");
            }
        });
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, WebViewCompanyActivity.class);
                // The article URL goes to the web page under the "url" extra.
                intent.putExtra("url", mainAdapter.getData().get(position).getUrl());
                mActivity.jumpToOtherActivity(intent, false);
            }
        });
        main_head_more_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, AllApplyActivity.class), false);
            }
        });
        // Tapping the unread area switches the host to the message tab; the cast assumes the host
        // is MainActivity.
        mainTitleHeadInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).showTab(MainActivity.TAB_MESSAGE);
            }
        });
    }

    /**
     * 头像和名字（缓存的用户信息）
     */
    private void showUser() {
        // Defaults to an empty string, so when no user is cached the header is left as it is.
        String userString = PreferenceHelper.getPreference(mActivity, "user_bean", "").toString();
        if (!TextUtils.isEmpty(userString)) {
            UserBean user = JSON.parseObject(userString, UserBean.class);
            // With no features, the current head image stays in place.
            if (user.getFeatures() != null) {
                ImageLoader2.loadHeadImage(mActivity, user.getFeatures().getHeaderImage(), mainTitleHeadImg);
            }
            // The phone number is shown whenever the user name is empty.
            mainTitleHeadName.setText(TextUtils.isEmpty(user.getUserName()) ? user.getPhone() : user.getUserName());
        }
    }

    /**
     * 最近使用的应用：id 放在最前面，不重复（AllApplyActivity 读取）
     */
    private void saveApply(String id) {
        // When the stored text does not parse to a list, a new empty list is started.
        List<String> ids = JSON.parseArray(PreferenceHelper.getPreference(mActivity, "apply", "").toString(), String.class);
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Remove-then-insert moves an existing id to the front without duplicating it: ["3","5"]
        // with "5" gives ["5","3"], and then "7" gives ["7","5","3"]. The list has no length
        // limit.
        ids.remove(id);
        ids.add(0, id);
        PreferenceHelper.putPreference(mActivity, "apply", JSON.toJSONString(ids));
    }

    /**
     * 首页应用和最新消息
     */
    private void getHeadData() {
        // The loading dialog is shown on every resume and is closed by either callback.
        mActivity.showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new MainHeadParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject data, String json) {
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment has already detached.
                mActivity.dismissLoading();
                if (isAdded()) {
                    MainHeadBean bean = JSON.parseObject(json, MainHeadBean.class);
                    // A missing part leaves the previous menus or messages on screen.
                    if (bean.getMenus() != null) {
                        headOneAdapter.setNewData(bean.getMenus());
                    }
                    if (bean.getMsgs() != null) {
                        headTwoAdapter.setNewData(bean.getMsgs());
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject data, String retCode, String retMsg) throws Exception {
                mActivity.dismissLoading();
                if (isAdded()) {
                    mActivity.toast(retMsg);
                }
            }
        });
    }

    /**
     * 未读消息数
     */
    private void getUnRead() {
        MtopFactory.request(new UnReadParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject data, String json) {
                if (isAdded()) {
                    try {
                        // optInt gives 0 when count is missing, which hides the badge.
                        int count = new JSONObject(json).optInt("count");
                        mainTitleHeadUnRead.setText(count + "");
                        mainTitleHeadUnRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject data, String retCode, String retMsg) throws Exception {
                if (isAdded()) {
                    mActivity.toast(retMsg);
                }
            }
        });
    }

    /**
     * 资讯列表第 mPageNo 页：第一页（下拉刷新也走这里）替换列表，之后的页加在后面
     */
    private void getNewsList() {
        // The page and list number are copied into finals, so the callback checks what this
        // request asked for rather than the current field values.
        final int pageNo = mPageNo;
        // Trace: the first load makes mLists 1, and a page-2 request then carries 1. A pull before
        // page 2 answers makes mLists 2, so the late page-2 reply (1 ≠ 2) is dropped instead of
        // being appended to the new list.
        final int lists = pageNo == 1 ? ++mLists : mLists;
        MainListParams params = new MainListParams();
        params.setPageNo(pageNo);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject data, String json) {
                // First-page responses are always applied; later pages only while their list is
                // still the current one.
                if (isAdded() && (pageNo == 1 || lists == mLists)) {
                    MainListBean bean = JSON.parseObject(json, MainListBean.class);
                    if (pageNo == 1) {
                        // The pull spinner is stopped whether or not the result has data.
                        mainSwipeRefreshLayout.finishRefresh();
                        // A null result keeps the old list on screen.
                        if (bean.getResult() != null) {
                            mainAdapter.setNewData(bean.getResult());
                        }
                    } else if (bean.getResult() != null && bean.getResult().size() > 0) {
                        // A non-empty page is appended, and loadMoreComplete lets the adapter ask
                        // for the next page.
                        mainAdapter.addData(bean.getResult());
                        mainAdapter.loadMoreComplete();
                    } else {
                        // An empty or missing page ends load-more, so the adapter stops asking for
                        // further pages.
                        mainAdapter.loadMoreEnd(true);
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject data, String retCode, String retMsg) throws Exception {
                if (isAdded()) {
                    // A failed first page only stops the spinner, and the current list stays on
                    // screen.
                    if (pageNo == 1) {
                        mainSwipeRefreshLayout.finishRefresh();
                    } else if (lists == mLists) {
                        // 失败的页下次重新请求
                        mPageNo--;
                        // loadMoreFail lets the user retry, which raises the number back to the
                        // same page: page 3 fails, mPageNo becomes 2, and the retry asks for 3
                        // again. A stale list's failure skips this, so the new list's counter is
                        // not shifted.
                        mainAdapter.loadMoreFail();
                    }
                    // The error message is shown for every failure, including stale ones.
                    mActivity.toast(retMsg);
                }
            }
        });
    }
}
