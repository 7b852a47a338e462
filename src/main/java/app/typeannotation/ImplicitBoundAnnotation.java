/*
 * Member-less runtime type-use annotation whose qualifier meta-annotations name
 * LocalTypeAnnotation in @Fixed, list implicit upper bounds, implicit lower bounds and exception
 * parameters as its location defaults, and add @HierarchyDefault.
 */
package app.typeannotation;

import qualifier.Fixed;
import qualifier.HierarchyDefault;
import qualifier.LocationDefaults;
import qualifier.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Fixed(LocalTypeAnnotation.class)
@LocationDefaults({UseLocation.IMPLICIT_UPPER_BOUND, UseLocation.IMPLICIT_LOWER_BOUND, UseLocation.EXCEPTION_PARAMETER})
@HierarchyDefault
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ImplicitBoundAnnotation {
}
