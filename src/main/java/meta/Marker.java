package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Meta-annotation that tags the marker annotations of package marker.annotations. */
@Target(ElementType.ANNOTATION_TYPE)
public @interface Marker {}
