/*
 * Holds the school search page size constant of 20.
 */
package com.renvator.school.ui.search;

public final class SchoolSearchConstants {

    public static final int PAGE_SIZE = 20;
}
