/*
 * A TagAdapter whose tag view may be given either by getView or by createView (a plain text tag
 * when neither is overridden), and whose deselection hook is also reachable as onUnselected.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagAdapter2<T> extends TagAdapter<T> {

    public TagAdapter2(List<T> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        return createView(parent, position, t);
    }

    public View createView(FlowLayout parent, int position, T data) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(data == null ? "" : data.toString());
        return textView;
    }

    @Override
    public void unSelected(int position, View view) {
        onUnselected(position, view);
    }

    public void onUnselected(int position, View view) {
    }
}
