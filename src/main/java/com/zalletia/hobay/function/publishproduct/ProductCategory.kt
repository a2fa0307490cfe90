/*
 * The three first-level product categories and the code the server gives each (a product's
 * firstCategory): physical goods 1, local-life services 2, business services 3.
 */
package com.zalletia.hobay.function.publishproduct

enum class ProductCategory(val code: Int) {
    ENTITY(1),
    CIRCLE(2),
    SERVICE(3);

    companion object {
        /** The category of a firstCategory code, null for an unknown code. */
        @JvmStatic
        fun of(code: Int): ProductCategory? = values().firstOrNull { it.code == code }
    }
}
