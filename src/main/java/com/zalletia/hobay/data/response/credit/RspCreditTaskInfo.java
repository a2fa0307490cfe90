/*
 * Holds task completion codes that all start at -1, where 1 marks a task as done, with four more
 * codes in the nested UserTaskInfo. allFinished reports whether every code, the nested ones
 * included, equals 1. getList turns the codes into six CreditItemBean entries and sorts them. It
 * then inserts a marker entity before the first finished entry that is not of the special
 * companion type.
 */
package com.zalletia.hobay.data.response.credit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.source.CreditItemBean;
import com.zalletia.hobay.data.source.CreditItemType;
import com.zalletia.hobay.function.main.credit.CreditAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RspCreditTaskInfo {
    public int product = -1;//上传商品
    public int userGrade = -1;//会员等级
    public int companyInfo = -1;//企业信息
    public int otherQualification = -1;//其他认证
    public int demandTag = -1;//需求标签
    public int userId = -1;
    public UserTaskInfo userInfo;

    public static class UserTaskInfo {
        public int userCertify = -1;//真实身份认证
        public int companySeal = -1;//公司印章
        public int instancyContact = -1;//紧急联系人
        public int userVisitCardCertify = -1;//名片认证

        /**
         * Returns 1 only when all four codes are 1, and -1 otherwise, so a 0 also counts as
         * unfinished; for example, userCertify 1 with companySeal 0 gives -1.
         */
        public int getFinishStatus() {
            if (userCertify == 1 && companySeal == 1 && instancyContact == 1 && userVisitCardCertify == 1) {
                return 1;
            }
            return -1;
        }

        public boolean allFinished() {
            return userCertify == 1
                    && companySeal == 1
                    && instancyContact == 1
                    && userVisitCardCertify == 1;
        }

    }

    /**
     * The null check stops before userInfo.allFinished is called, so a missing nested group makes
     * the result false instead of throwing.
     */
    public boolean allFinished() {
        return companyInfo == 1
                && product == 1
                && userGrade == 1
                && otherQualification == 1
                && demandTag == 1
                && userInfo != null
                && userInfo.allFinished();
    }

    public List<MultiItemEntity> getList() {
        CreditItemBean companyInfoBean = CreditItemBean.create(CreditItemType.COMPANY_INFO, companyInfo);
        // A missing userInfo is passed on as -1, the same code that an untouched field holds.
        CreditItemBean userBean = CreditItemBean.create(CreditItemType.PERSONAL_INFO, userInfo == null ? -1 : userInfo.getFinishStatus());
        // Both entries get the special type together, so the comparator keeps them next to each
        // other and orders them only by score.
        if (!companyInfoBean.finished() || !userBean.finished()) {
            companyInfoBean.setInnerItemType(CreditAdapter.getCompanionTypeSpecial());
            userBean.setInnerItemType(CreditAdapter.getCompanionTypeSpecial());
        }

        List<MultiItemEntity> list = new ArrayList<>();
        list.add(CreditItemBean.create(CreditItemType.MEMBER_LEVEL, userGrade));
        list.add(CreditItemBean.create(CreditItemType.UPLOAD_PRODUCT, product));
        list.add(companyInfoBean);
        list.add(userBean);
        list.add(CreditItemBean.create(CreditItemType.OTHER_INFO, otherQualification));
        list.add(CreditItemBean.create(CreditItemType.NEEDED, demandTag));

        // A higher inner item type sorts first. Within the special type, a higher score comes
        // first; otherwise a lower process comes first, then a higher score. Collections.sort is
        // stable, so ties keep their insertion order.
        Collections.sort(list, (o1, o2) -> {
            if (o2 != null && o1 != null && o1 instanceof CreditItemBean && o2 instanceof CreditItemBean) {
                CreditItemBean creditItemBean1 = (CreditItemBean) o1;
                CreditItemBean creditItemBean2 = (CreditItemBean) o2;
                if (creditItemBean1.getInnerItemType() != creditItemBean2.getInnerItemType()) {
                    return creditItemBean2.getInnerItemType() - creditItemBean1.getInnerItemType();               //优先级不同
                } else if (creditItemBean1.getInnerItemType() == CreditAdapter.getCompanionTypeSpecial()) {       //公司、个人两项二合一后的处理
                    return creditItemBean2.getScore() - creditItemBean1.getScore();
                } else {
                    if (creditItemBean1.getProcess() != creditItemBean2.getProcess()) {
                        return creditItemBean1.getProcess() - creditItemBean2.getProcess();
                    }
                    return creditItemBean2.getScore() - creditItemBean1.getScore();
                }
            }
            return 0;
        });

        //查找第一个已完成且不是公司、个人合并类型的项
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity iObj = list.get(i);
            if (iObj instanceof CreditItemBean) {
                CreditItemBean creditItemBean = (CreditItemBean) iObj;
                if (((CreditItemBean) iObj).finished()
                        && creditItemBean.getInnerItemType() != CreditAdapter.getCompanionTypeSpecial()) {
                    position = i;
                    break;
                }
            }
        }

        // There is no marker when nothing qualifies (-1) or when the first match is already at the
        // top (0). For example, a match at index 3 puts the type-1 marker at index 3 and moves the
        // match to index 4, giving seven entries.
        if (position != -1 && position != 0) {
            list.add(position, new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 1;
                }
            });
        }
        return list;
    }
}
