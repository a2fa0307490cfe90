/*
 * Checked exception for form validation; the field-taking constructor moves focus to that field as
 * soon as it is created.
 */
package com.zalletia.hobay.utils;

import com.zalletia.hobay.view.CustomEditText;

public class ValidationException extends Exception {

    public ValidationException(String msg, CustomEditText et) {
        super(msg);
        if (et != null) {
            et.requestFocus();
        }
    }

    public ValidationException(String msg) {
        super(msg);
    }

}
