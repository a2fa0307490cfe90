/*
 * A RecyclerView holder that binds its ButterKnife fields from the item view when created and is
 * filled by bind with the row's data and position.
 */
package com.zalletia.hobay.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T data, int position);
}
