/*
 * The test stubs the category endpoint with a single parent category that has two sub-categories,
 * then opens the type-picking fragment for kind 1. It checks the request sent and the rows shown,
 * taps a row and reads the category that the page returns in its result intent.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.source.CategoryBean;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Picking the category of a product being published. */
@Config(qualifiers = "h1600dp")
public class PublishTypeJobsTest extends ScreenTest {

    // SR5: the publisher's type page lists the backend's categories of the kind; a sub-category is handed back
    @Test
    public void pickACategory() {
        // Parent category 11 has the children 111 and 112, and only these two can be handed back
        // by the tap below.
        LocalBackend.put("category/no_getCategorysById", "{\"result\":[{\"id\":11,\"name\":\"Kitchen\",\"categorys\":"
                + "[{\"id\":111,\"name\":\"Kettles\"},{\"id\":112,\"name\":\"Pans\"}]}]}");
        // Passing selectTypeId 1 should become the id query parameter of the category request
        // checked on the next line.
        Activity page = fragment(PublishProductTypeFragment.class, args("selectTypeId", 1));
        assertTrue(LocalBackend.requests().contains("GET category/no_getCategorysById?id=1"));
        // The shown texts are passed as the failure message, so a failed check prints everything
        // that was on screen.
        assertTrue(texts(page), texts(page).contains("[Kitchen]") && texts(page).contains("[Pans]"));
        RecyclerView show = page.findViewById(R.id.rv_show);
        // The asserts below expect this second row to be Pans (112), returned with showPosition 1.
        tap(show.getChildAt(1));
        assertTrue(page.isFinishing());
        assertEquals(PublishProductTypeFragment.RESULT_CODE_SELECTED, shadowOf(page).getResultCode());
        CategoryBean picked = shadowOf(page).getResultIntent().getParcelableExtra(PublishProductTypeFragment.EXTRA_PRODUCT_TYPE);
        assertEquals(112L, picked.id);
        assertEquals(1, picked.showPosition);
    }
}
