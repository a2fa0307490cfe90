// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, served only by JitPack): an entry of an
// IndexableLayout, grouped by the first letter of its index field (its pinyin for Chinese).
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
