/*
 * Member-less runtime type-use annotation whose @Fixed lists ClassTypeAnnotation and
 * ImplicitBoundAnnotation, whose location targets are explicit lower and upper bounds, and whose
 * @ShareService value is DataService.NULL.
 */
package app.typeannotation;

import qualifier.DataService;
import qualifier.Fixed;
import qualifier.LocationTargets;
import qualifier.ShareService;
import qualifier.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Fixed({ClassTypeAnnotation.class, ImplicitBoundAnnotation.class})
@LocationTargets({UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND})
@ShareService(DataService.NULL)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableTypeAnnotation {
}
