/*
 * Declares a marker annotation with no elements, which can be placed on types and methods.
 */
package app.text;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ActivityServiceProxy;
import meta.RetentionLevel;
import meta.RetentionSpec;
import meta.TargetSpec;
import tags.MetaMarker;

/**
 * CLASS retention keeps the marker in class files but not at run time, so reflection cannot find
 * it.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@RetentionSpec(RetentionLevel.BINARY)
@TargetSpec(
        allowedTargets = {ActivityServiceProxy.CLASS, ActivityServiceProxy.FUNCTION, ActivityServiceProxy.PROPERTY, ActivityServiceProxy.TYPEALIAS}
)
@MetaMarker
public @interface MarkerAnnotation {
}
