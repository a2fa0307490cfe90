/*
 * Format checks for form input, each a regular expression over the whole text; null never
 * matches. Phones are mainland mobile numbers (11 digits starting with 1), passwords 6 to 16
 * letters and digits with at least one of each, SMS codes 4 to 6 digits, bank cards 12 to 19
 * digits, identity cards 15 digits or 17 digits plus a digit or X, money a positive amount with at
 * most two decimals, names 2 to 20 Chinese characters or letters (a middle dot allowed), and
 * "characters" Chinese, letters, digits and spaces only.
 */
package com.zalletia.hobay.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·]{2,20}$");
    private static final Pattern CHARACTERS = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9 ]*$");

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isValidPhone(String phone) {
        return matches(PHONE, phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean isValidPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean isValidNumber(String number) {
        return matches(NUMBER, number);
    }

    public static boolean isValidCode(String code) {
        return matches(CODE, code);
    }

    public static boolean isValidBankCard(String card) {
        return matches(BANK_CARD, card);
    }

    public static boolean isValidIdCard(String idCard) {
        return matches(ID_CARD, idCard);
    }

    /**
     * A positive amount: "0" alone and "0.00" are refused.
     */
    public static boolean isValidMoney(String money) {
        if (!matches(MONEY, money)) {
            return false;
        }
        return Double.parseDouble(money) > 0;
    }

    public static boolean isValidName(String name) {
        return matches(NAME, name);
    }

    public static boolean isValidCharacters(String text) {
        return matches(CHARACTERS, text);
    }
}
