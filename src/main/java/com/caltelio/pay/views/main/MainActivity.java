/*
 * Hosts the three tab fragments in one container, keeping all of them added and exactly one
 * visible. onCreate, tab clicks and MainFragment's unread area all switch tabs through showTab,
 * which also marks the matching bottom label as selected. Back closes every registered activity
 * through AppManager.
 */
package com.caltelio.pay.views.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.framework.util.AppManager;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.main.fragment.MainFragment;
import com.caltelio.pay.views.main.fragment.MessageFragment;
import com.caltelio.pay.views.main.fragment.MineFragment;

/**
 * 功 能：首页，底部三个标签（首页、消息、我的）
 * The three fragments are added once and switched by show/hide, so each keeps its view and
 * MessageFragment registers on EventBus only once.
 */
public class MainActivity extends BaseActivity {

    /**
     * These indexes are used for the fragments array, the label array in showTab and the "tab" +
     * index fragment tags.
     */
    public static final int TAB_MAIN = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_MINE = 2;

    @BindView(R.id.tab_main)
    TextView tabMain;
    @BindView(R.id.tab_message)
    TextView tabMessage;
    @BindView(R.id.tab_mine)
    TextView tabMine;

    /**
     * The slots follow the TAB_ constants: home, messages, mine.
     */
    private Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a recreation the fragment manager has restored the fragments; they are found by tag
        // instead of being added a second time.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                // Index 0 becomes MainFragment, 1 MessageFragment and 2 MineFragment.
                fragments[i] = i == TAB_MAIN ? new MainFragment() : i == TAB_MESSAGE ? new MessageFragment() : new MineFragment();
                ft.add(R.id.main_container, fragments[i], "tab" + i);
            }
        }
        // showTab's transaction commits after this one and runs after it, so its show and hide
        // calls act on fragments that are already added.
        ft.commit();
        // The home tab is shown on every create, including after recreation.
        showTab(TAB_MAIN);
    }

    @OnClick({R.id.tab_main, R.id.tab_message, R.id.tab_mine})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tab_main:
                showTab(TAB_MAIN);
                break;
            case R.id.tab_message:
                showTab(TAB_MESSAGE);
                break;
            case R.id.tab_mine:
                showTab(TAB_MINE);
                break;
        }
    }

    /**
     * 切换标签：显示第 index 个页面，隐藏另外两个，并选中对应的底部文字
     */
    public void showTab(int index) {
        // The labels are in the same order as fragments, so the same index selects both.
        TextView[] tabs = {tabMain, tabMessage, tabMine};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            // Only the label of the shown tab stays selected.
            tabs[i].setSelected(i == index);
        }
        ft.commit();
    }

    // 返回键退出应用，与登录页相同（短信登录、注册后登录页还在下面）
    @Override
    public void onBackPressed() {
        // finishAll closes every registered activity, including a login page left underneath, so
        // back leaves the app instead of returning there.
        AppManager.getInstance().finishAll();
    }
}
