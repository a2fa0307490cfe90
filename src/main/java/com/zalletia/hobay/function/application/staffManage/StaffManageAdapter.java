/*
 * Backs the staff ListView with a mixed list in which String items are letter section headers and
 * StaffManageResp items are staff rows. getItemViewType tells the two apart by runtime type, and
 * getView builds or reuses a view for each type, storing the holder in the view's tag. Headers are
 * plain TextViews built in code. Staff rows inflate item_staff_manage and include a dial button.
 * setData stores the caller's list reference as it is and refreshes the view.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class StaffManageAdapter extends BaseAdapter {
    /**
     * A raw List of Strings and StaffManageResp objects. It is null until setData is called, and
     * getCount treats that as empty.
     */
    private List staffList;

    private static final int TYPE_LETTER = 0;
    private static final int TYPE_STAFF = 1;

    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE_ constants. ListView then hands getView only a convertView of
        // the same type, which the holder casts below rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a String is treated as a staff row and is later cast to
        // StaffManageResp.
        Object item = staffList.get(position);
        if (item instanceof String) {
            return TYPE_LETTER;
        } else {
            return TYPE_STAFF;
        }
    }

    @Override
    public int getCount() {
        return staffList == null ? 0 : staffList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_LETTER) {
            LetterViewHolder viewHolder;
            if (convertView == null) {
                Context context = parent.getContext();
                TextView letterView = new TextView(context);
                int colorString = ContextCompat.getColor(parent.getContext(), R.color.register_et_textcolror);
                letterView.setTextColor(colorString);
                letterView.setTextSize(14);
                letterView.setGravity(Gravity.CENTER_VERTICAL);
                // Width -1 is MATCH_PARENT. The 30 dp height and 16 dp padding are rounded to
                // pixels by adding 0.5 before truncating: at density 2.75, 30 dp is 82.5, plus 0.5
                // gives 83 px.
                AbsListView.LayoutParams llp = new AbsListView.LayoutParams(-1, (int) (DisplayUtils.dpToPx(30) + 0.5));
                letterView.setLayoutParams(llp);
                int paddingLeft = (int) (DisplayUtils.dpToPx(16) + 0.5);
                letterView.setPadding(paddingLeft, 0, 0, 0);
                viewHolder = new LetterViewHolder(letterView);

            } else {
                viewHolder = (LetterViewHolder) convertView.getTag();
            }
            // Only the first character of the header string is shown.
            viewHolder.bind((String) staffList.get(position));
            return viewHolder.itemView;
        } else {
            StaffViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_manage, parent, false);
                viewHolder = new StaffViewHolder(convertView);
            } else {
                viewHolder = (StaffViewHolder) convertView.getTag();
            }
            if (staffList != null) {
                viewHolder.bind((StaffManageResp) staffList.get(position));
            }
            return viewHolder.itemView;
        }
    }

    public void setData(List list) {
        staffList = list;
        notifyDataSetChanged();
    }

    public List getData() {
        return staffList;
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.iv_phone)
        ImageView mIvPhone;

        /**
         * The holder is stored as the view's tag before the fields are bound; getView later reads
         * it back from convertView.
         */
        public StaffViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StaffManageResp staffManageResp) {
            // Status values other than -1 and 1 leave tv_state unchanged.
            StaffManageResp.UserBean user = staffManageResp.user;
            // -1: 离职, 1: 在职
            switch (staffManageResp.status) {
                case -1:
                    mTvState.setText("(离职)");
                    break;
                case 1:
                    mTvState.setText("(在职)");
                    break;
            }
            mTvName.setText(user.nickname);
            ImageLoader.load(mIvPic, user.headPortrait);
            String phone = user.phone;
            mTvPhone.setText(phone);
            // The listener captures this row's phone, so rebinding a reused row replaces it with
            // the new number.
            mIvPhone.setOnClickListener((v) -> {
                //拨打电话
                dial(phone, v);
            });
        }

        private void dial(String phone, View v) {
            // ACTION_DIAL only opens the dialer with the number filled in; the call itself is left
            // to the user.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            mIvPhone.getContext().startActivity(intent);
        }
    }

    class LetterViewHolder extends RecyclerView.ViewHolder {

        public LetterViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }

        public void bind(String letter) {
            TextView textView = (TextView) itemView;
            // An empty header string would make substring(0, 1) throw
            // StringIndexOutOfBoundsException.
            textView.setText(letter.substring(0, 1));
        }
    }
}
