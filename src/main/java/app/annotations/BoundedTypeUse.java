/*
 * Declares the bottom qualifier of a three-level chain, a subtype of ExplicitTypeUse and so of
 * MarkedTypeUse. It is kept at runtime on type uses and type parameters.
 */
package app.annotations;

import qualifier.DefaultFor;
import qualifier.SubtypeOf;
import qualifier.TargetLocations;
import qualifier.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * It may be written only on explicit bounds, yet it is applied by default to every lower bound.
 */
@SubtypeOf(ExplicitTypeUse.class)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedTypeUse { }
