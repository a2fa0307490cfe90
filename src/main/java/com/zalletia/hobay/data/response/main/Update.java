/*
 * Holds version info: short version, build, update time, binary file size and install URL.
 */
package com.zalletia.hobay.data.response.main;

public class Update {

    public static class Size {
        public long fsize;
    }
    public String versionShort;
    public String build;
    public long updated_at;
    public Size binary;
    public String install_url;
}
