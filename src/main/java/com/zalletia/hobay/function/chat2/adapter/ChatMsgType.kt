/*
 * The view types of the chat list, one per kind of row: the load-more row, each message kind in
 * its sent (TO_) and received (FROM_) form, the floating product card, the status notices of red
 * packets and transfers, and UN_KNOW for messages no holder can show. value, value() and
 * viewType() all give the Int the adapter and ViewHolderFactory compare.
 */
package com.zalletia.hobay.function.chat2.adapter

enum class ChatMsgType(val value: Int) {
    LOAD_MORE(0),
    TO_TEXT(1),
    FROM_TEXT(2),
    TO_IMG(3),
    FROM_IMG(4),
    TO_VOICE(5),
    FROM_VOICE(6),
    TO_PRODUCT(7),
    FROM_PRODUCT(8),
    TO_TRANSFER(9),
    FROM_TRANSFER(10),
    TO_HONG_BAO(11),
    FROM_HONG_BAO(12),
    FLOAT_PRODUCT(13),
    HONG_BAO_RECEIVED(14),
    TRANSFER_RECEIVED(15),
    TRANSFER_RETURNED(16),
    TO_PRODUCT_FREIGHT(17),
    FROM_PRODUCT_FREIGHT(18),
    UN_KNOW(-1);

    fun value(): Int = value

    fun viewType(): Int = value
}
