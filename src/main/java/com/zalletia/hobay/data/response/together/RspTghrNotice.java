/*
 * Holds one list of circle user data strings.
 */
package com.zalletia.hobay.data.response.together;

import java.util.List;

public class RspTghrNotice {
    public List<String> barterCircleUserDataList;
}
