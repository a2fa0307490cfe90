// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): a message: its elements, sender, time, status and the
// conversation it is stored in. A new message is the logged-in user's own, not yet sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong SEQ = new AtomicLong(1);

    private final List<TIMElem> elements = new ArrayList<>();
    private final long seq = SEQ.getAndIncrement();
    private final String msgId = "local-" + seq;
    long timestamp = System.currentTimeMillis() / 1000;
    String sender;
    boolean self = true;
    boolean read = true;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    private int customInt;
    private String customStr = "";

    public TIMMessage() {
        sender = TIMManager.getInstance().getLoginUser();
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /** The element at i, or null. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public boolean isRead() {
        return read || self;
    }

    /** Seconds since 1970. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return seq;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String value) {
        customStr = value == null ? "" : value;
    }

    List<TIMElem> elements() {
        return elements;
    }

    /** Deletes the message from its conversation; false if it was not stored. */
    public boolean remove() {
        TIMConversation c = conversation;
        if (c == null) {
            return false;
        }
        boolean removed = c.removeMessage(this);
        if (removed) {
            status = TIMMessageStatus.HasDeleted;
        }
        return removed;
    }
}
