/*
 * Member-less MarkerMeta marker kept in bytecode, not visible through reflection.
 */
package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MarkerMeta;

@Retention(RetentionPolicy.CLASS)
@MarkerMeta
public @interface MethodMarker {}
