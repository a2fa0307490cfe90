/*
 * Marks the first page of the product detail pager (the product itself, ProductProperFrag and
 * ProductProperFrag2, as opposed to the description and the comments).
 */
package com.zalletia.hobay.function.home.productdetail2.api

interface IProductDetailSubFrag
