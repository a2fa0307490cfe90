/*
 * The logged-in user's IM conversations as the message tab shows them: configure installs the
 * refresh listener of the IM user config, and each refresh (after login, a sent or received
 * message, a read mark) reads the conversations again, newest first, counts their unread messages,
 * posts the count on the bus (code 33, the home tab's badge) and tells the registered listeners on
 * the main thread.
 */
package com.zalletia.hobay.function.chat.manager;

import com.zalletia.hobay.bus.RxBus;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatCacheManager {

    /** Bus code of the unread message count. */
    public static final int CODE_UNREAD_COUNT = 33;

    private static volatile ChatCacheManager instance;

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private List<TIMConversation> conversations = Collections.emptyList();
    private long unreadCount;

    private ChatCacheManager() {
        refresh();
    }

    public static ChatCacheManager getInstance() {
        if (instance == null) {
            synchronized (ChatCacheManager.class) {
                if (instance == null) {
                    instance = new ChatCacheManager();
                }
            }
        }
        return instance;
    }

    public void configure(TIMUserConfig userConfig) {
        if (userConfig == null) {
            return;
        }
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> changed) {
                refresh();
            }
        });
    }

    /** Reads the conversations again and tells the listeners. */
    public void refresh() {
        List<TIMConversation> list = new ArrayList<>(TIMManager.getInstance().getConversationList());
        long unread = 0;
        for (TIMConversation conversation : list) {
            unread += conversation.getUnreadMessageNum();
        }
        synchronized (this) {
            conversations = Collections.unmodifiableList(list);
            unreadCount = unread;
        }
        RxBus.getInstance().post(CODE_UNREAD_COUNT, (int) unread);
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The conversations that hold messages, the most recent first. */
    public synchronized List<TIMConversation> getConversations() {
        return conversations;
    }

    public synchronized long getUnreadCount() {
        return unreadCount;
    }

    public void addListener(Runnable listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
