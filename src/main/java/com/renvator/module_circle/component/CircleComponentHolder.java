/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.renvator.module_circle.component;

public final class CircleComponentHolder {
}
