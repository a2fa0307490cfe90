/*
 * Request body for publishing or updating a product: category, price, text, images, freight,
 * listing state, purchase limits, source type and a list of stock entries. Each stock entry holds
 * a price, a buying price, quantities, an image and its spec values. The entry, image and spec
 * types are Parcelable, so they can be passed between Android components. sourceType starts as
 * HOBAY, isSwap tests it against SWAP, and the three constants give the values it can take.
 */
package com.zalletia.hobay.data.request.publishproduct;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class PublishProductRequest {

    /**
     * categoryId : 1
     * description : string
     * id : 0
     * price : 0
     * status : 0
     * title : string
     */
    //	Y	ProductOtherParametersReq	产品参数
    public ProductOtherParametersBean productAttribute;
    //	Y	number	分类ID
    public long categoryId;
    //	Y	number	父类ID
    public long parentCategoryId;

    public int firstCategory;

    //	Y	number	价格【入股时：价格不能为0，调拨时：不能小于拿货价】
    public double price;
    //	N	string	描述
    public String description;
    //	当isPublish true时,必传
    public String title;
    //	N	string	产品名称
    public int conditions;//		N	int	新旧程度
    public int freight;//		N	int	快递费
    public String deliveryWay;//	N	string	物流方式
    public List<ProductImagesBean> productImages;
    public List<ProductImagesBean> productDetailImages;
    //	N	string	标签类型【入股：CASH_PRODUCT调拨：SWAP识货：HOBAY】
    public String sourceType = HOBAY_TYPE;
    public String productType;//		N	int	产品类型
    public int putaway;//	是否上架	N	int	0 表示上架 1 没有上架
    //	N	array	Parameters for filter input
    public List<ProductStockWithStockImagesBean> productStockWithStockImages;

    public Long id;
    public Integer version;
    //	{true:已经发布成功-更新, false:没有发布-可以更新|新建}
    public boolean isPublish;
    //更改状态
    public int status;
    public int sellWay;// int	销售方式 0 单独 1 打包
    public int cardType;//int	证件类型

    //硬性规定 1
    public int limitBuyQty;// int	限购数量  0 不限购
    public int limitBuyPeriod;//	限购时长
    /**
     * Starts at -1, so -1 means no warehouse id has been set.
     */
    public long mainStorageId = -1;// 入股入仓库的ID


    /**
     * TextUtils.equals accepts null, so a null sourceType just returns false.
     */
    public boolean isSwap() {
        return TextUtils.equals(sourceType, SWAP_TYPE);
    }

    public static final String SWAP_TYPE = "SWAP";  // 换货 -----------（产品之间的互相置换，适用于，商家之间以货易货。	）
    public static final String CASH_TYPE = "CASH_PRODUCT"; // 入股---------- （适用于，商家与平台合作。）
    /**
     * The default for sourceType, so a new request is of this kind until it is changed.
     */
    public static final String HOBAY_TYPE = "HOBAY"; // 识货---------- （适用于，商家与非平台人员合作，鼓励销售。）


    /**
     * productStockWithStockImage : {"imageUrl":"string"}
     * productStockImage : string
     * swap : true
     * availableCountOfSale : 0
     * buyingPrice : 0
     * id : 0
     * propertyKey : string
     * propertyValue : string
     * qty : 0
     * usableQty : 0
     * price : 0
     * productStockSkuWithSpecification :
     * 自定义
     */

    public static class ProductStockWithStockImagesBean implements Parcelable {
        public Long id;
        //价格
        public double price = -1;
        //拿货价
        public Double buyingPrice;
        //数量
        public int qty = -1;
        //可用数量
        public int usableQty;
        public Integer appTag;
        public ProductStockImagesBean productStockImage;
        //表格用这个
        public List<ProductStockSkuWithSpecificationsBean> productStockSkuWithSpecifications;

        public String valueFlag;
        public boolean isDelete;
        public boolean swap;

        /**
         * Treats a missing buying price as 0, so callers can do arithmetic without a null check.
         */
        public double getBuyingPrice() {
            if (buyingPrice == null) {
                return 0;
            }
            return buyingPrice;
        }

        /**
         * price and qty start at -1 and buyingPrice at null, so this is true only while all three
         * are untouched; setting any one of them, even price to 0, makes it false.
         */
        public boolean isEmpty() {
            return buyingPrice == null
                    && price < 0
                    && qty < 0;
        }

        /**
         * Builds the label lazily from the spec values, each followed by a newline, and caches it
         * in valueFlag. For example, the values Red and XL give Red, newline, XL, newline. An
         * empty spec list gives an empty string, which still counts as empty, so the label is
         * rebuilt on the next call; a null list returns the stored value unchanged.
         */
        public String getValueFlag() {
            if (TextUtils.isEmpty(valueFlag)) {
                if (productStockSkuWithSpecifications != null) {
                    String value = "";
                    for (ProductStockSkuWithSpecificationsBean item : productStockSkuWithSpecifications) {
                        // A null value is appended as the text null.
                        value += item.value + "\n";
                    }
                    valueFlag = value;
                }
            }
            return valueFlag;
        }

        public boolean isSwap() {
            return swap;
        }

        public ProductStockWithStockImagesBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in a fixed sequence that the Parcel constructor reads back in the
         * same order, so a field must be added to both places in the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the boxed fields so that a null survives the round trip.
            dest.writeValue(this.id);
            dest.writeDouble(this.price);
            dest.writeValue(this.buyingPrice);
            dest.writeInt(this.qty);
            dest.writeInt(this.usableQty);
            dest.writeValue(this.appTag);
            dest.writeParcelable(this.productStockImage, flags);
            dest.writeTypedList(this.productStockSkuWithSpecifications);
            dest.writeString(this.valueFlag);
            // The boolean goes as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
            dest.writeByte(this.swap ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; any mismatch shifts every field read
         * after it.
         */
        protected ProductStockWithStockImagesBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.price = in.readDouble();
            this.buyingPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.qty = in.readInt();
            this.usableQty = in.readInt();
            this.appTag = (Integer) in.readValue(Integer.class.getClassLoader());
            this.productStockImage = in.readParcelable(ProductStockImagesBean.class.getClassLoader());
            // Rebuilds the spec list through that class's CREATOR.
            this.productStockSkuWithSpecifications = in.createTypedArrayList(ProductStockSkuWithSpecificationsBean.CREATOR);
            this.valueFlag = in.readString();
            this.isDelete = in.readByte() != 0;
            this.swap = in.readByte() != 0;
        }

        /**
         * Parcelable needs this; the framework uses it to recreate single entries and arrays of
         * them.
         */
        public static final Creator<ProductStockWithStockImagesBean> CREATOR = new Creator<ProductStockWithStockImagesBean>() {
            @Override
            public ProductStockWithStockImagesBean createFromParcel(Parcel source) {
                return new ProductStockWithStockImagesBean(source);
            }

            @Override
            public ProductStockWithStockImagesBean[] newArray(int size) {
                return new ProductStockWithStockImagesBean[size];
            }
        };
    }

    /**
     * imageUrl : string
     */

    public static class ProductStockImagesBean implements Parcelable {
        public String imageUrl;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageUrl);
        }

        public ProductStockImagesBean() {
        }

        /**
         * Counterpart to writeToParcel that reads the one string back.
         */
        protected ProductStockImagesBean(Parcel in) {
            this.imageUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductStockImagesBean> CREATOR = new Creator<ProductStockImagesBean>() {
            @Override
            public ProductStockImagesBean createFromParcel(Parcel source) {
                return new ProductStockImagesBean(source);
            }

            @Override
            public ProductStockImagesBean[] newArray(int size) {
                return new ProductStockImagesBean[size];
            }
        };
    }

    /**
     * id : 0
     * value : string
     * specification : {"id":0,"name":"string","productId":0,"specifications":"string"}
     * 自定义	SpecificationsBean
     */

    public static class ProductStockSkuWithSpecificationsBean implements Parcelable {
        public Long id;
        public String value;
        public SpecificationsBean specification;
        public String name;

        /**
         * Writes id, value and specification in that order, and the Parcel constructor below reads
         * them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.id);
            dest.writeString(this.value);
            dest.writeParcelable(this.specification, flags);
        }

        public ProductStockSkuWithSpecificationsBean() {
        }

        protected ProductStockSkuWithSpecificationsBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.value = in.readString();
            // The nested spec goes through its own writeToParcel and CREATOR.
            this.specification = in.readParcelable(SpecificationsBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductStockSkuWithSpecificationsBean> CREATOR = new Creator<ProductStockSkuWithSpecificationsBean>() {
            @Override
            public ProductStockSkuWithSpecificationsBean createFromParcel(Parcel source) {
                return new ProductStockSkuWithSpecificationsBean(source);
            }

            @Override
            public ProductStockSkuWithSpecificationsBean[] newArray(int size) {
                return new ProductStockSkuWithSpecificationsBean[size];
            }
        };
    }

    /**
     * Specification header of a stock entry; it carries only a name and is parceled as one string.
     */
    public static class SpecificationsBean implements Parcelable {


        public String name;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public SpecificationsBean() {
        }

        protected SpecificationsBean(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<SpecificationsBean> CREATOR = new Creator<SpecificationsBean>() {
            @Override
            public SpecificationsBean createFromParcel(Parcel source) {
                return new SpecificationsBean(source);
            }

            @Override
            public SpecificationsBean[] newArray(int size) {
                return new SpecificationsBean[size];
            }
        };
    }


}
