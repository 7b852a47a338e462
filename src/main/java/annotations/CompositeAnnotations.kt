package annotations

/**
 * 組合多個 [Annotations] 成為一個集合的實作
 *
 * @property delegates 內部持有的代理註解集合清單
 */
class CompositeAnnotations(
    private val delegates: List<Annotations>
) : Annotations {

    /**
     * 以可變參數形式建立組合註解
     *
     * @param delegates 要組合的註解集合
     */
    constructor(vararg delegates: Annotations) : this(delegates.toList())

    /**
     * 判斷任一代理集合中是否存在指定註解
     *
     * @param fqName 註解的完全限定名稱
     * @return 若任一代理中存在回傳 true，否則回傳 false
     */
    override fun hasAnnotation(fqName: Ee.c): Boolean = delegates.any { it.hasAnnotation(fqName) }

    /**
     * 依完全限定名從所有代理中查找註解，回傳第一個符合的結果
     *
     * @param fqName 註解的完全限定名稱
     * @return 第一個符合的註解描述子，若未找到則回傳 null
     */
    override fun findAnnotation(fqName: Ee.c): AnnotationDescriptor? = delegates.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()

    /**
     * 判斷所有代理集合是否皆為空
     *
     * @return 若所有代理皆為空則回傳 true，否則回傳 false
     */
    override val isEmpty: Boolean
        get() = delegates.all { it.isEmpty }

    /**
     * 取得展平後的所有代理註解的迭代器
     *
     * @return 包含所有代理註解的迭代器
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = delegates.asSequence().flatten().iterator()
}
