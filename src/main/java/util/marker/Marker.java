/*
 * Empty final class with no fields, methods or behavior.
 */
package util.marker;

public final class Marker {
}
