/*
 * Generic response envelope; getRealDate returns results when it is non-null and otherwise data,
 * so the payload may arrive under either field.
 */
package com.zalletia.hobay.data.response;

public class BaseBean<T> {
    public String state;
    public String message;
    public T results;
    public T data;

    public T getRealDate(){
        return results == null ? data : results;
    }

}
