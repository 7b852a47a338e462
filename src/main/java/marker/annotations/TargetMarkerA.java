/*
 * Annotation with no members that can go on parameters, methods and fields, itself carrying
 * meta.Marker.
 */
package marker.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@meta.Marker
public @interface TargetMarkerA {
}
