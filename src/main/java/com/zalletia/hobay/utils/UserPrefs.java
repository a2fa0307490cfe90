/*
 * Keeps the signed-in user's profile fields and flags in key-value storage through a CryptoUtils
 * object, behind a lazily created singleton. saveLoginInfo copies a login response into that
 * storage field by field, and the getters read values back with fixed defaults: -1 for numbers,
 * and "" or null for text. The token is also held in memory: getToken reads it once, saveString
 * refreshes it whenever the token key is written, and logout clears it along with calling
 * SpHelper2.clear (keeping the app's intro and privacy settings). Callers should go through
 * getInstance first, because that call assigns the shared prefs field that most members use
 * without a null check.
 */
package com.zalletia.hobay.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.response.login.RspLoginResponse;

public class UserPrefs {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_USER_SIGN = "userSign";
    public static final String KEY_PASSWORD = "password";   //是否设置密码
    private static final String KEY_SURNAME = "surname";   //姓氏
    public static final String KEY_USER_PHONE = "userPhone";
    public static final String KEY_LOGIN_STATUS = "loginStatus";
    public static final String KEY_REMEMBER_ACCOUNT = "rememberAccount";
    public static final String KEY_SHOULD_SHOW_INTRO = "should_show_intro";
    public static final String KEY_USER_AVATAR = "user_acatar";
    public static final String KEY_USER_CITY = "user_city";
    public static final String KEY_HAVE_SHOP = "haveShop";     // 是否有店铺。
    public static final String KEY_USER_TYPE = "user_type";
    private static UserPrefs instance;
    /**
     * Static and assigned in the same locked block that creates the instance, so every caller of
     * getInstance shares one CryptoUtils.
     */
    private static CryptoUtils prefs;
    /**
     * Once non-null, this value is returned without reading storage again; only saveString with
     * KEY_TOKEN and logout change it.
     */
    private String cachedToken;
    private final String KEY_IS_PAY_PASSWORD = "isPayPassword";//是否设置 支付密码
    private final String KEY_NICK_NAME = "nick_name";//昵称
    private final String KEY_SECRET_KEY = "secret_key";
    private final String KEY_SAVE_USER_INFO = "save_user_info";


    private UserPrefs() {
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                    prefs = new CryptoUtils();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // A null cache triggers a read from storage; if the stored value is also null, the cache
        // stays null and the next call reads again.
        if (cachedToken == null) {
            if (prefs == null) {
                prefs = new CryptoUtils();
            }
            cachedToken = prefs.getString(KEY_TOKEN, null);
        }
        return cachedToken;
    }

