package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type with the class given in {@link #value()}.
 *
 * <p>Retention is {@link RetentionPolicy#CLASS CLASS}, meaning it does not appear at runtime.</p>
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HandledBy {
    /**
     * Any class literal is accepted, and nothing in this type checks how it relates to the
     * annotated type.
     */
    Class<?> value();
}
