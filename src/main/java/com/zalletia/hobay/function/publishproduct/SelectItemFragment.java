/*
 * Offers a single-choice list of strings and returns the chosen one to the calling activity.
 * initData reads the option list and the current choice from the arguments. An inner adapter
 * builds a plain TextView per row and marks the row equal to the current choice. Tapping any row
 * sets the activity's result and finishes it. The same "selectVolume" key carries the current
 * choice in and the picked value out.
 */
package com.zalletia.hobay.function.publishproduct;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.ArrayList;

public class SelectItemFragment extends BaseFragment {
    @BindView(R.id.rv_select_item)
    RecyclerView mRvSelectItem;
    /**
     * Options shown in list order; null gives an empty list.
     */
    private ArrayList<String> selectItems;
    /**
     * Compared with equals against each option, so only exact text equality shows the check mark.
     * null matches no row.
     */
    private String selectedVolume;

    @Override
    public int getLayoutId() {
        return R.layout.frag_select_item;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Both keys are read from the fragment arguments, which the opener must supply.
        selectItems = getArguments().getStringArrayList("publishSelectItem");
        selectedVolume = getArguments().getString("selectVolume");
        mRvSelectItem.setLayoutManager(new LinearLayoutManager(activity));
        mRvSelectItem.setAdapter(new SelectItemAdapter());
        mRvSelectItem.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(activity, R.color.bg_divider_line)));
    }

    @Override
    public void onEmptyData() {

    }

    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull SelectItemViewHolder selectItemViewHolder, int i) {
            bindItem(selectItemViewHolder, i);
        }

        @Override
        public SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createItemViewHolder(viewGroup, i);
        }

        public SelectItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            TextView textView = new TextView(viewGroup.getContext());
            // Rows are 45dp high and full width, with a 15dp right margin so the trailing check
            // mark is not flush with the edge.
            ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) DisplayUtils.dpToPx(45)));
            mp.rightMargin = (int) DisplayUtils.dpToPx(15);
            textView.setLayoutParams(mp);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.register_et_textcolror));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return new SelectItemViewHolder(textView);
        }

        public void bindItem(SelectItemViewHolder holder, int position) {
            String volume = selectItems.get(position);
            TextView textView = ((TextView) holder.itemView);
            // Every row sets or clears its drawable, because a recycled view may still carry the
            // mark from another option.
            if (volume.equals(selectedVolume))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_select, 0);
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText(volume);
            // The lambda captures this row's string, so the returned value is the shown text, not
            // a position.
            textView.setOnClickListener(v -> onItemSelected(volume, v));
        }

        private void onItemSelected(String volume, View v) {
            FragmentActivity activity = SelectItemFragment.this.getActivity();
            Intent intent = new Intent();
            intent.putExtra("selectVolume", volume);
            // Picking the already selected option still returns RESULT_OK with that value and ends
            // the screen.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        @Override
        public int getItemCount() {
            return selectItems == null ? 0 : selectItems.size();
        }
    }

    class SelectItemViewHolder extends RecyclerView.ViewHolder {


        public SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
