/*
 * A BaseViewHolder2 that fills itself from one data item: the adapter calls populateView with the
 * item and its position.
 */
package com.zalletia.hobay.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalletia.hobay.base.view.BaseViewHolder2;

public abstract class BindViewHolder<T> extends BaseViewHolder2 {

    public BindViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void populateView(T data, int position);
}
