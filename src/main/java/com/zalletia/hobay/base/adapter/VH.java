/*
 * The holder type of the app's quick adapters (RVAdapter, RVMultiItemAdapter): the library's
 * BaseViewHolder, open for holders that add fields of their own.
 */
package com.zalletia.hobay.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class VH extends BaseViewHolder {

    public VH(View view) {
        super(view);
    }
}
