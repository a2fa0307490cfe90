/*
 * Turns a tab title string id into a BarterCategoryFragment. Its arguments carry selectTypeId 1, 2
 * or 3, matching the activity's type lists. For types 1 and 3 they also carry a one-entry filter
 * array under ARG_FILTER_STR, while type 2 gets no filter. An unknown id returns null, so callers
 * must handle that.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category.BarterCategoryFragment;

public class CategoryFragmentFactory {

    public static final String ARG_FILTER_STR = "args_filter_str";

    public static Fragment create(int stringId) {

        BarterCategoryFragment categoryFragment = new BarterCategoryFragment();
        Bundle args = new Bundle();
        switch (stringId) {
            case R.string.home_barter_product:
                args.putInt("selectTypeId", 1);
                args.putStringArray(ARG_FILTER_STR, new String[]{"汽车"});
                break;
            case R.string.home_barter_product_group:
                args.putInt("selectTypeId", 2);
                break;
            case R.string.home_barter_product_service:
                args.putInt("selectTypeId", 3);
                args.putStringArray(ARG_FILTER_STR, new String[]{"房产"});
                break;
            default:
                return null;
        }
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

}
