/*
 * Annotation with no members that can be placed on parameters, methods and fields, and that
 * carries meta.Marker.
 */
package marker.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@meta.Marker
public @interface TargetMarkerD {
}
