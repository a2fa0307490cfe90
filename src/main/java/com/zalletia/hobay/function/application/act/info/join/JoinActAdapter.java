/*
 * Builds the signup form as a single list: a header row with the activity's picture, title, signup
 * count and price, one editable row per participant detail, and a final button row. Edits are
 * written straight into the ParticipantDetailsBean objects of joinData.request, so the fragment
 * reads them from the same list on submit. The rows for name, phone and company also save their
 * text in SpHelper2 and prefill from it next time; the name row falls back to the user name from
 * UserPrefs. setData must be called before any row is bound.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JoinActAdapter extends RecyclerView.Adapter {
    /**
     * 17 and 18 differ from the default view type 0 that super.getItemViewType returns for content
     * rows.
     */
    private final int TYPE_TITLE = 17;
    private final int TYPE_BUTTON = TYPE_TITLE + 1;

    private final String KEY_NAME = "act_name";
    private final String KEY_PHONE = "act_phone";
    private final String KEY_COMPANY = "act_company";

    private JoinActData joinData;
    private List<JoinActRequest.ParticipantDetailsBean> participants;
    private View.OnClickListener buttonClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        final Context context = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_TITLE: {
                view = LayoutInflater.from(context).inflate(R.layout.item_join_act_title, parent, false);
                // The holders are plain anonymous subclasses, and the bind methods look up their
                // views by id each time.
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            }
            case TYPE_BUTTON: {
                view = LayoutInflater.from(context).inflate(R.layout.item_button, parent, false);
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            }
            default: {
                view = LayoutInflater.from(context).inflate(R.layout.item_join_act_content, parent, false);
                holder = new RecyclerView.ViewHolder(view) {
                };
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE: {
                bindTitle(holder, position);
                break;
            }
            case TYPE_BUTTON: {
                // The whole button row is clickable and forwards to the listener set by the
                // fragment.
                holder.itemView.setOnClickListener(buttonClickListener);
                break;
            }
            default: {
                bindContent(holder, position);
            }
        }
    }

    private void bindTitle(RecyclerView.ViewHolder holder, int position) {
        ImageView picView = (ImageView) holder.itemView.findViewById(R.id.iv_act_pic);
        TextView titleView = (TextView) holder.itemView.findViewById(R.id.tv_act_title);
        TextView priceView = (TextView) holder.itemView.findViewById(R.id.tv_price);
        TextView countView = (TextView) holder.itemView.findViewById(R.id.tv_signed_count);
        ImageLoader.loadImage(picView, joinData.imageUrl);
        titleView.setText(joinData.title);
        // Example: signedCount 12 and maxCount 50 shows "已报名 12/50"; with no cap, only the count
        // is shown.
        String signedCount = "已报名 " + joinData.signedCount;
        if (joinData.maxCount > 0) {
            signedCount += "/" + joinData.maxCount;
        }
        countView.setText(signedCount);
        // The price comes from the request. A value of zero or less shows the free-activity text
        // instead of an amount.
        if (joinData.request.price > 0) {
            TextFormatUtils.setIconAmount(joinData.request.price, priceView);
        } else {
            priceView.setText("免费活动");
        }
    }

    private void bindContent(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so content row n maps to participant n - 1.
        JoinActRequest.ParticipantDetailsBean item = participants.get(position - 1);
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.tv_title);
        EditText valueEdit = (EditText) holder.itemView.findViewById(R.id.ed_value);
        String itemName = item.name;
        nameView.setText(itemName);
        Object oldWatchers = valueEdit.getTag();
        if (oldWatchers instanceof List) {
            for (Object watcher : (List<?>) oldWatchers) {
                valueEdit.removeTextChangedListener((TextWatcher) watcher);
            }
        }
        valueEdit.setTag(new ArrayList<TextWatcher>());
        valueEdit.setText(item.value);
        // Every content row writes its trimmed text into item.value on each change, so the request
        // stays current without a separate save step.
        addWatcher(valueEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.value = s.toString().trim();
            }
        });
        // The match is on the exact field name, so any other name gets only the generic watcher
        // and no prefill.
        if (TextUtils.equals("姓名", itemName)) {
            addWatcher(valueEdit, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.value = s.toString().trim();
                    SpHelper2.getInstance().putString(KEY_NAME, item.value);
                }
            });
            // An empty cache falls back to the logged-in user's name.
            String cache = SpHelper2.getInstance().getString(KEY_NAME);
            if (TextUtils.isEmpty(cache)) {
                cache = UserPrefs.getInstance().getUserName();
            }
            // The watchers are added before setText, so the prefilled value also lands in
            // item.value and is written back to the cache.
            valueEdit.setText(cache);
        }
        if (TextUtils.equals("手机", itemName)) {
            addWatcher(valueEdit, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.value = s.toString().trim();
                    SpHelper2.getInstance().putString(KEY_PHONE, item.value);
                }
            });
            // The phone and company rows prefill only from the cache, with no fallback.
            valueEdit.setText(SpHelper2.getInstance().getString(KEY_PHONE));
        }
        if (TextUtils.equals("公司", itemName)) {
            addWatcher(valueEdit, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.value = s.toString().trim();
                    SpHelper2.getInstance().putString(KEY_COMPANY, item.value);
                }
            });
            valueEdit.setText(SpHelper2.getInstance().getString(KEY_COMPANY));
        }
    }

    @SuppressWarnings("unchecked")
    private void addWatcher(EditText edit, TextWatcher watcher) {
        edit.addTextChangedListener(watcher);
        ((List<TextWatcher>) edit.getTag()).add(watcher);
    }

    @Override
    public int getItemCount() {
        // Two rows are added for the header and the button; for example, 3 details give 5 rows,
        // with the button at position 4. A null list gives no rows at all, not even the header.
        return participants == null ? 0 : participants.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        }
        // The last position is always the button.
        if (position == getItemCount() - 1) {
            return TYPE_BUTTON;
        }
        return super.getItemViewType(position);
    }

    public void setData(JoinActData data) {
        joinData = data;
        // This keeps the request's own list, so edits made through item.value are visible on
        // joinData.request when the fragment submits.
        participants = data.request.participantDetails;
        notifyDataSetChanged();
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }
}
