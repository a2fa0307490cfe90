/*
 * Int switch table over RPResult ordinals. Only AUDIT_NOT maps to 1, and every other result stays
 * 0.
 */
package com.zalletia.hobay.function.credit2.auth.person.unstart;

import com.alibaba.security.realidentity.RPResult;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class RealIdentityResultMap {
    public static final int[] $SwitchMap$com$alibaba$security$realidentity$RPResult = new int[RPResult.values().length];

    static {
        // Only this one constant gets a non-zero label, so switches built on this table treat
        // every other RPResult through their default path.
        $SwitchMap$com$alibaba$security$realidentity$RPResult[RPResult.AUDIT_NOT.ordinal()] = 1;
    }
}
