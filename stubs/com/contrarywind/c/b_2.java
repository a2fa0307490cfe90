// Stand-in for Android-PickerView's OnItemSelectedListener under its shrunk name
// com.contrarywind.c.b_2 (served only by JitPack): told the index a wheel settled on.
package com.contrarywind.c;

public interface b_2 {
    void a(int index);
}
