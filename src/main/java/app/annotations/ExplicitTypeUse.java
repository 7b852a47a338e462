/*
 * Declares the middle qualifier of the chain: a subtype of MarkedTypeUse and the direct supertype
 * of BoundedTypeUse, kept at runtime on type uses.
 */
package app.annotations;

import qualifier.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(MarkedTypeUse.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ExplicitTypeUse { }