    public boolean isLoggedIn() {
        // The logged-in state comes from KEY_LOGIN_STATUS, not from the token; any non-empty
        // stored value counts as logged in.
        String token = getString(KEY_LOGIN_STATUS, "");
        return !TextUtils.isEmpty(token);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public int getUserType() {
        return getInt(KEY_USER_TYPE, -1);
    }

    public long getUserId() {
        return getLong(KEY_USER_ID, -1);
    }

    public String getUserSign() {
        return getString(KEY_USER_SIGN, "");
    }


    public String getUserPhone() {
        return getString(KEY_USER_PHONE, "");
    }

    public void setUserPhone(String phone) {
        saveString(KEY_USER_PHONE, phone);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public String getNickName() {
        return getString(KEY_NICK_NAME, "");
    }

    /**
     * 获取用户头像
     */
    public String getAvatar() {
        return getString(KEY_USER_AVATAR, null);
    }

    /**
     * Keeps the first three characters and everything from index 7 on: "13812345678" gives
     * "138****5678". A length of exactly 7 gives "123****", and shorter input is returned
     * unchanged.
     */
    public String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        if (phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    public boolean isPayPasswordSet() {
        // Only a stored 1 counts; -1, the value when nothing was saved, and any other number mean
        // not set.
        int result = getInt(KEY_IS_PAY_PASSWORD, -1);
        return result == 1;
    }

    /**
     * 保存用户数据用服务器返回的数据替换掉本地的数据
     *
     * @param rsp
     */
    public void saveLoginInfo(RspLoginResponse rsp) {
        // Without a user object nothing is written, not even the save-user-info flag.
        if (rsp.user == null) {
            return;
        }
        setSaveUserInfoFlag();
        setUserPhone(rsp.user.phone);
        saveLong(KEY_USER_ID, rsp.user.id);
        saveString(KEY_USER_NAME, rsp.user.getName());
        setUserSign(rsp.user.usersig);
        saveAvatarAndNick(rsp.user.headPortrait, rsp.user.nickname);
        setUserType(rsp.user.type);
        saveInt(KEY_IS_PAY_PASSWORD, rsp.user.getPayPassword());
        saveInt(KEY_PASSWORD, rsp.user.getPassword());
        saveString(KEY_SECRET_KEY, rsp.user.secretKey);
        saveString(KEY_NICK_NAME, rsp.user.nickname);
        // setSurname ignores null, so an earlier surname survives a response that lacks one.
        setSurname(rsp.user.surname);
        saveCity(rsp.user.city, rsp.user.province);
    }

    //优先显示城市
    public void saveCity(String city, String pro) {
        // A null or empty city falls back to the province; when both are empty, the province value
        // is stored as given.
        String value = TextUtils.isEmpty(city) ? pro : city;
        saveString(KEY_USER_CITY, value);
    }

    /**
     * 保存头像和昵称
     */
    public void saveAvatarAndNick(String avatar, String nickName) {
        saveString(KEY_USER_AVATAR, avatar);
        saveString(KEY_NICK_NAME, nickName);
    }

    public void saveAvatar(String avatar) {
        // An empty avatar leaves the stored one in place, unlike saveAvatarAndNick, which writes
        // whatever it is passed.
        if (!TextUtils.isEmpty(avatar)) {
            saveString(KEY_USER_AVATAR, avatar);
        }
    }

    public void setPayPasswordSet() {
        saveInt(KEY_IS_PAY_PASSWORD, 1);
    }

    public void logout() {
        // The app's own settings outlive the user: the intro already seen (KEY_SHOULD_SHOW_INTRO,
        // which the splash reads on every start) and the privacy agreement stay through the clear.
        SpHelper2 sp = SpHelper2.getInstance();
        int shouldShowIntro = sp.getInt(KEY_SHOULD_SHOW_INTRO, -1);
        String agreedKey = com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct.getAgreedKey();
        boolean agreed = sp.getBoolean(agreedKey, false);
        sp.clear();
        if (shouldShowIntro != -1) sp.putInt(KEY_SHOULD_SHOW_INTRO, shouldShowIntro);
        if (agreed) sp.putBoolean(agreedKey, true);
        // Clearing the cache matters because otherwise getToken would keep returning the old token
        // after logout.
        cachedToken = null;
    }

    //----------------------------------- 简单数据存储(有加密的方法替代) -----------------------------------

    // 字符串存储读取
    public void saveString(String key, String value) {
        // The cache is updated before storage is written, so getToken sees the new token at once.
        if (KEY_TOKEN.equals(key)) {
            //缓存token
            cachedToken = value;
        }
        prefs.putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // 整型存储读取
    public void saveInt(String key, int value) {
        prefs.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    // 长整型存储读取
    public void saveLong(String key, long value) {
        prefs.putLong(key, value);
    }

    public void setUserType(int userType) {
        saveInt(KEY_USER_TYPE, userType);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    public String getSecretKey() {
        return getString(KEY_SECRET_KEY, "");
    }

    /**
     * 获取应用市场名字
     *
     * @return
     */
    public String getChannelName() {
        PackageManager packageManager = App.getInstance().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL entry from the application meta-data; "other" is returned
            // only when the package lookup throws NameNotFoundException.
            String msg = applicationInfo.metaData.getString("UMENG_CHANNEL");
            return msg;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "other";
    }

    /**
     * 当前城市
     *
     * @return
     */
    public String getCity() {
        return getString(KEY_USER_CITY, null);
    }

    /**
     * 获取名字（昵称>姓氏）
     *
     * @return
     */
    public String getDisplayName() {
        // Tries the nickname first, then the surname; returns null when both are empty.
        String nickName = getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        String surname = getString(KEY_SURNAME, "");
        if (!TextUtils.isEmpty(surname)) {
            return surname;
        }
        return null;
    }

    /**
     * 是否设置密码
     *
     * @return
     */
    public boolean hasPassword() {
        return getInt(KEY_PASSWORD, -1) == 1;
    }

    public void setSurname(@org.jetbrains.annotations.Nullable String surname) {
        if (surname != null) {
            saveString(KEY_SURNAME, surname);
        }
    }

    public String getSurname() {
        return getString(KEY_SURNAME, "");
    }

    /**
     * An int stored under key, such as KEY_HAVE_SHOP, or defaultValue when none is stored.
     */
    public int getValue(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public void setUserSign(String userSign) {
        saveString(KEY_USER_SIGN, userSign);
    }


    /**
     * Returns false for null and for 0, and true for any other value.
     */
    public boolean isNonZero(Integer integer) {
        boolean isHasShop = false;
        if (integer != null && integer != 0) {
            isHasShop = true;
        }
        return isHasShop;
    }

    public boolean isStatusTwo(Integer integer) {
        boolean isHasShop = false;
        // Returns true only for exactly 2.
        if (integer != null && integer == 2) {
            isHasShop = true;
        }
        return isHasShop;
    }

    public void clearSaveUserInfoFlag() {
        // Flag values are -1 for cleared and 0 for set, the value saveLoginInfo writes; a flag
        // that was never written reads as 0, so isSaveUserInfoCleared stays false until this
        // method runs.
        saveInt(KEY_SAVE_USER_INFO, -1);
    }

    public void setSaveUserInfoFlag() {
        saveInt(KEY_SAVE_USER_INFO, 0);
    }

    public boolean isSaveUserInfoCleared() {
        return getInt(KEY_SAVE_USER_INFO, 0) == -1;
    }
}
