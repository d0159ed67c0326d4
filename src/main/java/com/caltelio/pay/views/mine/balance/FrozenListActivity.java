/*
 * Shows the user's frozen-fund records as a paged list with pull-to-refresh and load-more.
 * onCreate sets up the adapter and requests the first page. onRefresh and onLoadMoreRequested set
 * the shared mPageNo and mRefresh fields before calling getList. The one callback in getList reads
 * mRefresh to decide whether to replace the rows, append to them or roll the page back. Tapping a
 * row opens that row's action URL through ActionHelper.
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
import com.caltelio.pay.adapter.FrozenListAdapter;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.FrozenBean;
import com.caltelio.pay.params.PageFreezeParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class FrozenListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv_frozen)
    RecyclerView rvFrozen;
    @BindView(R.id.sl_frozen)
    SwipeRefreshLayout slFrozen;

    /**
     * Page sent by the next getList call: it starts at 1, is reset to 1 on refresh, and steps back
     * by one when a load-more fails.
     */
    private int mPageNo = 1;
    /**
     * Load mode read by getList's callback: 0 is the first load from onCreate, 1 is a
     * pull-to-refresh and 2 is a load-more. It is not reset after a response, so it always holds
     * the mode of the latest request.
     */
    private int mRefresh = 0;
    private FrozenListAdapter frozenListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frozen_list);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("冻结资金");
        initRecyclerView();
        // The loading dialog is shown only for the first load; refresh and load-more rely on the
        // list's own spinners.
        showLoading(getResources().getString(R.string.loading));
        getList();
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }

    private void initRecyclerView() {
        rvFrozen.setLayoutManager(new LinearLayoutManager(this));
        rvFrozen.setItemAnimator(new DefaultItemAnimator());
        slFrozen.setColorSchemeColors(Color.BLUE, Color.RED);
        frozenListAdapter = new FrozenListAdapter(R.layout.item_frozen);
        rvFrozen.setAdapter(frozenListAdapter);
        slFrozen.setOnRefreshListener(this);
        frozenListAdapter.disableLoadMoreIfNotFullPage(rvFrozen);
        frozenListAdapter.setOnItemClickListener(this);
        frozenListAdapter.setOnLoadMoreListener(this);
        // The adapter shows this view instead of rows whenever its data is empty, for example when
        // the first page has no result list.
        frozenListAdapter.setEmptyView(getEmptyView());
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is fetched again, so the two requests don't both
        // change the list. The callback turns it back on after success or failure.
        frozenListAdapter.setEnableLoadMore(false);
        mPageNo = 1;
        mRefresh = 1;
        getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which holds the FrozenBean.ResultBean
        // rows set or appended in getList.
        FrozenBean.ResultBean resultBean = (FrozenBean.ResultBean) adapter.getData().get(position);
        ActionHelper.jumpByUrl(this,resultBean.getActionUrl(),"");
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during a load-more for the same reason; mode 2 in the
        // callback enables it again.
        slFrozen.setEnabled(false);
        // The page moves forward before the request. For example, it goes from 2 to 3; if that
        // request fails, the error callback sets it back to 2, so the next load-more asks for page
        // 3 again.
        mPageNo = mPageNo + 1;
        mRefresh = 2;
        getList();
    }

    private void getList() {
        PageFreezeParams pageFreezeParams = new PageFreezeParams();
        pageFreezeParams.setPageNo(mPageNo);
        MtopFactory.request(pageFreezeParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject imtopDataObject, String result) {
                // Once the activity is finishing, the response is ignored and no views are
                // touched.
                if (!isFinishing()) {
                    dismissLoading();
                    FrozenBean frozenBean = JSON.parseObject(result, FrozenBean.class);
                    List<FrozenBean.ResultBean> frozenBeanList = frozenBean.getResult();
                    // A missing result list becomes an empty one, so setNewData and addData always
                    // get a list; with zero rows, a replace shows the empty view.
                    if (frozenBeanList == null)
                        frozenBeanList = new ArrayList<>();
                    if (mRefresh == 0) {
                        frozenListAdapter.setNewData(frozenBeanList);
                    }
                    if (1 == mRefresh) {
                        frozenListAdapter.setEnableLoadMore(true);
                        // Footers are cleared and load-more is enabled again before the fresh
                        // first page replaces the old rows.
                        frozenListAdapter.removeAllFooterView();
                        if (slFrozen != null)
                            slFrozen.setRefreshing(false);
                        frozenListAdapter.setNewData(frozenBeanList);
                    }
                    if (2 == mRefresh) {
                        if (slFrozen != null)
                            slFrozen.setEnabled(true);
                        // A non-empty page means more may follow, so load-more is reset for the
                        // next request. An empty page ends paging, and addData then appends
                        // nothing.
                        if (frozenBeanList != null && frozenBeanList.size() > 0) {
                            frozenListAdapter.loadMoreComplete();
                        } else {
                            frozenListAdapter.loadMoreEnd(true);
                            frozenListAdapter.removeAllFooterView();
                        }
                        frozenListAdapter.addData(frozenBeanList);
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                // A failure only undoes the spinner state; the list keeps the rows it already had.
                if (mRefresh == 1) {
                    frozenListAdapter.setEnableLoadMore(true);
                    if (slFrozen != null)
                        slFrozen.setRefreshing(false);
                }
                if (mRefresh == 2) {
                    if (slFrozen != null) {
                        slFrozen.setEnabled(true);
                    }
                    mPageNo--;
                    frozenListAdapter.loadMoreFail();
                }
                toast(s1);
                dismissLoading();
            }
        });
    }

    /**
     * 获取空数据页面的view
     */
    private View getEmptyView() {
        // The view is inflated with no parent, so the root's layout params aren't resolved against
        // a container.
        View view = getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
        textView.setText("您的账户未发生过资金变动");
        return view;
    }
}
