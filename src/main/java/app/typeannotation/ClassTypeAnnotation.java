/*
 * Runtime-readable type-use annotation carrying a Class value, Object.class when omitted; its
 * @Fixed meta-annotation names LocalTypeAnnotation.
 */
package app.typeannotation;

import qualifier.Fixed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Fixed(LocalTypeAnnotation.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ClassTypeAnnotation {
    Class<?> value() default Object.class;
}
