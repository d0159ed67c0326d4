/*
 * Lets the user edit a list of chosen apps shown across three four-column grids: a top grid of
 * chosen apps that can be dragged and swiped, and two grids inside that grid's footer. One footer
 * grid is built from app ids stored in preferences under "apply", and the other lists every app
 * the server returns. initRecycle builds all three adapters, then getApplyDate loads the server
 * data and fills the three lists. Minus taps move items into or out of the chosen list and refresh
 * every adapter. The header's right-hand text sends the chosen ids to the server.
 */
package com.caltelio.pay.views.main;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.caltelio.pay.R;
import com.caltelio.pay.event.EventMessage;
import com.caltelio.pay.adapter.ApplyOneRecycleViewAdapter;
import com.caltelio.pay.adapter.ApplyThreeRecycleViewAdapter;
import com.caltelio.pay.adapter.ApplyTwoRecycleViewAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.AllApplyBean;
import com.caltelio.pay.params.AllApplyParams;
import com.caltelio.pay.params.ApplySaveParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;

public class AllApplyActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.my_apply_one_recycle_view)
    RecyclerView myApplyOneRecycleView;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    private ApplyOneRecycleViewAdapter applyOneRecycleViewAdapter;
    /**
     * Chosen apps, in display order. This same list object is also handed to the second and third
     * adapters, so they can be redrawn against the current choice.
     */
    private List<AllApplyBean.AllAppsBean> applyOneBeanList = new ArrayList<>();
    private ApplyTwoRecycleViewAdapter applyTwoRecycleViewAdapter;
    private List<AllApplyBean.AllAppsBean> applyTwoBeanList = new ArrayList<>();
    private ApplyThreeRecycleViewAdapter applyThreeRecycleViewAdapter;
    /**
     * Every app from the server. The second list is a subset of these beans, picked by the stored
     * ids.
     */
    private List<AllApplyBean.AllAppsBean> applyThreeBeanList = new ArrayList<>();
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apply);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.all_use));
        ivIncludeRight.setVisibility(View.GONE);
        tvIncludeRight.setVisibility(View.VISIBLE);
        tvIncludeRight.setText(getResources().getString(R.string.achieve));
        // initRecycle must run before getApplyDate. The load callback calls setNewData on all
        // three adapters, and the second and third adapters are only created by footView inside
        // initRecycle.
        initRecycle();
        getApplyDate();
    }

    private void initRecycle() {
        myApplyOneRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is off on all three grids so they scroll with the page rather than on
        // their own.
        myApplyOneRecycleView.setNestedScrollingEnabled(false);
        myApplyOneRecycleView.setItemAnimator(new DefaultItemAnimator());
        applyOneRecycleViewAdapter = new ApplyOneRecycleViewAdapter(R.layout.item_apply_one, applyOneBeanList);

        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(applyOneRecycleViewAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // 绑定拖动事件到recycleView上
        mItemTouchHelper.attachToRecyclerView(myApplyOneRecycleView);
        // Swiping is allowed in either horizontal direction; dragging is wired through the same
        // ItemTouchHelper.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        applyOneRecycleViewAdapter.enableSwipeItem();
        applyOneRecycleViewAdapter.enableDragItem(mItemTouchHelper);
        myApplyOneRecycleView.setAdapter(applyOneRecycleViewAdapter);
        // Building the footer here also creates applyTwoRecycleViewAdapter and
        // applyThreeRecycleViewAdapter. The click listener below relies on both existing before
        // any tap.
        applyOneRecycleViewAdapter.addFooterView(footView());
        applyOneRecycleViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_apply_one_minus_img:
                        // After each change, every adapter gets changeDate and setNewData, and the
                        // chosen list is passed to the two lower adapters each time.
                        applyOneBeanList.remove(position);
                        applyOneRecycleViewAdapter.changeDate(applyOneBeanList);
                        applyOneRecycleViewAdapter.setNewData(applyOneBeanList);
                        applyTwoRecycleViewAdapter.changeDate(applyTwoBeanList, applyOneBeanList);
                        applyThreeRecycleViewAdapter.changeDate(applyThreeBeanList, applyOneBeanList);
                        applyTwoRecycleViewAdapter.setNewData(applyTwoBeanList);
                        applyThreeRecycleViewAdapter.setNewData(applyThreeBeanList);
                        break;
                }
            }
        });
    }


    /**
     * Inflates the footer with no parent and sets up the second and third grids in the same way as
     * the top grid. Each adapter gets its own list plus the shared chosen list.
     */
    private View footView() {
        View footView = getLayoutInflater().inflate(R.layout.apply_foot_view, null);
        RecyclerView myApplyTwoRecycleView = (RecyclerView) footView.findViewById(R.id.my_apply_two_recycle_view);
        RecyclerView myApplyThreeRecycleView = (RecyclerView) footView.findViewById(R.id.my_apply_three_recycle_view);
        myApplyTwoRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        myApplyTwoRecycleView.setNestedScrollingEnabled(false);
        myApplyTwoRecycleView.setItemAnimator(new DefaultItemAnimator());
        applyTwoRecycleViewAdapter = new ApplyTwoRecycleViewAdapter(R.layout.item_apply_two, applyTwoBeanList, applyOneBeanList);
        myApplyTwoRecycleView.setAdapter(applyTwoRecycleViewAdapter);
        applyTwoRecycleViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_apply_two_minus_img:
                        // Only appends to the chosen list. The item also stays in
                        // applyTwoBeanList, so tapping it again appends the same bean a second
                        // time.
                        applyOneBeanList.add(applyTwoBeanList.get(position));
                        applyOneRecycleViewAdapter.changeDate(applyOneBeanList);
                        applyOneRecycleViewAdapter.setNewData(applyOneBeanList);
                        applyTwoRecycleViewAdapter.changeDate(applyTwoBeanList, applyOneBeanList);
                        applyThreeRecycleViewAdapter.changeDate(applyThreeBeanList, applyOneBeanList);
                        applyTwoRecycleViewAdapter.setNewData(applyTwoBeanList);
                        applyThreeRecycleViewAdapter.setNewData(applyThreeBeanList);
                        break;
                }
            }
        });


        myApplyThreeRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        myApplyThreeRecycleView.setNestedScrollingEnabled(false);
        myApplyThreeRecycleView.setItemAnimator(new DefaultItemAnimator());
        applyThreeRecycleViewAdapter = new ApplyThreeRecycleViewAdapter(R.layout.item_apply_three, applyThreeBeanList, applyOneBeanList);
        myApplyThreeRecycleView.setAdapter(applyThreeRecycleViewAdapter);
        applyThreeRecycleViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_apply_three_minus_img:
                        // Same as the second grid: the bean is appended to the chosen list and
                        // left in applyThreeBeanList.
                        applyOneBeanList.add(applyThreeBeanList.get(position));
                        applyOneRecycleViewAdapter.changeDate(applyOneBeanList);
                        applyOneRecycleViewAdapter.setNewData(applyOneBeanList);
                        applyTwoRecycleViewAdapter.changeDate(applyTwoBeanList, applyOneBeanList);
                        applyThreeRecycleViewAdapter.changeDate(applyThreeBeanList, applyOneBeanList);
                        applyTwoRecycleViewAdapter.setNewData(applyTwoBeanList);
                        applyThreeRecycleViewAdapter.setNewData(applyThreeBeanList);
                        break;
                }
            }
        });
        return footView;
    }

    private void getApplyDate() {
        // The loading dialog is dismissed on both the success and the error path, but only while
        // the activity is not finishing.
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new AllApplyParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject response, String json) {
                // Skips all UI work once the activity is finishing, so a late response does not
                // touch a closing screen.
                if (!isFinishing()) {
                    dismissLoading();
                    AllApplyBean allApplyBean = JSON.parseObject(json, AllApplyBean.class);
                    // A null list in the response leaves the matching local list as it was, rather
                    // than clearing it.
                    if (allApplyBean.getAllApps() != null) {
                        applyThreeBeanList.clear();
                        applyThreeBeanList.addAll(allApplyBean.getAllApps());
                    }
                    if (allApplyBean.getMyApps() != null) {
                        applyOneBeanList.clear();
                        applyOneBeanList.addAll(allApplyBean.getMyApps());
                    }
                    // locally stored JSON list of app ids, matched against all apps
                    if (!TextUtils.isEmpty(PreferenceHelper.getPreference(AllApplyActivity.this, "apply", "").toString())) {
                        List<String> ids = JSON.parseArray(PreferenceHelper.getPreference(AllApplyActivity.this, "apply", "").toString(), String.class);
                        applyTwoBeanList.clear();
                        // The outer loop runs over the stored ids, so their stored order is kept.
                        // For example, ids ["7","3"] give list two the bean with id 7, then id 3.
                        // An id with no match adds nothing, and a repeated id adds its bean twice.
                        // getId()+"" turns the id into a string so it can be compared with the
                        // stored strings.
                        for (int i = 0; i < ids.size(); i++) {
                            for (int j = 0; j < applyThreeBeanList.size(); j++) {
                                if (ids.get(i).equals(applyThreeBeanList.get(j).getId() + "")) {
                                    applyTwoBeanList.add(applyThreeBeanList.get(j));
                                }
                            }
                        }

                    }
                    // The lists are pushed to the adapters even when a branch above was skipped;
                    // an empty preference leaves list two with its earlier contents.
                    applyOneRecycleViewAdapter.setNewData(applyOneBeanList);
                    applyTwoRecycleViewAdapter.setNewData(applyTwoBeanList);
                    applyThreeRecycleViewAdapter.setNewData(applyThreeBeanList);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject response, String errorNo, String errorMsg) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    // The error message from the response is shown, and the screen stays open.
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Handles the back icon and the right-hand header text, which ButterKnife binds to this
     * method.
     */
    @OnClick({R.id.iv_include_back, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_include_right:
                save();
                break;
        }
    }

    private void save() {
        showLoading(getResources().getString(R.string.loading));
        ApplySaveParams params = new ApplySaveParams();
        // Joins the chosen ids, in display order, with commas. For example, ids 4, 9 and 12 give
        // "4,9,12", and a single id gives "4". An empty chosen list sends an empty string.
        String menuIds = "";
        for (int i = 0; i < applyOneBeanList.size(); i++) {
            // The first id is added without a leading comma; every later one gets a comma in
            // front.
            if (i == 0) {
                menuIds = menuIds + applyOneBeanList.get(i).getId();
            } else {
                menuIds = menuIds + "," + applyOneBeanList.get(i).getId();
            }
        }
        params.setMenuIds(menuIds);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject response, String json) {
                if (!isFinishing()) {
                    dismissLoading();
                    // A freshly built EventMessage is posted on the default EventBus before the
                    // screen closes, so the close happens only after a successful save.
                    EventMessage eventMessage = new EventMessage();
                    EventBus.getDefault().post(eventMessage);
                    doBack();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject response, String errorNo, String errorMsg) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(errorMsg);
                }
            }
        });
    }
}
