// Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by any registry): the common part of the
// status beans that the push receiver callbacks get: a code ("200" = success) and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {

    public static final String SUCCESS_CODE = "200";

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code='" + code + "', message='" + message + "'}";
    }
}
