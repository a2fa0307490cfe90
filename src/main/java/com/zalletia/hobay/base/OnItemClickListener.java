/*
 * Callback for a tap on one item of a list, pager or picker: the item's data, the view that was
 * tapped and the item's position.
 */
package com.zalletia.hobay.base;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(T item, View view, int position);
}
