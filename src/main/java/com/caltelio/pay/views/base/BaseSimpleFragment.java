/*
 * Base fragment that inflates getLayoutId(), binds the ButterKnife fields, and then calls
 * initView, initData and setListener in that order, so all three hooks can use the bound views.
 * mActivity is the host, cast to BaseActivity when the fragment attaches.
 */
package com.caltelio.pay.views.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 功 能：Fragment 基类：加载布局、绑定控件，然后 initView、initData、setListener
 */
public abstract class BaseSimpleFragment extends Fragment {

    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity throws ClassCastException here.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView, or the annotated view fields would still be null
        // inside the hooks.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        setListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void setListener();
}
