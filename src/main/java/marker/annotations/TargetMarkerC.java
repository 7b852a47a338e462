/*
 * Annotation without members for parameters, methods and fields, itself marked with meta.Marker.
 */
package marker.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@meta.Marker
public @interface TargetMarkerC {
}
