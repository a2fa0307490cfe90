/*
 * Describes one SKU specification value and its stock link. productstockSkus nests further
 * ProductSku entries of the same type, so the data can form a tree.
 */
package com.zalletia.hobay.data.response.productdetail;

import java.util.List;

public class ProductSku {
    public long id;
    public String name;
    public String value;
    public String beforeName;
    public long productId;
    public long productStockId;
    public int selectQty;
    public int qtyVisible;
    public String imageUrl;
    public RspSingleProductInfo.ProductStockBean productStock;
    public List<ProductSku> productstockSkus;
}
