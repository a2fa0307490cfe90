// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, not served): receives
// the outcome of RPVerify.start.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
