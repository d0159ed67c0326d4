/*
 * Shows a paged list of withdrawal records fetched through MtopFactory, with pull-to-refresh and
 * load-more on a RecyclerView. onCreate builds the list and requests page 1. onRefresh and
 * onLoadMoreRequested change the shared page counter and a mode code, then call getList. Its
 * callback reads that mode to replace the list, append to it or end it. Tapping an item opens that
 * item's action URL through ActionHelper.
 */
package com.caltelio.pay.views.mine.balance;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.WithDrawalListAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.FrozenBean;
import com.caltelio.pay.params.PageSuccessParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class WithDrawalListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.tv_include_title)
  TextView tvIncludeTitle;
  @BindView(R.id.rv_frozen)
  RecyclerView rvFrozen;
  @BindView(R.id.sl_frozen)
  SwipeRefreshLayout slFrozen;

  private int mPageNo = 1;
  /**
   * Mode for the next response: 0 is the first load, 1 is pull-to-refresh, 2 is load more. The
   * callbacks read this field when the response arrives, not its value at request time.
   */
  private int mRefresh = 0;
  private WithDrawalListAdapter withDrawalListAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frozen_list);
    // Must run before the title line and initRecyclerView, which use the bound fields.
    ButterKnife.bind(this);
    tvIncludeTitle.setText("已提现");
    initRecyclerView();
    showLoading(getResources().getString(R.string.loading));
    getList();
  }

  @OnClick(R.id.iv_include_back) public void onViewClicked() {
    doBack();
  }

  private void initRecyclerView() {
    rvFrozen.setLayoutManager(new LinearLayoutManager(this));
    rvFrozen.setItemAnimator(new DefaultItemAnimator());
    slFrozen.setColorSchemeColors(Color.BLUE, Color.RED);
    withDrawalListAdapter = new WithDrawalListAdapter(R.layout.item_frozen);
    rvFrozen.setAdapter(withDrawalListAdapter);
    slFrozen.setOnRefreshListener(this);
    withDrawalListAdapter.disableLoadMoreIfNotFullPage(rvFrozen);
    withDrawalListAdapter.setOnItemClickListener(this);
    withDrawalListAdapter.setOnLoadMoreListener(this);
    withDrawalListAdapter.setEmptyView(getEmptyView());

  }

  @Override public void onRefresh() {
    withDrawalListAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
    // A refresh restarts from page 1, and its result replaces the whole list.
    mPageNo = 1;
    mRefresh = 1;
    getList();
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Adapter data is the FrozenBean.ResultBean list set in getList, so position indexes straight
    // into it.
    FrozenBean.ResultBean resultBean = (FrozenBean.ResultBean) adapter.getData().get(position);
    ActionHelper.jumpByUrl(this, resultBean.getActionUrl(), "");
  }

  @Override public void onLoadMoreRequested() {
    // Swipe refresh is turned off while a page loads, so a refresh cannot reset mPageNo
    // mid-request; both callbacks turn it back on.
    slFrozen.setEnabled(false);
    // For example, after the first page mPageNo goes from 1 to 2. An error rolls it back to 1, so
    // the next load-more asks for page 2 again.
    mPageNo++;
    mRefresh = 2;
    getList();
  }

  private void getList() {
    PageSuccessParams pageSuccessParams = new PageSuccessParams();
    pageSuccessParams.setPageNo(mPageNo);
    MtopFactory.request(pageSuccessParams, new MtopInfoCallback() {
      @Override public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
        // Skips all view updates once the activity is finishing, since the response can arrive
        // after the user has left.
        if (!isFinishing()) {
          dismissLoading();
          FrozenBean frozenBean = JSON.parseObject(s, FrozenBean.class);
          List<FrozenBean.ResultBean> resultBeans = frozenBean.getResult();
          // A missing result becomes an empty list. The first load and a refresh then show the
          // empty view, and a load-more takes the end branch.
          if (resultBeans == null) {
            resultBeans = new ArrayList<>();
          }
          if (mRefresh == 0) {//第一次进入
            withDrawalListAdapter.setNewData(resultBeans);
          }
          if (1 == mRefresh) { //下拉刷新
            withDrawalListAdapter.setEnableLoadMore(true);//开启加载更多
            withDrawalListAdapter.removeAllFooterView();
            if (slFrozen != null) {
              slFrozen.setRefreshing(false);//隐藏刷新条
            }
            withDrawalListAdapter.setNewData(resultBeans);
          }
          if (2 == mRefresh) {//上拉加载更多
            if (slFrozen != null) {
              slFrozen.setEnabled(true);
            }
            // A non-empty page lets loading continue. An empty page means there are no further
            // pages, so loadMoreEnd(true) stops load-more and hides its end footer.
            if (resultBeans != null && resultBeans.size() > 0) {
              withDrawalListAdapter.loadMoreComplete();
            } else {
              withDrawalListAdapter.loadMoreEnd(true);
              withDrawalListAdapter.removeAllFooterView();
            }
            withDrawalListAdapter.addData(resultBeans);
          }
        }
      }

      @Override
      public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
        // Only the state of the interrupted mode is restored; on a first-load error (mode 0), just
        // the toast and dismissal below run.
        if (mRefresh == 1) {//下拉
          withDrawalListAdapter.setEnableLoadMore(true);//开启加载更多
          if (slFrozen != null) {
            slFrozen.setRefreshing(false);//隐藏刷新条
          }
        }
        if (mRefresh == 2) {//上拉
          if (slFrozen != null) {
            slFrozen.setEnabled(true);
          }
          mPageNo--;
          withDrawalListAdapter.loadMoreFail();
        }
        toast(s1);
        // Runs for every mode, so a failed first load still ends the loading shown by onCreate.
        dismissLoading();
      }
    });
  }

  private View getEmptyView() {
    View view = getLayoutInflater().inflate(R.layout.empty_view, null);
    TextView textView = view.findViewById(R.id.tv_empty);
    textView.setText("您的账户未发生过资金变动");
    return view;
  }
}
