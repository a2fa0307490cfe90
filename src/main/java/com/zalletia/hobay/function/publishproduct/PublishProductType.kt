/*
 * What can be published (goods, a local-life card, a service), each with the product category it
 * publishes into.
 */
package com.zalletia.hobay.function.publishproduct

enum class PublishProductType(val category: ProductCategory) {
    ENTITY(ProductCategory.ENTITY),
    CIRCLE(ProductCategory.CIRCLE),
    SERVICE(ProductCategory.SERVICE)
}
