/*
 * Fills one floor row of the barter communication list: avatar, name, floor number with date,
 * optional said text, a join or publish label, the delete button and a nested three-column
 * category grid. The first row is treated specially: its name uses a formatted template, and it
 * gets no top line and no visible delete button. Category taps go through dispatchCategoryClick to
 * an optional CategoryClickListener, together with the floor bean.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binding;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCategoryAdapter;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CommunicationBinder {

    public static void bindCommunication(VH helper, MultiItemEntity item,
                                         Context context, boolean canDelete, boolean fixTitle,
                                         CategoryClickListener categoryClickListener) {
        helper.addOnClickListener(R.id.cv_head);
        RspBarterCommunication bean = (RspBarterCommunication) item;
        int adapterPosition = helper.getLayoutPosition();
        ImageView ivHead = helper.getView(R.id.cv_head);
        ImageLoader.load(ivHead, bean.headPortrait);

        //如果是楼主 or 强制设定标题
        if (adapterPosition == 0 || fixTitle) {
            // The name_with_head template is parsed as HTML, so any markup in it styles the name.
            CharSequence charSequence = Html.fromHtml(context.getString(R.string.name_with_head, bean.name));
            helper.setText(R.id.tv_name, charSequence);
        } else {
            helper.setText(R.id.tv_name, bean.name);
        }

        //绑定楼层和日期
        String timeStr = DateUtils.formatDate(bean.getJoinData(), "yyyy-MM-dd");
        // A null or empty formatted date is passed as an empty string, so only the floor number
        // shows.
        helper.setText(R.id.tv_floor_time_2, context.getString(R.string.floor_and_time, bean.floorNum, TextUtils.isEmpty(timeStr) ? "" : timeStr));

        //绑定说的标题
        boolean hasSay = !TextUtils.isEmpty(bean.say);
        if (hasSay) {
            helper.setGone(R.id.tv_say_what, true);
            helper.setText(R.id.tv_say_what, "说 : " + bean.say);
        } else {
            helper.setGone(R.id.tv_say_what, false);
        }

        String bindType = "";
        // Values 0, 1 and 2 pick fixed labels. Value 3 and any other value fall back to the bean's
        // statusStr.
        switch (bean.joinOrPublish) {
            case 0:
                bindType = context.getString(R.string.open_barter);
                break;
            case 1:
                bindType = context.getString(R.string.join_barter);
                break;
            case 2:
                bindType = context.getString(R.string.barter_publist);
                break;
            case 3:
            default:
                bindType = bean.statusStr;
        }
        helper.setText(R.id.tv_join_barter, bindType);

        //绑定删除按钮
        if (canDelete) {
            helper.addOnClickListener(R.id.tv_delete);
        }
        launchVisibility(helper, canDelete && adapterPosition != 0);

        //第一项不显示Top Line .其余全部显示
        if (adapterPosition == 0) {
            helper.setGone(R.id.v_top_line, false);
        } else {
            helper.setGone(R.id.v_top_line, true);
        }
        List<RspBarterCommunication.CategoryBean> categoryList = bean.getCategory();
        RecyclerView rvCategoryBar = helper.getView(R.id.rv_category);
        RecyclerView.Adapter categoryAdapter = rvCategoryBar.getAdapter();
        // The grid adapter is created once per row view and reused on rebind through setNewData.
        // The item click listener set after this branch is replaced on every bind, so a recycled
        // view reports the current floor bean.
        if (categoryAdapter == null) {
            BarterCategoryAdapter adapter = new BarterCategoryAdapter(categoryList);
            rvCategoryBar.setAdapter(adapter);
            rvCategoryBar.setNestedScrollingEnabled(false);
            // Vertical scrolling is refused so that the grid lays out all of its items inside the
            // outer list.
            rvCategoryBar.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    //不能滚动
                    return false;
                }
            });
        } else {
            ((BarterCategoryAdapter) categoryAdapter).setNewData(categoryList);
        }
        ((BarterCategoryAdapter) rvCategoryBar.getAdapter()).setOnItemClickListener((adapter, view, position) ->
                dispatchCategoryClick(categoryClickListener, bean, adapter, view, position));

    }

    /**
     * Looks up the tapped category from the grid adapter. If the listener is null, the tap is
     * dropped.
     */
    private static void dispatchCategoryClick(CategoryClickListener listener, RspBarterCommunication parentBean, BaseQuickAdapter adapter,
                                              View view, int position) {
        //获取点击的Category
        RspBarterCommunication.CategoryBean categoryBean = ((BarterCategoryAdapter) adapter).getItem(position);
        if (listener != null) {
            listener.onCategoryClick(parentBean, categoryBean);
        }
    }

    private static void launchVisibility(VH helper, boolean isVisible) {
        helper.setVisible(R.id.tv_delete, isVisible);
    }

}
