/*
 * The signed-in user's profile under the name many screens import: getInstance hands out the
 * UserPrefs singleton, so both names read and write the same stored profile.
 */
package com.zalletia.hobay.utils;

public final class UserInfoUtils {

    private UserInfoUtils() {
    }

    public static UserPrefs getInstance() {
        return UserPrefs.getInstance();
    }
}
