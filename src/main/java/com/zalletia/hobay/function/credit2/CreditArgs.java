/*
 * Shared argument keys and a request code for the credit screens.
 */
package com.zalletia.hobay.function.credit2;

public interface CreditArgs {
    String ARG_RESULT_FRAGMENT = "args_result_fragment";

    String ARG_STEP_INFO = "ARGS_STEP_INFO";

    int REQUEST_CODE = 101;
}
