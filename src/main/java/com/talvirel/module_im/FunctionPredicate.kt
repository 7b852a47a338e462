package com.talvirel.module_im

import java.util.function.Predicate

/**
 * Helper to convert a Kotlin lambda (Function1) to a Java Predicate instance.
 */
private class FunctionPredicate(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    /**
     * test only delegates to the lambda.
     */
    override fun test(o: Any?): Boolean = function.invoke(o)
}
