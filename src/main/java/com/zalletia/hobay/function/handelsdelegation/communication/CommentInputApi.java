/*
 * Declares what a comment input box offers its host: hint text, showing and hiding, a visibility
 * check, send enabling, clearing and a content check.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

public interface CommentInputApi {
    /**
     * 设置此评论编辑框的提示文字
     * @param text      提示文字
     */
    void setHint(String text);

    void show();

    boolean isVisible();

    /**
     * 设置是否允许提交
     * @param enable        是否允许提交
     */
    void setSendEnabled(boolean enable);

    /**
     * 清除已编辑的评论内容
     */
    void clear();

    boolean hasContent();

    void hide();
}
