/*
 * Stores nesting depth on list models. setDepthRecursively gives each DepthAware model in a list
 * the current depth and recurses into NestedModel children at one deeper, then returns the same
 * list.
 */
package list.models

interface DepthAware {
    fun getDepth(): Int
    fun setDepth(depth: Int)

    companion object {
        fun <T> setDepthRecursively(
            models: List<T>,
            currentDepth: Int = 0
        ): List<T> {
            models.forEach { model ->
                if (model is DepthAware) {
                    model.setDepth(currentDepth)
                }

                if (model is NestedModel<*>) {
                    model.getChildren()?.let {
                        setDepthRecursively(it as List<T>, currentDepth + 1)
                    }
                }
            }
            return models
        }
    }
}
