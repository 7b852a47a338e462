/*
 * Decides per class and function whether a function is included: one implementation accepts every
 * function, the other rejects annotated ones.
 */
package app.resolve

import app.descriptors.ClassDescriptor
import app.descriptors.FunctionDescriptor

interface FunctionFilter {
    fun isIncluded(
        classDescriptor: ClassDescriptor,
        functionDescriptor: FunctionDescriptor,
    ): Boolean

    object AcceptAllFilter : FunctionFilter {
        override fun isIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = true
    }

    /**
     * Returns false only when the function's annotations contain the name given by
     * ExcludedAnnotation.getName().
     */
    object NotAnnotatedFilter : FunctionFilter {
        override fun isIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotation.getName())
    }
}
