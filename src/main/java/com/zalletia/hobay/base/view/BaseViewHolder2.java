/*
 * A RecyclerView holder for hand-written adapters: finds child views by id (cached per id) and
 * offers the few setters those adapters share, each returning the holder so calls can be chained.
 */
package com.zalletia.hobay.base.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

    /** The child view with this id (or the item view itself); null when the item has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.getId() == id ? itemView : itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public BaseViewHolder2 setText(int id, CharSequence text) {
        TextView view = findView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BaseViewHolder2 setText3(int id, CharSequence text) {
        return setText(id, text);
    }

    /**
     * Removes the views from the layout (GONE) when true, shows them (VISIBLE) when false: the home
     * adapters pass true to hide, e.g. DelegationAdapter for a delegation without a match degree.
     */
    public BaseViewHolder2 setVisible(boolean gone, int... ids) {
        for (int id : ids) {
            View view = findView(id);
            if (view != null) {
                view.setVisibility(gone ? View.GONE : View.VISIBLE);
            }
        }
        return this;
    }

    /** Removes the views from the layout (GONE) or shows them again. */
    public BaseViewHolder2 setGone(boolean gone, int... ids) {
        return setVisible(gone, ids);
    }

    /** One listener for all the given views. */
    public BaseViewHolder2 setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = findView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public BaseViewHolder2 setOnClickListener2(View.OnClickListener listener, int... ids) {
        return setOnClickListener(listener, ids);
    }
}
