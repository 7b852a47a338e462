/*
 * Declares the top qualifier of the chain, with no supertypes. The hierarchy falls back to it
 * wherever no other qualifier is written or defaulted.
 */
package app.annotations;

import qualifier.DefaultQualifierInHierarchy;
import qualifier.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MarkedTypeUse { }
