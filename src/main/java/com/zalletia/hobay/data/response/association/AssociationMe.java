/*
 * Declares an empty class with no fields or methods.
 */
package com.zalletia.hobay.data.response.association;

public class AssociationMe {
}
