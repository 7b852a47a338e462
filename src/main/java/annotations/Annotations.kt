package annotations

/**
 * 註解介面
 * 宣告、類別或型別等實體上的註解集合
 */
interface Annotations : Iterable<AnnotationDescriptor> {
    /**
     * 目前註解集合是否為空
     *
     * @return 若為空則回傳 true，否則回傳 false
     */
    val isEmpty: Boolean

    /**
     * 依完全限定名查找註解描述子
     *
     * @param fqName 註解的完全限定名稱（FqName）
     * @return 對應的註解描述子實例，若未找到則回傳 null
     */
    fun findAnnotation(fqName: Ee.c): AnnotationDescriptor? = firstOrNull { it.fqName == fqName }

    /**
     * 判斷集合中是否存在指定完全限定名的註解
     *
     * @param fqName 註解的完全限定名稱
     * @return 若存在則回傳 true，否則回傳 false
     */
    fun hasAnnotation(fqName: Ee.c): Boolean = findAnnotation(fqName) != null

    /**
     * [Annotations] 的伴生物件，提供工廠方法和空實作
     */
    companion object {
        /**
         * 空的註解集合實作（單例）
         * 不包含任何註解
         */
        val EMPTY: Annotations = object : Annotations {
            /**
             * 回傳 true
             */
            override val isEmpty: Boolean = true

            /**
             * 在空集合中找不到任何註解時，回傳 null
             *
             * @param fqName 註解的完全限定名稱
             * @return 永遠回傳 null
             */
            override fun findAnnotation(fqName: Ee.c): Nothing? = null

            /**
             * 取得空集合的迭代器
             *
             * @return 空的註解迭代器
             */
            override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

            /**
             * 回傳 "EMPTY" 字串表示
             */
            override fun toString(): String = "EMPTY"
        }

        /**
         * 建立由指定註解清單組成的註解集合
         *
         * @param annotations 註解描述子清單
         * @return 若清單為空回傳 [EMPTY]，否則回傳 [AnnotationList]
         */
        fun create(annotations: List<AnnotationDescriptor>): Annotations = if (annotations.isEmpty()) EMPTY else AnnotationList(annotations)
    }
}
