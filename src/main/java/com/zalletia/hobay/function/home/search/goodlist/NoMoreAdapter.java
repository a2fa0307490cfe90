/*
 * A one-row vlayout section that shows the item_good_list_no_more footer under the other
 * DelegateAdapter sections of a list. It always reports exactly one item, lays it out with a
 * linear helper and binds nothing to it, so the row's look comes entirely from the layout file.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

public class NoMoreAdapter extends DelegateAdapter.Adapter {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNoMoreViewHolder((NoMoreViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return createNoMoreViewHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public NoMoreViewHolder createNoMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the application instance as context and attachToRoot set to false. The
        // parent only supplies layout params, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_good_list_no_more, parent, false);
        return new NoMoreViewHolder(view);
    }

    public void bindNoMoreViewHolder(NoMoreViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the footer shows whenever this adapter is in the list; hiding it means
        // removing the adapter.
        return 1;
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
