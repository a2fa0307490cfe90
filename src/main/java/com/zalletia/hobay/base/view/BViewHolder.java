/*
 * The holder of the home page's section adapters; it is the shared BaseViewHolder2 under the name
 * those adapters use.
 */
package com.zalletia.hobay.base.view;

import android.view.View;

import androidx.annotation.NonNull;

public class BViewHolder extends BaseViewHolder2 {

    public BViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
