/*
 * Task publishing request that holds a source id, a task type and a RedWalletReqParamEntity.
 */
package com.zalletia.hobay.data.request.taskcenter;

public class PublishTaskReq {
    public long sourceId; //资源ID
    public int taskType;  //任务类型 0微信群 1微信朋友圈 2微信文章 3抖音视频  4 红包个数 5淘宝联系方式点击
    public RedWalletReqParamEntity redWalletReqParam;

    /**
     * The class is not static, so an instance needs an enclosing PublishTaskReq, as in req.new
     * RedWalletReqParamEntity().
     */
    public class RedWalletReqParamEntity {
        public int payType;  //支付方式 1 cbp 2 余额
        public int type;  //任务id
        public double amount;  //金额
        public long num;  //数量
        public long endTime;  //截止时间戳
        public String note;  //备注
    }
}
