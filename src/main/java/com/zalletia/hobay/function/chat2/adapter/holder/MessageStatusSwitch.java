/*
 * Lookup table from each TIMMessageStatus ordinal to a small case number, built once when the
 * class loads, so a switch can branch on message status. The array is sized to the number of enum
 * values, so every ordinal is a valid index. Statuses that are not listed keep 0.
 */
package com.zalletia.hobay.function.chat2.adapter.holder;

import com.tencent.imsdk.TIMMessageStatus;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class MessageStatusSwitch {
    public static final int[] $SwitchMap$com$tencent$imsdk$TIMMessageStatus = new int[TIMMessageStatus.values().length];

    static {
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.Sending.ordinal()] = 1;
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.SendFail.ordinal()] = 2;
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.SendSucc.ordinal()] = 3;
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.LocalImported.ordinal()] = 4;
    }
}
