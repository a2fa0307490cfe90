/*
 * Wraps a company score that holds an integer rating and a level string.
 */
package com.zalletia.hobay.data.response.credit;

public class RspCompanyInfoScore {
    public CompanyScoreInfo graded;


    public static class CompanyScoreInfo {
        public int rating;
        public String level;
    }
}
