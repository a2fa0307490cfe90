// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): a conversation with one peer, kept in memory: sending stores
// the message here (no server; it is reported sent on the main thread), the newest messages come first from
// getMessage / getLocalMessage, incoming messages (TIMManager.receiveMessage) count as unread until
// setReadMessage, and a draft can be kept.
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Stores the message as sent by the logged-in user and reports it sent (SendSucc) on the main thread. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        if (msg == null) {
            manager.post(() -> { if (callback != null) callback.onError(6017, "invalid message"); });
            return;
        }
        if (TextUtils.isEmpty(manager.getLoginUser())) {
            msg.status = TIMMessageStatus.SendFail;
            manager.post(() -> { if (callback != null) callback.onError(6014, "not logged in"); });
            return;
        }
        if (msg.getElementCount() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            manager.post(() -> { if (callback != null) callback.onError(6017, "message has no element"); });
            return;
        }
        synchronized (manager) {
            if (msg.conversation != null && msg.conversation != this) {
                msg.conversation.removeMessage(msg);
            }
            msg.sender = manager.getLoginUser();
            msg.self = true;
            msg.read = true;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = TIMMessageStatus.Sending;
            msg.conversation = this;
            messages.remove(msg);
            messages.add(msg);
        }
        manager.post(() -> {
            synchronized (manager) {
                for (TIMElem elem : msg.elements()) {
                    if (elem instanceof TIMSoundElem && TextUtils.isEmpty(((TIMSoundElem) elem).getUuid())) {
                        ((TIMSoundElem) elem).setUuid(UUID.randomUUID().toString());
                    } else if (elem instanceof TIMImageElem) {
                        ((TIMImageElem) elem).fillImages();
                    }
                }
                if (msg.status == TIMMessageStatus.Sending) {
                    msg.status = TIMMessageStatus.SendSucc;
                }
            }
            manager.conversationChanged(this);
            if (callback != null) {
                callback.onSuccess(msg);
            }
        });
    }

    /** Stores a message in this conversation as from sender (imported, no sending); returns it. */
    public TIMMessage saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            msg.sender = sender;
            msg.self = TextUtils.equals(sender, manager.getLoginUser());
            msg.read = isReaded;
            msg.status = TIMMessageStatus.LocalImported;
            msg.conversation = this;
            messages.remove(msg);
            messages.add(msg);
        }
        manager.conversationChanged(this);
        return msg;
    }

    /** An incoming message (see TIMManager.receiveMessage). */
    void addIncoming(TIMMessage msg, String sender) {
        msg.sender = sender;
        msg.self = false;
        msg.read = false;
        msg.status = TIMMessageStatus.SendSucc;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.conversation = this;
        for (TIMElem elem : msg.elements()) {
            if (elem instanceof TIMSoundElem && TextUtils.isEmpty(((TIMSoundElem) elem).getUuid())) {
                ((TIMSoundElem) elem).setUuid(UUID.randomUUID().toString());
            } else if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).fillImages();
            }
        }
        messages.remove(msg);
        messages.add(msg);
    }

    /** Up to count messages older than lastMsg (or the newest ones when it is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        // The real SDK can fetch older history from its server, but this stub reads only the
        // in-memory list, so getMessage returns the same as getLocalMessage.
        getLocalMessage(count, lastMsg, callback);
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            int end = messages.size();
            if (lastMsg != null) {
                int index = messages.indexOf(lastMsg);
                end = index >= 0 ? index : end;
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMManager.getInstance().post(() -> { if (callback != null) callback.onSuccess(result); });
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        return result;
    }

    public long getUnreadMessageNum() {
        long count = 0;
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage m : messages) {
                if (!m.isRead() && m.status != TIMMessageStatus.HasDeleted) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Marks the messages up to lastReadMsg (all when null) read. */
    public void setReadMessage(TIMMessage lastReadMsg, final TIMCallBack callback) {
        synchronized (TIMManager.getInstance()) {
            // Only the in-memory read flags change; the real SDK also reports the read position to
            // its server.
            int end = lastReadMsg == null ? messages.size() - 1 : messages.indexOf(lastReadMsg);
            for (int i = 0; i <= end && i < messages.size(); i++) {
                messages.get(i).read = true;
            }
        }
        TIMManager.getInstance().conversationChanged(this);
        TIMManager.getInstance().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void revokeMessage(TIMMessage msg, final TIMCallBack callback) {
        boolean ok;
        synchronized (TIMManager.getInstance()) {
            // A message can be revoked here whenever it is stored in this conversation and was
            // sent by the logged-in user, with no time limit; the real SDK also rejects revokes
            // once its server's revoke window has passed.
            ok = msg != null && messages.contains(msg) && msg.isSelf();
            if (ok) {
                msg.status = TIMMessageStatus.HasRevoked;
            }
        }
        final boolean done = ok;
        TIMManager.getInstance().post(() -> {
            if (callback == null) {
                return;
            }
            if (done) {
                callback.onSuccess();
            } else {
                callback.onError(6223, "message cannot be revoked");
            }
        });
    }

    public void deleteLocalMessage(final TIMCallBack callback) {
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage m : messages) {
                m.status = TIMMessageStatus.HasDeleted;
                m.conversation = null;
            }
            messages.clear();
        }
        TIMManager.getInstance().conversationChanged(this);
        TIMManager.getInstance().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    boolean removeMessage(TIMMessage msg) {
        boolean removed;
        synchronized (TIMManager.getInstance()) {
            removed = messages.remove(msg);
            if (removed) {
                msg.conversation = null;
            }
        }
        if (removed) {
            TIMManager.getInstance().conversationChanged(this);
        }
        return removed;
    }

    long lastTime() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp;
        }
    }
}
