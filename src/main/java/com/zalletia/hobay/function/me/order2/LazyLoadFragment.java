/*
 * Calls loadData once, the first time the fragment both has a view and is visible, whichever of
 * onViewReady and setUserVisibleHint comes last. Later, hiding the fragment calls only
 * onInvisible, and only while a view exists.
 */
package com.zalletia.hobay.function.me.order2;

import com.zalletia.hobay.base.view.BaseFragment;

// 视图创建后且对用户可见时才首次加载数据，
// 所以需要viewCreated记录来判断data的触发
abstract public class LazyLoadFragment extends BaseFragment {

    private boolean viewCreated;
    /**
     * Never reset, not even in onDestroyView, so loadData runs at most once per fragment instance
     * even if the view is recreated.
     */
    private boolean firstLoad = true;
    private boolean visibleToUser;

    @Override
    public void onViewReady() {
        viewCreated = true;
        if (visibleToUser) lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        this.visibleToUser = visibleToUser;
        if (visibleToUser) {
            if (viewCreated) lazyLoad();
        } else {
            if (viewCreated) onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    protected void loadData() {

    }

    protected void lazyLoad() {
        if (firstLoad) loadData();
        firstLoad = false;
    }

    protected void onInvisible() {

    }
}
