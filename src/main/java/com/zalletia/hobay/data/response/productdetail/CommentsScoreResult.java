/*
 * Wraps a store's review summary as result; CommentsScore holds the review counts and the
 * good-review rate as a string.
 */
package com.zalletia.hobay.data.response.productdetail;

public class CommentsScoreResult {
    /**
     "id": 1,//店铺Id
     "totalEvaluation": 100,//总评价数
     "goodEvaluation": 20,//好评数
     "middleEvaluation": 10,//中评数
     "badEvaluation": 20,//差评数
     "goodEvaluationRate": "60%",//好评率
     "haveImageEvaluation": 100//有图评论量
     */
    public CommentsScore result;

    public static class CommentsScore {
        public long id;
        public int totalEvaluation;
        public int goodEvaluation;
        public int middleEvaluation;
        public int badEvaluation;
        /**
         * Starts as "0", so the rate is a string rather than null until the source sets it.
         */
        public String goodEvaluationRate = "0";
        public int haveImageEvaluation;
    }
}
