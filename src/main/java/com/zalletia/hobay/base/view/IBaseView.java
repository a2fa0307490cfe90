/*
 * View contract of the Kotlin-era screens: the BaseActions plus complete(), which the presenter
 * calls when a request round is over, and the hosting activity as the Kotlin property baseAct.
 */
package com.zalletia.hobay.base.view;

public interface IBaseView extends BaseActions {

    /** A request round ended (success or not); screens stop their refresh indicators here. */
    void complete();

    default BaseActivity getBaseAct() {
        return getActivity2();
    }
}
