// Stand-in for Android-PickerView's PickerViewAnimateUtil (served only by JitPack): the enter or
// exit animation of a picker popup. The library's own slide animations are resources of its AAR,
// which is not in the build, so the platform's fade animations are used for every gravity.
package com.bigkoo.pickerview.utils;

public final class PickerViewAnimateUtil {
    private PickerViewAnimateUtil() {
    }

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
    }
}
