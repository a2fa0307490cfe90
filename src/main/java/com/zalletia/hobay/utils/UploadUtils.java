/*
 * FileUploader under the name some presenters create; every upload method is inherited.
 */
package com.zalletia.hobay.utils;

public class UploadUtils extends FileUploader {
}
