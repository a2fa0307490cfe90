// Stand-in for the permission result the app names com.rx.permissions.PermissionResult (no served
// artifact has this name). It is the RxPermissions Permission with the field names this caller
// reads (granted, shouldShowRationale); com.f.b.a_2 extends it, so the one object that
// BaseActivity.requestPermissionsThen delivers fits every caller's type.
package com.rx.permissions;

import com.tbruyelle.rxpermissions2.Permission;

public class PermissionResult extends Permission {
    /** True when the user refused without "don't ask again", so a rationale may be shown. */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        super(name, granted, shouldShowRationale);
        this.shouldShowRationale = shouldShowRationale;
    }
}
