// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): the logged-in user's profile, kept in memory.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, String> nickNames = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Sets the logged-in user's profile fields given in param. */
    public void modifyProfile(ModifyUserProfileParam param, final TIMCallBack callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            TIMManager.getInstance().post(() -> { if (callback != null) callback.onError(6014, "not logged in"); });
            return;
        }
        synchronized (this) {
            // The real SDK can modify many profile fields, but this stub stores only the nickname,
            // and a null param or nickname still reports success.
            if (param != null && param.nickname != null) {
                nickNames.put(user, param.nickname);
            }
        }
        TIMManager.getInstance().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        final String nick;
        synchronized (this) {
            nick = nickNames.get(user);
        }
        TIMManager.getInstance().post(() -> {
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(user)) {
                callback.onError(6014, "not logged in");
            } else {
                callback.onSuccess(new TIMUserProfile(user, nick == null ? "" : nick));
            }
        });
    }

    public static class ModifyUserProfileParam {
        String nickname;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }
    }
}
