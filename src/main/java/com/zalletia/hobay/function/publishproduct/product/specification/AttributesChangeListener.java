/*
 * What the attribute lists of ProductSpecificationFragment ask of the screen: whether one more
 * value in the given group (1 to 3) would exceed the combination limit, to block proceeding after
 * a bad edit, and to take the focus so that a pending edit is committed.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

public interface AttributesChangeListener {

    boolean exceedsLimit(int combinationCount);

    void setCanProceed(boolean canProceed);

    void requestRootFocus();
}
