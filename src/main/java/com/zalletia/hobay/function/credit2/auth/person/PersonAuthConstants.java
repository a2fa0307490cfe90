/*
 * Constants for the person-authentication flow: a status argument key, status values, step numbers
 * one to seven, result codes, message keys and request codes.
 */
package com.zalletia.hobay.function.credit2.auth.person;

public interface PersonAuthConstants {

    String ARG_STATUS = "args_status";

    int STATUS_PENDING = 1;
    int STATUS_FAILED = -1;
    int STATUS_SUCCESS = 2;
    int STATUS_ERROR_CODE = -3;

    int STEP_ID_CARD = 1;
    int STEP_FACE_SCAN = 2;
    int STEP_PHOTO = 3;
    int STEP_CONFIRM = 4;
    int STEP_SUBMIT = 5;
    int STEP_REVIEW = 6;
    int STEP_DONE = 7;

    /**
     * RESULT_PASS and RESULT_SUCCESS are both 1, and RESULT_FAIL and RESULT_CANCEL are both 2.
     * Compare a value only against constants from the same group.
     */
    int RESULT_PASS = 1;

    int RESULT_FAIL = 2;

    int RESULT_RETRY = 3;

    int RESULT_NONE = 0;

    int RESULT_SUCCESS = 1;
    int RESULT_ERROR = -1;
    int RESULT_CANCEL = 2;

    String MESSAGE_KEY_1 = "US_102150";

    String MESSAGE_KEY_2 = "US_102184";

    String MESSAGE_KEY_3 = "US_102194";

    String MESSAGE_KEY_4 = "US_102157";

    /**
     * These three request codes are 102 to 104, so they do not clash with CreditArgs.REQUEST_CODE,
     * which is 101.
     */
    int REQUEST_CODE_FIRST = 102;
    int REQUEST_CODE_SECOND = 103;
    int REQUEST_CODE_THIRD = 104;
}
