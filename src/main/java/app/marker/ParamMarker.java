/*
 * Member-less MarkerMeta marker with CLASS retention, so absent at runtime.
 */
package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MarkerMeta;

@Retention(RetentionPolicy.CLASS)
@MarkerMeta
public @interface ParamMarker {}
