package annotations

/**
 * 以清單為底層儲存的註解集合實作
 *
 * @property annotations 內部持有的註解描述子清單
 */
class AnnotationList(
    val annotations: List<AnnotationDescriptor>
) : Annotations {
    /**
     * 判斷清單是否為空
     */
    override val isEmpty: Boolean
        get() = annotations.isEmpty()

    /**
     * 取得清單迭代器
     *
     * @return 註解清單的迭代器
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    /**
     * 回傳清單的字串表示
     */
    override fun toString(): String = annotations.toString()
}
