/*
 * Lists the user's pay accounts from a MyWallet response in a RecyclerView and tracks one selected
 * row. setWallet rebuilds the list. onBindViewHolder greys out accounts whose available amount is
 * below the fixed payAmount. A tap on an affordable row notifies the listener and moves the check
 * mark. selectedPosition is shared between the adapter and its holders, and -1 means no row is
 * selected.
 */
package com.zalletia.hobay.function.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPayAccountAdapter extends RecyclerView.Adapter<SelectPayAccountAdapter.Holder> {

    private List<MyWallet.MyKinshipBean> accounts;
    private OnAccountSelectedListener listener;
    private int selectedPosition = -1;
    private double payAmount;

    public SelectPayAccountAdapter(double payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_pay_account, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bindAccount(accounts.get(position));
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    /**
     * Rebuilds the list in a fixed order: myWallet, myWages, myCoupon, then every myKinship entry,
     * skipping any that are null. The three fixed accounts get their payMethod tag written onto
     * the response objects themselves, so the caller's MyWallet is changed too. selectedPosition
     * is left as it was.
     */
    public void setWallet(MyWallet myWallet) {
        if (accounts == null) {
            accounts = new ArrayList<>();
        } else {
            accounts.clear();
        }
        if (myWallet.myWallet != null) {
            myWallet.myWallet.payMethod = 257;
            accounts.add(myWallet.myWallet);
        }
        if (myWallet.myWages != null) {
            myWallet.myWages.payMethod = 260;
            accounts.add(myWallet.myWages);
        }
        if (myWallet.myCoupon != null) {
            myWallet.myCoupon.payMethod = 258;
            accounts.add(myWallet.myCoupon);
        }
        List<MyWallet.MyKinshipBean> kinshipBeans = myWallet.myKinship;
        if (kinshipBeans != null && kinshipBeans.size() > 0) {
            accounts.addAll(kinshipBeans);
        }
        notifyDataSetChanged();
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void selectAccount(MyWallet.MyKinshipBean myKinshipBean) {
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                // Compares by reference, not equals, so only an instance taken from the wallet
                // last passed to setWallet will match; anything else leaves the selection
                // unchanged.
                if (accounts.get(i) == myKinshipBean) {
                    setSelectedPosition(i);
                    return;
                }
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            if (listener != null) {
                int position = getLayoutPosition();
                MyWallet.MyKinshipBean selectAccount = accounts.get(position);
                // An account can be selected only if it holds at least payAmount. For example,
                // with payAmount 100 a row with 80 available ignores the tap, while a row with 100
                // or more accepts it.
                if (payAmount <= selectAccount.available) {
                    // The listener runs before selectedPosition changes, so getSelectedPosition
                    // called from inside it still returns the previous row; both the old and new
                    // rows are then refreshed so the check mark moves.
                    listener.onClick(selectAccount, position);
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                }
            }
        }

        public void bindAccount(MyWallet.MyKinshipBean account) {
            if (account == null) {
                return;
            }
            String name = account.payWayName;
            // When an appellation is present, it is appended in parentheses after payWayName.
            if (!TextUtils.isEmpty(account.userAppellation)) {
                name = name + "(" + account.userAppellation + ")";
            }
            mTvName.setText(name);
            double available = account.available;
            // Uses the same payAmount-versus-available test as onItemClick, so a greyed row is
            // exactly one that cannot be selected.
            if (payAmount > available) {
                mTvName.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray));
            } else {
                mTvName.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror));
            }
            mTvPrice.setText(App.getInstance().getString(R.string.available,
                    TextFormatUtils.formatAmount(account.getAvailable())));
            mIvCheck.setVisibility(selectedPosition == getLayoutPosition() ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnAccountSelectedListener {

        void onClick(MyWallet.MyKinshipBean myKinshipBean, int position);
    }
}
