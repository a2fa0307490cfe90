// Stand-in for com.orhanobut.logger.AndroidLogAdapter under its shrunk name com.d.a.a_2 (Orhanobut
// Logger 2.2.0 is the dependency): the real adapter, whose isLoggable asks the shrunk a(level, tag)
// that subclasses override.
package com.d.a;

import com.orhanobut.logger.AndroidLogAdapter;

public class a_2 extends AndroidLogAdapter {
    public a_2() {
        super();
    }

    /** Shrunk isLoggable: whether a message of this priority and tag is printed (all by default). */
    public boolean a(int priority, String tag) {
        return true;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return a(priority, tag);
    }
}
