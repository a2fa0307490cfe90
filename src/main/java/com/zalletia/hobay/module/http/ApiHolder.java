/*
 * The same holder under the package some callers import: getInstance(), getApi() and
 * getApiService2() all come from module.api.ApiHolder.
 */
package com.zalletia.hobay.module.http;

public class ApiHolder extends com.zalletia.hobay.module.api.ApiHolder {

    private ApiHolder() {
    }
}
