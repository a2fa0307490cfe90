/*
 * Base of the home sections that react to a new bean through onBeanChanged instead of overriding
 * refresh: setHomeBean stores the bean, calls onBeanChanged with it, then redraws the section.
 */
package com.zalletia.hobay.function.main.home2

abstract class HomeBaseAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Called with every new bean before the rows are redrawn; the bean is already readable
     * through the bean property.
     */
    open fun onBeanChanged(bean: Home2Bean) {}

    final override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        onBeanChanged(bean)
    }
}
