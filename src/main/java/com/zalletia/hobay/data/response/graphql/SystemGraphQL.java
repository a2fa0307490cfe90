/*
 * Carries a phone value string together with an app configuration object.
 */
package com.zalletia.hobay.data.response.graphql;

import com.zalletia.hobay.data.response.DynamicEnvironmentalBean;

public class SystemGraphQL {

    public String phone_value;

    public DynamicEnvironmentalBean queryAppConfig;

}
