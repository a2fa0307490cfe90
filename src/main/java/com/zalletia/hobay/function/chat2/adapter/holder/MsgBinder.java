/*
 * The binding call of a chat row holder: the adapter position, the whole message list (row pos
 * shows list[pos - 1]) and the two click callbacks. It is declared in Java so that a Kotlin holder
 * may take the list either as List or as MutableList; IHolder adds the rest of the holder contract.
 */
package com.zalletia.hobay.function.chat2.adapter.holder;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface MsgBinder<T> {
    void onBind(int pos, List<T> list,
                Function3<? super View, ? super T, ? super Integer, Unit> onItemClick,
                Function3<? super View, ? super T, ? super Integer, Unit> onItemChildClick);
}
