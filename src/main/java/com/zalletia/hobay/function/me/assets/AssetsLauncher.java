/*
 * Opens the asset summary (AssetsFragment) in the common host activity, titled 我的资产. The mine
 * tab's asset block, push messages about assets and AssetsFragment.start all come through here.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Context;

import com.zalletia.hobay.base.CommonActivity;

public class AssetsLauncher {

    public static final String TITLE = "我的资产";

    public static void start(Context context) {
        CommonActivity.start(context, TITLE, AssetsFragment.class);
    }
}
