// Stand-in for ImagePicker's ImagePicker class under its shrunk name com.lzy.imagepicker.d_2 (served
// only by JitPack), for the one member the app reads from it: a = the TAG used for its log lines.
package com.lzy.imagepicker;

public final class d_2 {
    public static final String a = ImagePicker.TAG;

    private d_2() {
    }
}
