package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Meta-annotation that tags the app's marker annotations. */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MarkerMeta {}
