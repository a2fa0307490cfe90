/*
 * Backs a ListView of staff grouped under header rows, using one flat list in which String entries
 * are group keys and StaffWageInfo entries are staff. getItemViewType tells the two apart by
 * runtime type, and getView builds or reuses a matching holder, which stays reachable through the
 * row view's tag. A viewMode of 1 shows each person's quota and ratio, and any other value shows a
 * send date and a sent amount. toggleSelectAll writes the isChecked flags on the staff objects and
 * redraws, so the checkboxes always mirror those flags.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.staffList;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class StaffListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STAFF = 1;
    /**
     * Fixed for the adapter's life; holders read it both when positioning their views and when
     * binding.
     */
    private int viewMode;
    /**
     * Raw list mixing String headers and StaffWageInfo rows; any other type is treated as a staff
     * row and fails its cast in getView.
     */
    private List items;
    /**
     * Records whether the last toggle checked every staff row; toggleSelectAll only flips it, and
     * nothing in this class derives it from the rows.
     */
    public boolean selectAll = false;

    public StaffListAdapter(List items, int viewMode) {
        this.items = items;
        this.viewMode = viewMode;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so ListView never calls getItem or getView on it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            HeaderHolder holder;
            // Because getViewTypeCount returns 2, ListView only hands back a convertView built for
            // the same type, which makes the tag cast below valid.
            if (convertView == null) {
                Context context = parent.getContext();
                TextView titleHeader = new TextView(context);
                titleHeader.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.register_et_textcolror));
                titleHeader.setTextSize(14);
                titleHeader.setGravity(Gravity.CENTER_VERTICAL);
                // Adding 0.5 before the int cast rounds to nearest: at a density of 2.625, 30 dp
                // is 78.75 px, plus 0.5 gives 79.25, truncated to 79.
                titleHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.dpToPx(30.0F) + 0.5)));
                titleHeader.setPadding((int) (DisplayUtils.dpToPx(16.0F) + 0.5), 0, 0, 0);
                holder = new HeaderHolder(titleHeader);
            } else {
                holder = (HeaderHolder)convertView.getTag();
            }

            // Header positions hold Strings by the getItemViewType rule, so this cast matches.
            holder.bind((String)items.get(position));
            return holder.itemView;
        } else {
            StaffHolder holder;
            if (convertView == null) {
                Context context = parent.getContext();
                LayoutInflater mInflater = LayoutInflater.from(context);
                View childView = mInflater.inflate(R.layout.item_rv_staff_list, parent, false);
                holder = new StaffHolder(childView);
            } else {
                holder = (StaffHolder)convertView.getTag();
            }

            holder.bind((RspStaffListInfo.StaffWageInfo)items.get(position));
            return holder.itemView;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The rule getView relies on: any String is a header, everything else is a staff row.
        Object item = items.get(position);
        return item instanceof String ? TYPE_HEADER : TYPE_STAFF;
    }

    /**
     * Keeps the passed reference without copying, so later edits to that list show up on the next
     * redraw.
     */
    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Sets every staff row's isChecked to the opposite of selectAll, then flips selectAll; with
     * selectAll false, all rows become checked and selectAll turns true. Header strings are
     * skipped.
     */
    public void toggleSelectAll() {
        if (selectAll) {
            if (items != null) {
                for (Object one : items) {
                    if (one instanceof RspStaffListInfo.StaffWageInfo) {
                        if (((RspStaffListInfo.StaffWageInfo)one).isChecked) {
                            ((RspStaffListInfo.StaffWageInfo)one).isChecked = false;
                        }
                    }
                }
            }
        } else {
            if (items != null) {
                for (Object one : items) {
                    if (one instanceof RspStaffListInfo.StaffWageInfo) {
                        if (!((RspStaffListInfo.StaffWageInfo)one).isChecked) {
                            ((RspStaffListInfo.StaffWageInfo)one).isChecked = true;
                        }
                    }
                }
            }
        }

        selectAll = !selectAll;
        // Visible rows must rebind so their checkboxes pick up the new flags.
        notifyDataSetChanged();
    }


    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
            // The holder is stored on its view so a recycled convertView leads back to it.
            itemView.setTag(this);
        }

        public void bind(String title) {
            TextView text = (TextView)itemView;
            // Only the first character of the group key is shown; an empty key makes substring
            // throw.
            text.setText(title.substring(0, 1));
        }
    }

    class StaffHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView phoneView;
        private final CheckBox checkBox;
        private final ImageView avatarView;
        private final TextView dataView;
        private final TextView scaleView;

        /**
         * Views are looked up once per row view, and the constraint change depends only on
         * viewMode, so it is also done once here rather than on each bind.
         */
        public StaffHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            nameView = itemView.findViewById(R.id.tv_staff_name);
            phoneView = itemView.findViewById(R.id.tv_phone_num);
            checkBox = itemView.findViewById(R.id.cb_staff);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            dataView = itemView.findViewById(R.id.tv_staff_data);
            scaleView = itemView.findViewById(R.id.tv_scale_or_quota);
            // Mode 1 pins the data and scale texts' left edge to guideline3; other modes pin their
            // right edge to guideline4. Setting the params back makes the layout apply the change.
            if (viewMode == 1) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)dataView.getLayoutParams();
                params.leftToLeft = R.id.guideline3;
                dataView.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams)scaleView.getLayoutParams();
                params.leftToLeft = R.id.guideline3;
                scaleView.setLayoutParams(params);
            } else {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)dataView.getLayoutParams();
                params.rightToRight = R.id.guideline4;
                dataView.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams)scaleView.getLayoutParams();
                params.rightToRight = R.id.guideline4;
                scaleView.setLayoutParams(params);
            }
        }

        /**
         * Every view is set on each call, because a recycled holder still carries the previous
         * person's values.
         */
        public void bind(RspStaffListInfo.StaffWageInfo staff) {
            nameView.setText(staff.nickname);
            phoneView.setText(staff.phone);
            checkBox.setChecked(staff.isChecked);
            ImageLoader.load(avatarView, staff.headPortrait);
            if (viewMode == 1) {
                String quotaText = App.getInstance().getString(R.string.salary_adapter_quota);
                // The label's length marks where the amount begins in the combined string handed
                // to applyTextStyle.
                String quota = quotaText + TextFormatUtils.formatAmount(Double.valueOf(staff.shareLimit));
                dataView.setText(SpannableUtils.applyTextStyle(quota, quotaText.length(), -1));

                String scaleText = App.getInstance().getString(R.string.salary_adapter_scale);
                // Reads as the label, then "100:", then staff.ratio passed with 100.0 through
                // multiplyFormatted.
                String scale = scaleText + "100" + ":" + TextFormatUtils.multiplyFormatted(staff.ratio, 100.0);
                scaleView.setText(SpannableUtils.applyTextStyle(scale, scaleText.length(), -1));
            } else {
                // A non-positive sendTime is treated as no date and clears the view instead of
                // formatting it.
                if (staff.sendTime <= 0) {
                    dataView.setText("");
                } else {
                    dataView.setText(DateUtils.formatTime(staff.sendTime, "yyyy-MM-dd"));
                }

                double send = staff.wealCbp;
                String sendText = App.getInstance().getString(R.string.salary_adapter_send);
                // A zero amount hides the view; the else branch must set VISIBLE again because a
                // recycled row may still be hidden.
                if (send == 0) {
                    scaleView.setVisibility(View.GONE);
                } else {
                    scaleView.setVisibility(View.VISIBLE);
                    String sendAmount = TextFormatUtils.formatAmount(Double.valueOf(send));
                    scaleView.setText(SpannableUtils.applyTextStyle(sendText + sendAmount, sendText.length(), -1));
                }
            }
        }
    }

}
