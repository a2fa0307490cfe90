// Stand-in for com.tbruyelle.rxpermissions2.Permission under its shrunk name com.f.b.a_2
// (RxPermissions is served only by JitPack): the answer for one permission, a = name, b = granted,
// c = shouldShowRequestPermissionRationale. It extends the real-name types the app also uses
// (PermissionResult, Permission), so one object serves callers of all three names.
package com.f.b;

import com.rx.permissions.PermissionResult;

public class a_2 extends PermissionResult {
    public final String a;
    public final boolean b;
    public final boolean c;

    public a_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        super(name, granted, shouldShowRequestPermissionRationale);
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
