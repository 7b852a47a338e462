package com.renvator.school.ui.list;

/**
 * List screen UI-level constants.
 */
public final class ListConstants {
    /**
     * Fixed page size of 20 entries for list-screen paging.
     */
    public static final int PAGE_SIZE = 20;
}
