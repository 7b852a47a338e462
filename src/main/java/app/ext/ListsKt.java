/*
 * Builds a new list from real data first, then tops it up from fallback items until a size limit
 * is reached.
 */
package app.ext;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;

/**
 * Merges two lists, keeping at most a given number of items.
 */
public final class ListsKt {
    @Nullable
    public static final <T> List<T> mergeLimited(@Nullable List<? extends T> dataList, @Nullable List<? extends T> mockList, int limitSize) {
        List list = new ArrayList();
        if (dataList != null) {
           list.addAll(CollectionsKt.take(dataList,limitSize));
        }

        // Mock items fill only the remaining room; for example, a limit of 5 with 3 data items
        // takes 2 mock items.
        if (list.size() < limitSize && mockList != null) {
           list.addAll(CollectionsKt.take(mockList,limitSize - list.size()));
        }

        return (List<T>) list;
    }

    public static List mergeLimited$default(List dataList, List mockList, int limitSize, int mask, Object marker) {
        // Bit 4 marks limitSize as omitted, so the limit defaults to 10.
        if ((mask & 4) != 0) {
            limitSize = 10;
        }

        return mergeLimited(dataList, mockList, limitSize);
    }
}
