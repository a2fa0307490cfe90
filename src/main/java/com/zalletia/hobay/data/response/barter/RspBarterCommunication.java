/*
 * Models one post in a barter group and expands it into rows of a multi-type list. addSubItemTo
 * adds the post (type 1), up to two products, an expand/collapse row holding the rest, and a
 * comment block. It creates those rows and links them back to this object. getSubItem later
 * rebuilds the same rows from the stored showOrClose and commentBean references, so it depends on
 * addSubItemTo having run first.
 */
package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

import java.util.ArrayList;
import java.util.List;

public class RspBarterCommunication implements MultiItemEntity {
    public long floorNum;
    public GroupUser barterGroupUser;
    public String name;
    public List<ProductsBean> list;
    private List<CategoryBean> categorys;
    public List<CommentBean> futureResult;
    public long futureResultNum;
    public String statusStr;
    public int joinOrPublish;// 0代表申请详情，1代表加入详情
    public Long userId;
    public String say;
    public boolean vip;
    public String headPortrait;

    /**
     * A null list is replaced once by a stored empty list. More than six categories become the
     * first five plus one entry with id -1 and the localized "all" string. For example, 9
     * categories give 6 entries, while exactly 6 come back unchanged as the stored list.
     */
    public List<CategoryBean> getCategory() {
        if (categorys == null) {
            categorys = new ArrayList<>();
        }
        if (categorys.size() > 6) {
            // 只显示前 5 个分类，再加一个"全部"
            List<CategoryBean> categoryBeans = new ArrayList<>(categorys.subList(0, 5));
            categoryBeans.add(new CategoryBean(-1, App.getInstance().getString(R.string.all)));
            return categoryBeans;
        }
        return categorys;
    }

    public void addSubItemTo(List<MultiItemEntity> data){
        if (data == null) {
            return;
        }
        // A null target is ignored. The post goes first so its product and comment rows follow it.
        data.add(this);
        if (list != null) {
            // With three or more products, only the first two are added directly. For example, 5
            // products give 2 rows plus a BarterShowOrCloseBean holding the other 3. Both subList
            // results are views backed by list, so list must not be structurally changed
            // afterwards.
            if (list.size() > 2) {
                List<ProductsBean> subs = list.subList(0, 2);
                for (ProductsBean sub : subs) {
                    sub.parentBean = this;
                }
                data.addAll(subs);
                data.add(new BarterShowOrCloseBean(list.subList(2, list.size()), this));
            } else {
                // Lists of two or fewer products go in whole, each product linked back through
                // parentBean.
                for (ProductsBean sub : list) {
                    sub.parentBean = this;
                }
                data.addAll(list);
            }
        }
        // A comment block is added only when comments were loaded, with futureResultNum passed
        // along as the total count.
        if (futureResult != null && futureResult.size() > 0) {
            data.add(new BarterCommentBean(futureResult, this, futureResultNum));
        }
    }

    public List<MultiItemEntity> getSubItem() {
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(this);
        if (list != null) {
            // showOrClose is set only when addSubItemTo saw more than two products, so taking the
            // first two here stays in range. This method does not set parentBean on the products.
            if (showOrClose == null) {
                data.addAll(list);
            } else {
                data.addAll(list.subList(0, 2));
                data.add(showOrClose);
            }
        }
        if (commentBean != null) {
            data.add(commentBean);
        }
        return data;
    }

    public long getJoinData() {
        return joinData;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Set by the BarterShowOrCloseBean and BarterCommentBean constructors; both stay null until
     * addSubItemTo creates them.
     */
    public BarterShowOrCloseBean showOrClose;
    public BarterCommentBean commentBean;
    public long floorSecond;
    public long joinData;//barterGroupUser.createTime

    public static class GroupUser {
        /**
         * barterGroupId : 3
         * barterGroupTitle : 微信群(测试)
         * createTime : 1537328298000
         * id : 77
         * passTime : 1537619991000
         * refuseTime : 0
         * status : 0
         * userId : 13==群主id
         */

        public long barterGroupId;
        public String barterGroupTitle;
        public long createTime;
        public long id;
        public long passTime;
        public long refuseTime;
        public long status;
        public long userId;
        public long head;
    }

    public static class CategoryBean {

        public CategoryBean() {
        }

        public CategoryBean(long categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        /**
         * barterGroupDetailsId : 53  这是商品item的Id
         * categoryId : 1
         * categoryName : AR
         * userId : 20
         */

        public long barterGroupDetailsId;
        public long categoryId;
        public String categoryName;
        public long userId;
    }
}
