package app.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.MarkerMeta;

/**
 * ClassAndMethodMarker
 *
 * <p>Applied to classes and methods.
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
@MarkerMeta
public @interface ClassAndMethodMarker {}
