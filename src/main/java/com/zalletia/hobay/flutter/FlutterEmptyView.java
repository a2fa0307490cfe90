/*
 * Implements BaseActions with empty bodies, so code that needs one can run without a screen.
 */
package com.zalletia.hobay.flutter;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.base.view.BaseActivity;

public class FlutterEmptyView implements BaseActions{
    @Override
    public void onRetry() {

    }

    @Override
    public void showProgress(String pro) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void logout2() {

    }

    @Override
    public BaseActivity getActivity2() {
        // Always null, so callers of getActivity2 must not dereference the result.
        return null;
    }
}
