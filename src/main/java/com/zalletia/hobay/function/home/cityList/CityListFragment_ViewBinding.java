/*
 * Binds CityListFragment's three view fields. The constructor looks each view up by ID in the
 * inflated root, casts it to the field's type and fails if one is missing. unbind nulls the fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.cityList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.general.LetterBar;

public class CityListFragment_ViewBinding implements Unbinder {
    private CityListFragment target;

    @UiThread
    public CityListFragment_ViewBinding(CityListFragment target, View source) {
        this.target = target;

        target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
        target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'mLetterBar'", LetterBar.class);
        target.mTvSelectLetter = Utils.findRequiredViewAsType(source, R.id.tv_select_letter, "field 'mTvSelectLetter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListFragment target = this.target;
        // target is nulled on the first call, which makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCity = null;
        target.mLetterBar = null;
        target.mTvSelectLetter = null;
    }
}
