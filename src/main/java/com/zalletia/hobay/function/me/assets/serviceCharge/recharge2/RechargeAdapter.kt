/*
 * A RecyclerView adapter that lists preset recharge amounts and adds one last row where the user
 * types a custom amount. Only one position is selected at a time, held in selectPosition. Clicking
 * any row moves the selection, redraws every row and reports that row's amount through
 * RechargeCallBack. The custom row keeps its typed value in money, reports edits while it is
 * selected, and confirms the amount when its field loses focus or the keyboard's done action
 * fires. setData resets the selection to the first row, setInputBean supplies an amount whose
 * bonus is echoed on the custom row, and getMoney reads the current choice.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone

class RechargeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of the custom-input row; preset rows use the adapter's default type of 0, so the
     * two never clash.
     */
    private val selectType = 1
    private var data: List<RechargeResp2.ChargeAndGiveResultBean>? = null

    /**
     * Index of the selected row, from 0 to itemCount - 1, where the last index is the custom row;
     * with null or empty data the default 0 is the custom row itself.
     */
    private var selectPosition: Int = 0
    private var callBack: RechargeCallBack? = null

    /**
     * 自定义选择的金额
     */
    private var money: Double = 0.toDouble()
    /**
     * Amount and bonus compared against money to decide whether the custom row shows a bonus and
     * whether a confirmation is needed.
     */
    private var inputBean: RechargeBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resLayout = if (viewType == selectType) {
            R.layout.item_recharge_select
        } else {
            R.layout.item_recharge
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resLayout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == selectType) {
            bindSelectItem(position, holder)
        } else {
            bindNormalItem(position, holder)
        }
    }

    /**
     * 绑定选择金额的item
     */
    private fun bindSelectItem(position: Int, holder: RecyclerView.ViewHolder) {
        //监听输入框，获取自定义金额
        val etMoney: EditText = holder.itemView.findViewById(R.id.et_money)
        val tvGift: TextView = holder.itemView.findViewById(R.id.tv_gift)
        // Rebinding after notifyDataSetChanged writes the typed amount back; zero means no usable
        // amount was entered, so the field text is left as it is.
        if (money != 0.toDouble()) {
            etMoney.setText(TextFormatUtils.formatAmount(money))
        }
        tvGift.text = ""
        //回显
        if ((inputBean?.payAmount ?: -1.0) == money) {
            tvGift.text = "送" + TextFormatUtils.formatAmount(inputBean!!.give)
            setGone(inputBean!!.give == 0.toDouble(), tvGift)
        }

        (etMoney.getTag(R.id.et_money) as? SimpleTextWatcher)?.let { etMoney.removeTextChangedListener(it) }
        val watcher = object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val sm: String = s.toString().trim()
                if (TextUtils.isEmpty(sm)) {
                    money = 0.toDouble()
                    return
                }
                try {
                    money = sm.toDouble()
                    // Edits are reported live only while the custom row is selected; with 3
                    // presets, itemCount is 4 and the custom row is position 3.
                    if (selectPosition == itemCount - 1) {
                        callBack?.onAmountChanged(money)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast("请输入正确的金额")
                    etMoney.setText("")
                }
            }
        }
        etMoney.addTextChangedListener(watcher)
        etMoney.setTag(R.id.et_money, watcher)
        etMoney.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                //失去焦点
                notifyCallBack()
            }
        }
        etMoney.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //键盘回车
                notifyCallBack()
            }
            // Returning false lets the editor still run its own handling of the done action.
            false
        }

        // Selecting the custom row reports the current money, which is 0 if nothing valid was
        // typed.
        holder.itemView.setOnClickListener {
            if (position == selectPosition) return@setOnClickListener
            selectPosition = position
            notifyDataSetChanged()
            callBack?.onAmountChanged(money)
        }

        if (position == selectPosition) {//选中状态
            holder.itemView.setBackgroundResource(R.drawable.shape_red_corner)
            etMoney.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            tvGift.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        } else {
            tvGift.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
            etMoney.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
            holder.itemView.setBackgroundResource(R.drawable.shape_color_dddddd)
        }
    }

    /**
     * Confirms only a positive amount that differs from the inputBean amount. For example, typing
     * 100 when inputBean.payAmount is 100.0 makes no call.
     */
    private fun notifyCallBack() {
        if (money > 0 && (inputBean == null || money != inputBean!!.payAmount)) {
            callBack?.onAmountConfirmed(money)
        }
    }

    private fun bindNormalItem(position: Int, holder: RecyclerView.ViewHolder) {
        // position indexes data directly, because the custom row is always the last position and
        // never reaches this method.
        val chargeBean: RechargeResp2.ChargeAndGiveResultBean = data!![position]
        val tvMoney: TextView = holder.itemView.findViewById(R.id.tv_money)
        val tvGift: TextView = holder.itemView.findViewById(R.id.tv_gift)

        tvMoney.text = TextFormatUtils.formatYuanFixed(chargeBean.payAmount)
        tvGift.text = "送" + TextFormatUtils.formatAmount(chargeBean.give)
        setGone(chargeBean.give == 0.toDouble(), tvGift)

        if (position == selectPosition) {//选中状态
            holder.itemView.setBackgroundResource(R.drawable.shape_red_corner)
            tvMoney.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            tvGift.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        } else {
            tvMoney.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
            tvGift.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray))
            holder.itemView.setBackgroundResource(R.drawable.shape_color_dddddd)
        }

        holder.itemView.setOnClickListener {
            if (position == selectPosition) return@setOnClickListener
            selectPosition = position
            notifyDataSetChanged()
            callBack?.onAmountChanged(chargeBean.payAmount)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the custom row, so null data still shows a single row.
        return (data?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {//自定义item
            selectType
        } else {
            super.getItemViewType(position)
        }
    }

    fun setCallBack(click: RechargeCallBack) {
        this.callBack = click
    }

    fun setData(data: List<RechargeResp2.ChargeAndGiveResultBean>?) {
        this.data = data
        // A new list drops the old selection, and the first row becomes selected.
        selectPosition = 0
        notifyDataSetChanged()
    }

    fun setInputBean(bean: RechargeBean?) {
        inputBean = bean
        notifyDataSetChanged()
    }

    /**
     * Returns money when the custom row is selected, otherwise the payAmount of the selected
     * preset; for presets 50 and 100 with selectPosition 1, the result is 100.
     */
    fun getMoney(): Double {
        return if (selectPosition == itemCount - 1) {
            money
        } else {
            data!![selectPosition].payAmount
        }
    }
}
