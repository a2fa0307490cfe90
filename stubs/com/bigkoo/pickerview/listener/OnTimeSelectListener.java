// Stand-in for Android-PickerView's OnTimeSelectListener (served only by JitPack): the real name
// of com.bigkoo.pickerview.d.g, which it extends, so a listener made under either name fits both.
package com.bigkoo.pickerview.listener;

import com.bigkoo.pickerview.d.g;

public interface OnTimeSelectListener extends g {
}
