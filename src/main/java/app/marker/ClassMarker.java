/*
 * Member-less marker, meta-annotated with MarkerMeta, kept in class files but unreadable by
 * reflection.
 */
package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MarkerMeta;

@Retention(RetentionPolicy.CLASS)
@MarkerMeta
public @interface ClassMarker {}
