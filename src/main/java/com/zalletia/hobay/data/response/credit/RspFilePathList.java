/*
 * Holds a list of file path strings from one response.
 */
package com.zalletia.hobay.data.response.credit;

import java.util.List;

public class RspFilePathList {
    public List<String> path;
}
