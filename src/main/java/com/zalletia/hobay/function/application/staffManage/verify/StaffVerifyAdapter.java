/*
 * Shows staff records in a list, each with a checkbox, and tracks which records are checked so
 * that the caller can act on them as one batch and then drop them from the list. The fragment
 * supplies the records through setItems. It reads getSelected when a button is pressed, and calls
 * removeSelected once the decision has been accepted. The holder's checkbox listener is the only
 * code that adds to or removes from the selection set.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StaffVerifyAdapter extends RecyclerView.Adapter<StaffVerifyAdapter.Holder> {
    /**
     * Null until setItems is called; getItemCount treats null as an empty list, but bindHolder and
     * removeSelected need it set.
     */
    private List<StaffManageResp> items;
    /**
     * Records currently checked; membership uses StaffManageResp equals and hashCode, and
     * removeAll in removeSelected matches list entries the same way.
     */
    private Set<StaffManageResp> selected = new HashSet<>();

    @Override
    public StaffVerifyAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull StaffVerifyAdapter.Holder holder, int position) {
        bindHolder(holder, position);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_verify, parent, false);
        return new Holder(view);
    }

    /**
     * The position indexes straight into items, so it must be below getItemCount.
     */
    public void bindHolder(Holder holder, int position) {
        StaffManageResp staff = items.get(position);
        holder.bind(staff);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<StaffManageResp> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Set<StaffManageResp> getSelected() {
        return this.selected;
    }

    /**
     * Changes the list passed to setItems in place, so that list must be modifiable; clearing the
     * set afterwards stops it holding records no longer shown.
     */
    public void removeSelected() {
        items.removeAll(selected);
        selected.clear();
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StaffManageResp item) {
            StaffManageResp.UserBean user = item.user;
            ImageLoader.load(mIvPic, user.headPortrait);
            mTvName.setText(user.nickname);
            mTvPhone.setText(user.phone);
            // Each bind replaces the listener, so a toggle on a reused row records the record now
            // at that position, not the one bound before.
            mCbSelect.setOnCheckedChangeListener((btn, checked) -> onCheckedChanged(item, btn, checked));
            mCbSelect.setChecked(selected.contains(item));
        }

        private void onCheckedChanged(StaffManageResp item, CompoundButton button, boolean checked) {
            if (checked) selected.add(item);
            else selected.remove(item);
        }
    }
}
