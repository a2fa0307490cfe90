// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): the SDK entry, working in memory with no server. init keeps the settings; login accepts
// any non-empty user id and signature after init; each user has its own conversations, keyed by type and peer,
// listed newest first. There is no one on the other end: receiveMessage stands for the server delivering a
// message from a peer (stored as unread, message listeners and the refresh listener told). Callbacks run on the
// main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private String loginUser = "";
    private TIMOfflinePushToken offlinePushToken;
    private final Map<String, Map<String, TIMConversation>> conversationsByUser = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sdkConfig = config;
        return true;
    }

    public synchronized boolean isInited() {
        return sdkConfig != null;
    }

    public synchronized TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public synchronized TIMUserConfig getUserConfig() {
        return userConfig;
    }

    /** The logged-in user id, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final int code;
        final String desc;
        synchronized (this) {
            if (sdkConfig == null) {
                code = 6013;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                code = 6017;
                desc = "invalid identifier or user sig";
            } else {
                code = 0;
                desc = "";
                loginUser = identifier;
            }
        }
        post(() -> {
            if (code != 0) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
                return;
            }
            TIMUserConfig config = getUserConfig();
            if (config != null && config.getConnectionListener() != null) {
                config.getConnectionListener().onConnected();
            }
            if (callback != null) {
                callback.onSuccess();
            }
            if (config != null && config.getRefreshListener() != null) {
                config.getRefreshListener().onRefresh();
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        synchronized (this) {
            loginUser = "";
            offlinePushToken = null;
        }
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, final TIMCallBack callback) {
        final boolean loggedIn;
        synchronized (this) {
            loggedIn = !TextUtils.isEmpty(loginUser);
            if (loggedIn) {
                offlinePushToken = token;
            }
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (loggedIn) {
                callback.onSuccess();
            } else {
                callback.onError(6014, "not logged in");
            }
        });
    }

    public synchronized TIMOfflinePushToken getOfflinePushToken() {
        return offlinePushToken;
    }

    // ---- conversations ----

    private Map<String, TIMConversation> store() {
        Map<String, TIMConversation> map = conversationsByUser.get(loginUser);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(loginUser, map);
        }
        return map;
    }

    /** The conversation with the peer (created empty on first use); null when nobody is logged in. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (TextUtils.isEmpty(loginUser) || type == null || peer == null) {
            return null;
        }
        String key = type.name() + ":" + peer;
        Map<String, TIMConversation> map = store();
        TIMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            map.put(key, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations that hold messages, the most recent first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (TextUtils.isEmpty(loginUser)) {
            return list;
        }
        for (TIMConversation c : store().values()) {
            if (c.getLastMsg() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
        return list;
    }

    public synchronized long getConversationCount() {
        return getConversationList().size();
    }

    /** Removes the conversation and its messages. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        TIMConversation removed;
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser) || type == null) {
                return false;
            }
            removed = store().remove(type.name() + ":" + peer);
        }
        if (removed == null) {
            return false;
        }
        removed.deleteLocalMessage(null);
        return true;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return deleteConversationAndLocalMsgs(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Stand-in only (the server's part): a message from peer arrives in the C2C or group conversation,
     * unread; the message listeners and the refresh listener are told on the main thread. False when nobody
     * is logged in.
     */
    public boolean receiveMessage(TIMConversationType type, String peer, String sender, final TIMMessage message) {
        final TIMConversation conversation;
        synchronized (this) {
            conversation = getConversation(type, peer);
            if (conversation == null || message == null) {
                return false;
            }
            conversation.addIncoming(message, sender == null ? peer : sender);
        }
        post(() -> {
            List<TIMMessage> list = Collections.singletonList(message);
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(list)) {
                    break;
                }
            }
        });
        conversationChanged(conversation);
        return true;
    }

    /** A C2C message from peer (see the other receiveMessage). */
    public boolean receiveMessage(String peer, TIMMessage message) {
        return receiveMessage(TIMConversationType.C2C, peer, peer, message);
    }

    void conversationChanged(final TIMConversation conversation) {
        final TIMUserConfig config = getUserConfig();
        if (config == null || config.getRefreshListener() == null) {
            return;
        }
        post(() -> config.getRefreshListener().onRefreshConversation(Collections.singletonList(conversation)));
    }

    void post(Runnable runnable) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(runnable);
    }
}
