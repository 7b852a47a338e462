/*
 * Runtime type-use annotation with an empty @Fixed list and location defaults for local and
 * resource variables, carrying a Class value that defaults to Object.class.
 */
package app.typeannotation;

import qualifier.Fixed;
import qualifier.LocationDefaults;
import qualifier.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Fixed({})
@LocationDefaults({UseLocation.LOCAL_VARIABLE, UseLocation.RESOURCE_VARIABLE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LocalTypeAnnotation {
    Class<?> value() default Object.class;
}
