// Stand-in for YCStateLayout's StateLayoutManager (com.ns.yc.ycstatelib, served only by JitPack):
// builds a root FrameLayout holding a screen's content layout (contentView); getRootLayout is the
// view the screen sets as its content.
package com.ns.yc.ycstatelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateLayoutManager {
    private final FrameLayout rootLayout;

    private StateLayoutManager(Builder builder) {
        rootLayout = new FrameLayout(builder.context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.contentLayoutResId != 0) {
            LayoutInflater.from(builder.context).inflate(builder.contentLayoutResId, rootLayout, true);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public static final class Builder {
        private final Context context;
        private int contentLayoutResId;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutResId) {
            this.contentLayoutResId = layoutResId;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
