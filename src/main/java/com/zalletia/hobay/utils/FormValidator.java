/*
 * Checks CustomEditText fields and throws ValidationException at the first field that fails,
 * carrying that field and its tip text so the caller can show the message and point at the field.
 * Format rules are delegated to PhoneUtils. An emptiness failure uses the field's empty tips, and
 * a format failure uses its error tips. Calling several checks in a row gives a fail-fast chain
 * that follows the order of the calls.
 */
package com.zalletia.hobay.utils;

import android.text.TextUtils;

import com.zalletia.hobay.view.CustomEditText;

public class FormValidator {



    /**
     * Text is trimmed first, so input made only of spaces counts as empty; when no fields are
     * passed, nothing is checked.
     */
    public static void checkNotEmpty(CustomEditText... editTexts) throws ValidationException {
        for (CustomEditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                throw new ValidationException(editText.getEmptyTips(), editText);
            }
        }
    }

    /**
     * Fails when the trimmed text equals msg and reports the field's empty tips; msg must not be
     * null.
     */
    public static void checkNotEqual(CustomEditText editText, String msg) throws ValidationException {
            if (msg.equals(editText.getText().toString().trim())) {
                throw new ValidationException(editText.getEmptyTips(), editText);
            }
    }

    /**
     * Every field must pass PhoneUtils.isValidPhone, and no other rule is applied.
     */
    public static void checkValidAll(CustomEditText... editTexts) throws ValidationException {
        for (CustomEditText editText : editTexts) {
            if (!PhoneUtils.isValidPhone(editText.getText().toString().trim())) {
                throw new ValidationException(editText.getErrorTips(), editText);
            }
        }
    }
    public static void requireValidEmail(CustomEditText editText) throws ValidationException {
        // Unlike most checks here, the email, password and character checks pass the text
        // untrimmed, so surrounding spaces reach PhoneUtils.
        if (!PhoneUtils.isValidEmail(editText.getText().toString())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }
    public static void requireValidPassword(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidPassword(editText.getText().toString())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }
    /**
     * Fields are checked in argument order, and the first failure stops the loop.
     */
    public static void requireValidNumbers(CustomEditText... editTexts) throws ValidationException {
        for (CustomEditText editText : editTexts) {
            if (!PhoneUtils.isValidNumber(editText.getText().toString().trim())) {
                throw new ValidationException(editText.getErrorTips(), editText);
        }
    }
    }
    public static void requireValidCode(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidCode(editText.getText().toString().trim())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }
    public static void requireValidBankCard(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidBankCard(editText.getText().toString().trim())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }
    public static void requireValidIdCard(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidIdCard(editText.getText().toString().trim())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }

    public static void requireValidMoney(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidMoney(editText.getText().toString().trim())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }

    public static void requireValidName(CustomEditText editText) throws ValidationException {
        if (!PhoneUtils.isValidName(editText.getText().toString().trim())) {
            throw new ValidationException(editText.getErrorTips(), editText);
        }
    }

    public static void requireValidCharacters(CustomEditText... editTexts) throws ValidationException {
        for (CustomEditText editText : editTexts) {
            if (!PhoneUtils.isValidCharacters(editText.getText().toString())) {
                throw new ValidationException(editText.getErrorTips(), editText);
            }
        }
    }
}
