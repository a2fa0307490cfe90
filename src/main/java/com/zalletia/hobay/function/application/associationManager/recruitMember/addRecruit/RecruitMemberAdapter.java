/*
 * Turns a list of SimpleRecruitInfo into editable rows followed by one fixed add row. Each member
 * row writes its edits straight back into its bound item through a shared text watcher, so
 * getMembers returns what was typed. Clicks on row buttons and on the add row go to the listener,
 * which decides whether to call removeMember or addMember. removeMember records the ids of removed
 * items in joinedIds for publishing, unless the id is -1.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.OnItemClickListener;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class RecruitMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type values only need to differ from each other.
     */
    private static final int TYPE_MEMBER = 0x65;
    private static final int TYPE_ADD = 0x66;

    private List<SimpleRecruitInfo> members;
    private OnItemClickListener<SimpleRecruitInfo> listener;
    /**
     * Grows with each qualifying removal and is never cleared in this class.
     */
    private List<Long> joinedIds = new ArrayList<>();

    public RecruitMemberAdapter(List<SimpleRecruitInfo> members, OnItemClickListener<SimpleRecruitInfo> listener) {
        this.members = members;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_MEMBER gets the add-row layout.
        if (viewType == TYPE_MEMBER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_recruit, parent, false);
            MemberViewHolder result = new MemberViewHolder(v);
            return result;
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_recruit_add, parent, false);
            AddRowViewHolder viewHolder = new AddRowViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has no data to bind.
        if (getItemViewType(position) == TYPE_MEMBER) {
            MemberViewHolder memberHolder = (MemberViewHolder) holder;
            memberHolder.bind(members.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the add row: with 3 members the count is 4, and positions 0 to 2
        // are members. A null list still gives 1, so only the add row shows.
        return members != null ? members.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the add row; with 3 members, position 3 gets TYPE_ADD.
        return position == getItemCount() - 1 ? TYPE_ADD : TYPE_MEMBER;
    }

    public void setMembers(List<SimpleRecruitInfo> members) {
        // Keeps the caller's list itself, so later edits and removals change that list too.
        this.members = members;
        notifyDataSetChanged();
    }

    public void removeMember(SimpleRecruitInfo item, int position) {
        // An id of -1 marks a row with no id; only rows with any other id are recorded.
        if(item.id != -1) {
            joinedIds.add(item.id);
        }

        // The position must fall in the member range, since the add row's position is past the end
        // of members.
        members.remove(position);
        notifyItemRemoved(position);
    }

    public void addMember(int position) {
        // The new blank row goes at the end of the list, just above the add row, and a full
        // refresh rebinds every row.
        if (members == null) {
            members = new ArrayList<>();
        }
        members.add(new SimpleRecruitInfo());
        notifyDataSetChanged();
    }

    public List<SimpleRecruitInfo> getMembers() {
        return members;
    }

    public List<Long> getJoinedIds() {
        return joinedIds;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind and read by the text watcher and click handlers, so a recycled holder always
         * edits the item it currently shows.
         */
        private SimpleRecruitInfo member;

        public final CustomEditText nameEdit;
        public final CustomEditText introEdit;
        public final CustomEditText feeEdit;
        public final CustomEditText countEdit;
        public final Button addOrDeleteButton;
        private final Button addButton;

        public MemberViewHolder(View view) {
            super(view);

            nameEdit = view.findViewById(R.id.et_member_name);
            introEdit = view.findViewById(R.id.et_member_intro);
            feeEdit = view.findViewById(R.id.et_join_fee);
            countEdit = view.findViewById(R.id.et_add_count);
            addOrDeleteButton = view.findViewById(R.id.btn_add_or_delete);
            addButton = view.findViewById(R.id.btn_add);

            // The fee field's decimal input limit is set before the text watcher is attached.
            TextFormatUtils.limitDecimalInput(feeEdit);

            nameEdit.setTextChangeListener(textWatcher);
            introEdit.setTextChangeListener(textWatcher);
            feeEdit.setTextChangeListener(textWatcher);
            countEdit.setTextChangeListener(textWatcher);

            addOrDeleteButton.setOnClickListener(this::onRemoveClicked);
            addButton.setOnClickListener(this::onAddClicked);
        }

        private CustomEditText.TextChangeListener textWatcher = new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged2(View view, Editable editable) {
                // One watcher serves all four fields, and comparing the view tells which field
                // changed.
                if(view == nameEdit) {
                    member.name = nameEdit.getText().toString();
                }else if(view == introEdit) {
                    member.introduce = introEdit.getText().toString();
                }else if(view == feeEdit) {
                    String price = feeEdit.getText().toString();
                    // An empty or non-numeric fee stores -1, the marker validation treats as
                    // missing; "12.5" stores 12.5.
                    double priceDou = -1;
                    if(!TextUtils.isEmpty(price)) {
                        try {
                            priceDou = Double.valueOf(price);
                        } catch (Exception e) {
                            priceDou = -1;
                        }
                    }
                    member.price = priceDou;
                }else if(view == countEdit){
                    String countStr = countEdit.getText().toString();
                    // The count follows the same rule: "" or "abc" stores -1, and "20" stores 20.
                    int countInt = -1;
                    if(!TextUtils.isEmpty(countStr)) {
                        try {
                            countInt = Integer.parseInt(countStr);
                        } catch (Exception e) {
                            countInt = -1;
                        }
                    }
                    member.limits = countInt;
                }
            }

            @Override
            public void onTextChanged2(View view, CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged2(View view, CharSequence charSequence, int i, int i1, int i2) {

            }
        };

        private void onRemoveClicked(View v) {
            if (listener != null) {
                // Passes the bound item and the current layout position; the fragment tells remove
                // from add by the clicked view's id.
                listener.onItemClick(member, v, getLayoutPosition());
            }
        }

        private void onAddClicked(View v) {
            if (listener != null) {
                listener.onItemClick(member, v, getLayoutPosition());
            }
        }

        public void bind(SimpleRecruitInfo member, int position) {
            // The item is assigned before the fields are filled, so any change callback from those
            // setText calls writes into this item and not the previous one.
            this.member = member;

            nameEdit.setText(member.name);
            introEdit.setText(member.introduce);
            // A negative fee, such as the -1 marker, shows as empty; a fee of 10 shows as "10.0"
            // through string concatenation.
            if(member.price < 0) {
                feeEdit.setText("");
            }else {
                feeEdit.setText(member.price + "");
            }
            // Any negative count, including -1, shows as empty; a count of 5 shows as "5".
            if(member.limits < 0) {
                countEdit.setText("");
            }else {
                countEdit.setText(member.limits + "");
            }
        }
    }

    class AddRowViewHolder extends RecyclerView.ViewHolder {

        public AddRowViewHolder(View view) {
            super(view);

            view.findViewById(R.id.btn_add).setOnClickListener(this::onAddClicked);
        }

        private void onAddClicked(View v) {
            if (listener != null) {
                // The add row has no item, so null is passed; the fragment's add branch does not
                // read it.
                listener.onItemClick(null, v, getLayoutPosition());
            }
        }
    }
}
