/*
 * Shows the signed-in account's bill list with pull-to-refresh, paged loading, a type filter popup
 * and a year-month picker. Every reload (first open, pull, filter row or picked month) and every
 * next page goes through getBills(), which sends the current page, type and month and later
 * applies the response to the shared resultBeen list and the adapter. Callers must set mPageNo and
 * mRefresh before calling getBills(), since the request and its response both read them. mLists
 * marks each reload so that a page response from an older list is dropped. Tapping a row opens a
 * withdrawal detail or another detail screen depending on the row's type.
 */
package com.caltelio.pay.views.mine.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.DetailListAdapter;
import com.caltelio.pay.framework.util.PopupWindowHelper;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.BillsBean;
import com.caltelio.pay.params.GetBillsParams;
import com.caltelio.pay.tools.DateUtils;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 详情列表
 */
public class DetailListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.rv_detail_list)
    RecyclerView rvDetailList;
    @BindView(R.id.tv_detail_list_pick)
    TextView tvDetailListPick;
    @BindView(R.id.tv_detail_list_pick_time)
    ImageView tvDetailListPickTime;
    @BindView(R.id.sl_detail)
    SwipeRefreshLayout slDetail;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;

    private DetailListAdapter detailListAdapter;
    /**
     * Built again on each showPopu() call; the row and mask listeners dismiss whichever popup is
     * current.
     */
    private PopupWindow mPopupWindow;
    /**
     * Built once in onCreate() and kept for the activity's life, so the wheels keep the last month
     * shown between openings.
     */
    private TimePickerView pvCustomTime;
    /**
     * One-based page number for the next request. Reloads reset it to 1, onLoadMoreRequested()
     * raises it first, and a failed current page lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Mode the next request is sent with: 0 replaces the list on first load, 1 replaces it
     * after a pull, filter or month change and re-enables paging, and 2 appends a page. It must be
     * set before getBills(); each response is applied in the mode its request was sent with.
     */
    private int mRefresh = 0;       //   0:默认      1:下拉刷新      2:上拉加载更多
    /**
     * Lists asked for so far (first load and reloads). A page asked for before the latest one
     * belongs to the list that replaced it, so its response is dropped.
     */
    private int mLists = 0;

    /**
     * Bill type sent to the server: 0 all, 1 received, 2 payments, 3 withdrawals, matching the rows of
     * the filter popup.
     */
    private int type=0;
    /**
     * Year-month sent as selectDate. It stays at its initial value until the picker reports a
     * month.
     */
    private String time="";
    /**
     * Rows currently listed. It is handed to the adapter at construction and again through
     * setListData() after each response, and it is cleared only on modes 0 and 1.
     */
    private List<BillsBean.ResultBean> resultBeen=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        // Must run before any bound view is touched below, or the view fields are still null.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.detail_1));
        ivIncludeRight.setVisibility(View.GONE);
        tvIncludeRight.setVisibility(View.GONE);

        rvDetailList.setLayoutManager(new LinearLayoutManager(this));
        rvDetailList.setItemAnimator(new DefaultItemAnimator());
        //刷新动画颜色
        slDetail.setColorSchemeColors(Color.BLUE, Color.RED);
        // The adapter starts on the same list instance that getBills() later clears and refills.
        detailListAdapter=new DetailListAdapter(R.layout.item_detail_list,resultBeen);
        detailListAdapter.setOnItemClickListener(this);
        rvDetailList.setAdapter(detailListAdapter);

        slDetail.setOnRefreshListener(this);
        detailListAdapter.setOnLoadMoreListener(this);
        // Shown by the adapter when its data is empty, including when a reload returns no result.
        detailListAdapter.setEmptyView(getEmptyView());

        showLoading(getResources().getString(R.string.loading));
        // mRefresh is still 0 here, so this first request raises mLists to 1 and replaces the list
        // when it returns.
        getBills();
        // Built after the request is sent; the picker only affects later requests, so this order
        // has no effect on the first load.
        initCustomTimePicker();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's own data, so the position matches what is on screen.
        BillsBean.ResultBean resultBean= (BillsBean.ResultBean) adapter.getData().get(position);
        int typeItem=resultBean.getType();
        String orderNo=resultBean.getOrderNo();
        // Rows of type 3 (withdrawals in the filter's numbering) go to the withdrawal detail
        // screen; every other type goes to OtherDetailActivity.
        if(typeItem==3){
            Intent intent=new Intent(this,WithDrawalDetailActivity.class);
            // The type is sent as a String extra, for example "3", not as an int.
            intent.putExtra("type", ""+typeItem);
            intent.putExtra("orderNo",orderNo);
            jumpToOtherActivity(intent,false);
        }else{
            Intent intent=new Intent(this,OtherDetailActivity.class);
            intent.putExtra("type", ""+typeItem);
            intent.putExtra("orderNo",orderNo);
            jumpToOtherActivity(intent,false);
        }
    }

    //初始化时间选择器
    private void initCustomTimePicker() {

        //系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Fixed lower and upper bounds for the picker's wheels; selectedDate also serves as the
        // target of the reset button.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {//选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only updates the field; the finish button's handler sends the new request.
                time = DateUtils.formatYearMonth(date);
            }
        }).setTextColorOut(getResources().getColor(R.color._999999)).setTextColorCenter(getResources().getColor(R.color._333333))
                .setDividerColor(getResources().getColor(R.color.cccccc))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setBgColor(0xFFFFFF).setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvReset = (TextView) v.findViewById(R.id.tv_reset);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restores the normal calendar icon that onViewClicked() swapped
                                // to the selected one.
                                tvDetailListPickTime.setImageDrawable(getResources().getDrawable(R.drawable.btn_data_normal));
                                // returnData() passes the wheels' value to onTimeSelect, which
                                // sets time; it must come before getBills() or the request would
                                // carry the previous month.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                showLoading(getResources().getString(R.string.loading));
                                // A picked month is a reload: page 1, mode 1, which also raises
                                // mLists and so drops any page still in flight.
                                mRefresh=1;
                                mPageNo=1;
                                getBills();
                            }
                        });

                        tvReset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Moves the wheels back to the Calendar captured when the picker
                                // was built; nothing is sent and time is unchanged until finish is
                                // tapped.
                                pvCustomTime.setDate(selectedDate);
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCyclic(false)
                .build();

        // Covers dismissal by the outside tap allowed above, which skips the finish handler.
        pvCustomTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                tvDetailListPickTime.setImageDrawable(getResources().getDrawable(R.drawable.btn_data_normal));
            }
        });



}

    //弹出筛选pop
    private void showPopu(View view) {

        // A new view is inflated on each call, so its highlight must be set again from type below.
        View popuView = getLayoutInflater().inflate(R.layout.popuwindow_detail, null);

        final TextView tv_all = (TextView) popuView.findViewById(R.id.tv_all);
        final ImageView iv_all = (ImageView) popuView.findViewById(R.id.iv_all);

        final TextView tv_received = (TextView) popuView.findViewById(R.id.tv_received);
        final ImageView iv_received = (ImageView) popuView.findViewById(R.id.iv_received);

        final TextView tv_pay = (TextView) popuView.findViewById(R.id.tv_pay);
        final ImageView iv_pay = (ImageView) popuView.findViewById(R.id.iv_pay);

        final TextView tv_get = (TextView) popuView.findViewById(R.id.tv_get);
        final ImageView iv_get = (ImageView) popuView.findViewById(R.id.iv_get);

        // Highlights the row that matches the current type; a value outside 0 to 3 leaves every
        // row in its layout default.
        switch (type){
            case 0:
                tv_all.setTextColor(getResources().getColor(R.color._0076FF));
                iv_all.setVisibility(View.VISIBLE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);
                break;
            case 1:
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._0076FF));
                iv_received.setVisibility(View.VISIBLE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);
                break;
            case 2:
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._0076FF));
                iv_pay.setVisibility(View.VISIBLE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);
                break;
            case 3:
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._0076FF));
                iv_get.setVisibility(View.VISIBLE);
                break;
        }

        //全部
        popuView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler does the same steps with its own type: set the highlight, set
                // the label shown on the filter button, then reload page 1 in mode 1.
                tv_all.setTextColor(getResources().getColor(R.color._0076FF));
                iv_all.setVisibility(View.VISIBLE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);


                tvDetailListPick.setText(getResources().getString(R.string.detail));
                type=0;
                mPageNo=1;
                mRefresh=1;

                // Dismissing fires the listener set below, which resets the filter button's arrow
                // and colour.
                mPopupWindow.dismiss();
                showLoading(getResources().getString(R.string.loading));
                getBills();
            }
        });
        //收款
        popuView.findViewById(R.id.rl_received).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._0076FF));
                iv_received.setVisibility(View.VISIBLE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);

                tvDetailListPick.setText(getResources().getString(R.string.detail_14));
                type=1;
                mPageNo=1;
                mRefresh=1;

                mPopupWindow.dismiss();
                showLoading(getResources().getString(R.string.loading));
                getBills();
            }
        });

        //付款
        popuView.findViewById(R.id.rl_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._0076FF));
                iv_pay.setVisibility(View.VISIBLE);
                tv_get.setTextColor(getResources().getColor(R.color._333333));
                iv_get.setVisibility(View.GONE);

                tvDetailListPick.setText(getResources().getString(R.string.detail_15));
                type=2;
                mPageNo=1;
                mRefresh=1;

                mPopupWindow.dismiss();
                showLoading(getResources().getString(R.string.loading));
                getBills();
            }
        });

        //充值
        popuView.findViewById(R.id.rl_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setTextColor(getResources().getColor(R.color._333333));
                iv_all.setVisibility(View.GONE);
                tv_received.setTextColor(getResources().getColor(R.color._333333));
                iv_received.setVisibility(View.GONE);
                tv_pay.setTextColor(getResources().getColor(R.color._333333));
                iv_pay.setVisibility(View.GONE);
                tv_get.setTextColor(getResources().getColor(R.color._0076FF));
                iv_get.setVisibility(View.VISIBLE);

                tvDetailListPick.setText(getResources().getString(R.string.top_up));
                type=3;
                mPageNo=1;
                mRefresh=1;

                mPopupWindow.dismiss();
                showLoading(getResources().getString(R.string.loading));
                getBills();
            }
        });


        //点击遮罩关闭
        popuView.findViewById(R.id.view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Closes on the first touch of the dimmed area.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPopupWindow.dismiss();
                }
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return false;
            }
        });

        // The popup is anchored to the clicked filter button that onViewClicked() passes in.
        mPopupWindow = PopupWindowHelper.getInstance().showPopupWindow(this,popuView,view,
                1,
                1,
                1,
                1.0f,
                false);

        // Undoes the selected arrow and blue text that onViewClicked() applies before opening,
        // whichever way the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.drop_down_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDetailListPick.setCompoundDrawables(null, null, drawable, null);
                tvDetailListPick.setTextColor(getResources().getColor(R.color._999999));
            }
        });
    }
    /**
     * One handler for the filter button, the calendar icon and the back button; the bindings route
     * all three here.
     */
    @OnClick({R.id.tv_detail_list_pick, R.id.tv_detail_list_pick_time,R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //显示筛选pop
            case R.id.tv_detail_list_pick:
                // setCompoundDrawables() draws nothing unless the drawable has bounds, so they are
                // set from its minimum size first.
                Drawable drawable = getResources().getDrawable(R.drawable.drop_down_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDetailListPick.setCompoundDrawables(null, null, drawable, null);
                tvDetailListPick.setTextColor(getResources().getColor(R.color._0076FF));

                showPopu(view);
                break;
            //显示时间选择器
            case R.id.tv_detail_list_pick_time:
                // The picker's dismiss listener and its finish button both switch this back to the
                // normal icon.
                tvDetailListPickTime.setImageDrawable(getResources().getDrawable(R.drawable.btn_data_selecetd));

                pvCustomTime.show(false);
                break;
            //退出
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }
    /**
     * Sends one bill request with the current page, type and month, then applies the answer
     * according to the mode captured here.
     */
    private void getBills(){
        // Captured so a later change to mRefresh, from another pull or filter before this answer
        // arrives, cannot change how this response is applied.
        final int refresh=mRefresh;
        // Reloads start a new list number and page requests keep the current one. For example,
        // with mLists at 2, a page-3 request keeps 2; a pull before it returns raises mLists to 3,
        // so that page is dropped.
        final int lists=refresh==2 ? mLists : ++mLists;
        GetBillsParams params=new GetBillsParams();
        params.setPage(mPageNo);
        params.setType(type);
        params.setSelectDate(time);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                // Once the activity is finishing, the response is ignored and no view is touched.
                if(!isFinishing()){
                    dismissLoading();
                    // Parses the raw JSON string from the callback into the bill model; result may
                    // be null.
                    BillsBean billsBean= JSON.parseObject(s,BillsBean.class);
                    List<BillsBean.ResultBean> result=billsBean.getResult();
                    // Mode 0 clears and refills the shared list, then gives the adapter a fresh
                    // data set.
                    if(refresh==0){
                        resultBeen.clear();
                        if(null!=result){
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.setNewData(result);
                        }else{
                            // A null result becomes an empty list so the adapter still receives a
                            // data set and shows the empty view.
                            result=new ArrayList<>();
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.setNewData(result);
                        }
                    }
                    if(1==refresh){
                        // Turns paging back on after onRefresh() switched it off, and removes any
                        // footer left by the end of the last list.
                        detailListAdapter.setEnableLoadMore(true);
                        detailListAdapter.removeAllFooterView();
                        if(null!=slDetail){
                            slDetail.setRefreshing(false);
                        }
                        // Replaces rows exactly as mode 0 does, so the new filter or month starts
                        // from page 1.
                        resultBeen.clear();
                        if(null!=result){
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.setNewData(result);
                        }else{
                            result=new ArrayList<>();
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.setNewData(result);
                        }
                    }
                    if(2==refresh){
                        if(null!=slDetail){
                            // Turns pulling back on after onLoadMoreRequested() switched it off.
                            // This comes before the check below so a dropped page does not leave
                            // pulling disabled.
                            slDetail.setEnabled(true);
                        }
                        // The page belongs to a list that has since been replaced, so appending it
                        // would mix two lists.
                        if(lists!=mLists){
                            return;
                        }
                        // An empty or null page ends paging: loadMoreEnd(true) hides the load-more
                        // footer, while a page with rows re-arms it.
                        if(null==result || result.size()<=0){
                            detailListAdapter.loadMoreEnd(true);
                            detailListAdapter.removeAllFooterView();
                        }else{
                            detailListAdapter.loadMoreComplete();
                        }
                        // Rows are appended to both the shared list and the adapter; an empty page
                        // adds nothing.
                        if(null!=result){
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.addData(result);
                        }else{
                            result=new ArrayList<>();
                            resultBeen.addAll(result);
                            detailListAdapter.setListData(resultBeen);
                            detailListAdapter.addData(result);
                        }
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                // A failed reload re-enables paging and stops the pull spinner. A failed first
                // load (mode 0) only gets the toast and the loading dismissal below.
                if (refresh == 1) {
                    detailListAdapter.setEnableLoadMore(true);
                    if (null != slDetail) {
                        slDetail.setRefreshing(false);
                    }
                }
                // Pulling is re-enabled for any failed page, current or not.
                if(refresh==2){
                    if(null!=slDetail){
                        slDetail.setEnabled(true);
                    }
                    if(lists==mLists){
                        // Undoes the increment from onLoadMoreRequested(), for example 3 back to
                        // 2, so a retry asks for the same page. An older list's page is skipped
                        // because a reload has already reset mPageNo to 1.
                        mPageNo--;
                        detailListAdapter.loadMoreFail();
                    }
                }
                // Shows the callback's second message string to the user.
                toast(s1);
                dismissLoading();
            }
        });
    }
    @Override
    public void onRefresh() {
        // Stops paging while the pull is in progress so a page cannot be requested against the
        // list that is about to be replaced.
        detailListAdapter.setEnableLoadMore(false);
        mPageNo=1;
        mRefresh=1;
        getBills();
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks a pull while a page is loading; the page's success or error handler turns pulling
        // back on.
        slDetail.setEnabled(false);

        // The page number rises before the request, for example from 1 to 2 after the first page.
        mPageNo=mPageNo+1;
        mRefresh=2;
        getBills();
    }

    /**
     * Builds the view the adapter shows when the list is empty, with a fixed message saying the
     * account has had no fund changes.
     */
    private View getEmptyView(){
        View view=getLayoutInflater().inflate(R.layout.empty_view,null);
        TextView textView=(TextView) view.findViewById(R.id.tv_empty);
        textView.setText("您的账户未发生过资金变动");
        return view;
    }
}
