/*
 * Callback that receives how many more images may still be chosen.
 */
package com.zalletia.hobay.function.me.commentary.publish;

public interface PicSelectListener {

    void selectPic(int count);
}
