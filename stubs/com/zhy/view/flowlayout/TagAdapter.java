// Stand-in for flowlayout (com.zhy.view.flowlayout): supplies one tag view per item of a list to a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * This stub has no notifyDataChanged or preset selection, unlike the library's adapter.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    /** A null list shows no tags. */
    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, tagDatas.get(position));
    }
}
