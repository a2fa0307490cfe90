/*
 * Describes one filter option by a status code plus a firstCategory value that tells apart options
 * sharing status 2. generate builds the ordered option list, extending it from a global config
 * flag and the type argument. isEnableByCategory then decides, option by option, whether it
 * appears under a given category. Instances compare by both fields and cross a Parcel as exactly
 * those two ints.
 */
package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.setting.Environmental;

import java.util.ArrayList;
import java.util.List;

/*
筛选项目
 */

public class FilterItemInfo implements Parcelable {
    public int status;
    /**
     * Zero means no sub-choice. generate sets it only on status 2 options (to 1, 2 or 3), and
     * isEnableByCategory reads it only for status 2.
     */
    private int firstCategory = 0; //用于标识显示哪个模块的

    /**
     * Builds a new list on each call, in a fixed order. With the flag off it has ten items. With
     * the flag on, type 1 appends status 40 and then 50, giving twelve items; any other type
     * appends only 50, giving eleven.
     */
    public static List<FilterItemInfo> generate(int type) {
        List<FilterItemInfo> list = new ArrayList<>();
        list.add(new FilterItemInfo(1));      //全部
        list.add(new FilterItemInfo(10));     //货找我
        list.add(new FilterItemInfo(2, 1));   //产品
        list.add(new FilterItemInfo(3));      //服务
        list.add(new FilterItemInfo(2, 2));   //抵押
        list.add(new FilterItemInfo(2, 3));   //拍卖
        list.add(new FilterItemInfo(20));     //抵押
        list.add(new FilterItemInfo(30));     //拍卖
        list.add(new FilterItemInfo(4));      //现金市场
        list.add(new FilterItemInfo(5));      //福利市场
        if (Environmental.INSTANCE.getConfig().enableExtraFilters) {
            if (type == 1) {
                list.add(new FilterItemInfo(40));     //内购
            }
            list.add(new FilterItemInfo(50));            //组合购
        }
        return list;
    }

    public FilterItemInfo(int status) {
        this(status, 0);
    }

    public FilterItemInfo(int status, int firstCategory) {
        this.status = status;
        this.firstCategory = firstCategory;
    }

    public int getFirstCategory() {
        return firstCategory;
    }

    private void setFirstCategory(int firstCategory) {
        this.firstCategory = firstCategory;
    }

    /**
     * Rules run top to bottom and the first one that returns wins. Category 0 enables every option
     * and 101 enables none. Statuses 40 and 50 appear only under 102. Example: option (2, 2) under
     * category 1 returns false, because that branch keeps a status 2 option only when its
     * firstCategory is 1.
     */
    public boolean isEnableByCategory(int category) {
        if (category == 0) {
            return true;
        }
        if (category == 101) {
            return false;
        }
        if (status == 40 || status == 50) {
            if (category == 102) {
                return true;
            } else {
                return false;
            }
        }
        //发货货找我是不显示商品，显示服务
        if (category == 102) {
            if (status == 10 || status == 20 || status == 30) {
                return false;
            }
        }
        //服务数据不显示商品，即如果category=商品，状态是供应、求购是不显示的
        if (category == 100) {
            if (status == 10) {
                return false;
            }
        }
        //商品中包括供应、求购、货找我、置换、抵押、拍卖
        if (category == 1 || category == 100 || category == 102) {
            if (status == 2) {
                return firstCategory == 1;
            }
            return true;
        }
        // Categories 2 and 3 follow the same rule. Statuses 3 and 30 are hidden, and a status 2
        // option stays only if its firstCategory equals the category, so category 2 keeps (2, 2)
        // and drops (2, 1).
        if (category == 2) {
            if (status == 3 || status == 30) {
                return false;
            }
            return status != 2 || firstCategory == category;
        }
        //服务场景中筛选的不显示服务
        if (category == 3) {
            if (status == 3 || status == 30) {
                return false;
            }
            return status != 2 || firstCategory == category;
        }
        // Any category not matched above enables every option.
        return true;
    }

    /**
     * Two options are equal when status and firstCategory both match, so (2, 1) and (2, 2) count
     * as different options.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof FilterItemInfo)) return false;
        FilterItemInfo obj = (FilterItemInfo) o;
        if (this == obj) {
            return true;
        }
        if ((status == obj.status && firstCategory == obj.firstCategory) || super.equals(o)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.firstCategory);
    }

    /**
     * Reads status and then firstCategory, matching the order writeToParcel writes them.
     */
    protected FilterItemInfo(Parcel in) {
        this.status = in.readInt();
        this.firstCategory = in.readInt();
    }

    public static final Parcelable.Creator<FilterItemInfo> CREATOR = new Parcelable.Creator<FilterItemInfo>() {
        @Override
        public FilterItemInfo createFromParcel(Parcel source) {
            return new FilterItemInfo(source);
        }

        @Override
        public FilterItemInfo[] newArray(int size) {
            return new FilterItemInfo[size];
        }
    };
}
