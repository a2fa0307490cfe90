/*
 * Keeps the goods the user has picked and marks matching items in incoming search pages as
 * checked, so a reloaded page shows earlier picks. Subclasses build their search streams and pass
 * searchCallback into them before calling request. The view adds and removes picks through
 * addSelected and removeSelected. Matching uses equals on RspBarterSelectGoods.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 选择货物的支持类
 */
public abstract class SelectGoodsPresenter extends BasePresenter<SelectProductContract.SelectGoodsView> implements SelectProductContract.SelectGoodsPresenterContract {

    /**
     * setSelectedGoods stores the caller's list itself and getSelectedGoods returns this same
     * object, so the caller and the presenter share one list.
     */
    protected ArrayList<RspBarterSelectGoods> selectedGoods = new ArrayList<>();

    /**
     * Bound to this instance, so it always reads the current selectedGoods, even after
     * setSelectedGoods replaces the list.
     */
    protected Consumer<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> searchCallback = SelectGoodsPresenter.this::markCheckedGoods;

    @Override
    public void addSelected(RspBarterSelectGoods goods) {
        selectedGoods.add(goods);
    }

    @Override
    public void removeSelected(RspBarterSelectGoods goods) {
        // Removes only the first element equal to goods and does nothing if there is none.
        selectedGoods.remove(goods);
    }

    @Override
    public void setSelectedGoods(ArrayList<RspBarterSelectGoods> goods) {
        // A null list is swapped for an empty one so markCheckedGoods never loops over null.
        this.selectedGoods = goods == null ? new ArrayList<>() : goods;
    }

    @Override
    public ArrayList<RspBarterSelectGoods> getSelectedGoods() {
        return selectedGoods;
    }

    private void markCheckedGoods(BaseBean<RspSearchInfo<RspBarterSelectGoods>> bean) throws Exception {
        // Only a response whose state is exactly "success" is marked; any other response is left
        // untouched.
        if (bean == null || bean.state == null || !bean.state.equals("success")) {
            return;
        }

        // results wins when both are set; data is the fallback.
        RspSearchInfo<RspBarterSelectGoods> info = bean.results == null ? bean.data : bean.results;

        if (info == null || info.result == null) {
            return;
        }

        List<RspBarterSelectGoods> list = info.result;

        // Items are changed in place and never unchecked: with picks [A, B] and a page [B, C],
        // only B gets checked and C keeps its old flag.
        for (RspBarterSelectGoods select : selectedGoods) {
            int index = list.indexOf(select);
            if (index != -1) {
                list.get(index).checked = true;
            }
        }

    }
}
