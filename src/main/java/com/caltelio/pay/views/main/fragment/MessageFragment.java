/*
 * Shows the user's messages in a list that loads page by page, reloads on pull-down or when an
 * EventMessage arrives on the event bus, and marks a message read when it is tapped. Every load
 * goes through getMessage, which captures the request mode and a list generation number before
 * sending. The callback then applies the response as a first load, a replacement or an appended
 * page. While a page is being appended, pull-down is disabled, and while a pull-down reload runs,
 * load-more is disabled; the responses turn both back on.
 */
package com.caltelio.pay.views.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.event.EventMessage;
import com.caltelio.pay.adapter.MessageAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.MessageBean;
import com.caltelio.pay.params.MessageReadParams;
import com.caltelio.pay.params.PageMsgParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message list with pull to refresh and paged loading; mPageNo and mRefresh describe the next
 * request.
 */
public class MessageFragment extends BaseSimpleFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_mssage)
    RecyclerView rvMssage;
    @BindView(R.id.sl_message)
    SwipeRefreshLayout slMessage;

    private MessageAdapter messageAdapter;
    /**
     * Page number of the next request, starting at 1. Load-more raises it, a failed current
     * load-more lowers it again, and every reload resets it. For example, it goes 1, then 2, and
     * after a failure back to 1, so the retry asks for page 2 again.
     */
    private int mPageNo = 1;
    /**
     * Mode the next request is sent with; each response is applied in the mode its request was
     * sent with.
     */
    private int mRefresh = 0;//0第一次加载 1刷新 2加载更多
    /**
     * Lists asked for so far (first load and reloads). A page asked for before the latest one
     * belongs to the list that replaced it, so its response is dropped.
     */
    private int mLists = 0;
    /**
     * Rows loaded so far, in display order. onItemClick reads the tapped row from here by
     * position, so this list is replaced and appended in step with the adapter's data.
     */
    private List<MessageBean.ResultBean> resultBeen = new ArrayList<>();
    /**
     * Position whose read request has succeeded, or -1. Another tap on that row sends no further
     * read request.
     */
    private int clickPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so reload events reach the fragment only
        // during that span.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        getMessage();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Turned off so no page is appended while the list is being replaced; the response or the
        // error turns it back on.
        messageAdapter.setEnableLoadMore(false);
        mPageNo = 1;
        mRefresh = 1;
        getMessage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean.ResultBean bean = resultBeen.get(position);
        // Only unread rows send a read request, and never the row already confirmed read. A row
        // tapped twice before its response arrives sends two requests.
        if (bean.getIsRead() == 0) {
            if (clickPosition != position) {
                read(bean.getId(), position);
            }
        }

        // Rows of type "0" are only marked read. Any other type opens its detail value through
        // ActionHelper.
        if (!bean.getType().equals("0")) {
            String detail = bean.getDetail();
            ActionHelper.jumpByUrl(mActivity, detail, "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-down is blocked until this page answers, so a pull-down reload cannot start in the
        // meantime.
        slMessage.setEnabled(false);
        mPageNo++;
        mRefresh = 2;
        getMessage();
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        rvMssage.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMssage.setItemAnimator(new DefaultItemAnimator());
        messageAdapter = new MessageAdapter(resultBeen);
        rvMssage.setAdapter(messageAdapter);
        // Lets the adapter turn off load-more while the rows do not fill the list.
        messageAdapter.disableLoadMoreIfNotFullPage(rvMssage);
        messageAdapter.setOnItemClickListener(this);
        messageAdapter.setOnLoadMoreListener(this);

        slMessage.setOnRefreshListener(this);
        messageAdapter.setOnItemClickListener(this);

        //开启动画，默认渐显
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        messageAdapter.setEmptyView(getEmptyView());
    }
    private void getMessage() {
        // Mode and generation are copied into finals so that a later onRefresh,
        // onLoadMoreRequested or event cannot change how this response is handled.
        final int refresh = mRefresh;
        // Only first loads and reloads start a new generation; a page request keeps the current
        // one. Example: the first load takes 1 and a page request takes 1. An event reload then
        // takes 2, so the page response later sees 1 != 2 and is dropped.
        final int lists = refresh == 2 ? mLists : ++mLists;
        PageMsgParams params = new PageMsgParams();
        params.setPageNo(mPageNo);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject tag, String json) {
                MessageBean messageBean = JSON.parseObject(json, MessageBean.class);
                List<MessageBean.ResultBean> result = messageBean.getResult();

                if (isAdded()) {//首次加载
                    if (refresh == 0) {
                        if (slMessage != null) {
                            slMessage.setRefreshing(false);
                        }
                        if (result != null) {
                            resultBeen.clear();
                            resultBeen.addAll(result);
                            messageAdapter.setListData(resultBeen);
                            messageAdapter.setNewData(result);
                        }
                    }
                    //刷新
                    if (1 == refresh) {
                        // The reloaded rows are new: no position is marked read any more.
                        clickPosition = -1;
                        messageAdapter.setReadPosition(-1);
                        // The reload is done, so paging may resume. Footers left from an earlier
                        // end of list are removed because the new list may have more pages.
                        messageAdapter.setEnableLoadMore(true);
                        messageAdapter.removeAllFooterView();
                        if (slMessage != null) {
                            slMessage.setRefreshing(false);
                        }
                        if (result != null) {
                            resultBeen.clear();
                            resultBeen.addAll(result);
                            messageAdapter.setListData(resultBeen);
                            messageAdapter.setNewData(result);
                        }
                    }

                    //加载更多
                    if (2 == refresh) {
                        if (slMessage != null) {
                            // Done before the generation check, so pull-down comes back even when
                            // the page itself is dropped.
                            slMessage.setEnabled(true);
                        }
                        if (lists != mLists) {
                            return;
                        }
                        // An empty or missing page means the end: load-more stops and the footer
                        // is removed. Otherwise the loading row is reset, ready for the next page.
                        if (result != null && result.size() > 0) {
                            messageAdapter.loadMoreComplete();
                        } else {
                            messageAdapter.loadMoreEnd(true);
                            messageAdapter.removeAllFooterView();
                        }
                        if (result != null) {
                            resultBeen.addAll(result);
                            messageAdapter.setListData(resultBeen);
                            messageAdapter.addData(result);
                        }
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopReponse, IMTOPDataObject tag, String code, String message) throws Exception {
                if (refresh == 1) {//刷新
                    messageAdapter.setEnableLoadMore(true);
                    if (slMessage != null) {
                        slMessage.setRefreshing(false);
                    }
                }

                if (refresh == 2) {//加载更多
                    if (slMessage != null) {
                        slMessage.setEnabled(true);
                    }
                    if (lists == mLists) {
                        // Undoes the increment from onLoadMoreRequested so the retry asks for the
                        // same page. A stale page from an older list leaves the count alone.
                        mPageNo--;
                        messageAdapter.loadMoreFail();
                    }
                }
                // The server message is shown for every failed load, whatever the mode.
                mActivity.toast(message);
            }
        });
    }

    private void read(String id, final int position) {
        MessageReadParams params = new MessageReadParams();
        params.setId(id);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject tag, String json) {
                // Recorded only after the server accepts the request. notifyDataSetChanged redraws
                // the rows so the adapter's read position takes effect.
                clickPosition = position;
                messageAdapter.setReadPosition(position);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(MtopResponse mtopReponse, IMTOPDataObject tag, String code, String message) throws Exception {
            }
        });
    }

    /**
     * @return 返回一个空布局View
     */
    private View getEmptyView() {
        return mActivity.getLayoutInflater().inflate(R.layout.empty_view, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // The same reload as a pull-down, except that load-more stays enabled. This is why stale
        // pages are filtered out by generation.
        mPageNo = 1;
        mRefresh = 1;
        getMessage();
    }

}
