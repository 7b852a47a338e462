/*
 * Marks a value parameter. Runtime retention on both the Java and Kotlin annotations keeps the
 * mark readable through reflection, and both targets allow it only on parameters.
 */
package com.renvator.module_common.mvi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
public @interface PersistState {
}
