package app.ext;

import app.model.BasePageListUiState;

import com.renvator.module_common.data.response.BasePageResponse;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;

public final class PageResponseKt {
    @NonNull
    public static final <T> BasePageListUiState<T> toPageResult(@Nullable BasePageResponse<T> pageResponse) {
        List list;
        if (pageResponse == null || (list = pageResponse.getList()) == null) {
            list = CollectionsKt.emptyList();
        }

        Boolean hasMore;
        boolean hasMoreValue;
        if (pageResponse != null && (hasMore = pageResponse.getHasMore()) != null) {
            hasMoreValue = hasMore;
        } else {
            hasMoreValue = false;
        }
        String pageToken = pageResponse != null ? pageResponse.getPageToken() : null;
        // 490 is 0b111101010, the defaults mask for the constructor's optional parameters. The
        // second, fourth and sixth to ninth parameters take their defaults, and the values passed
        // in those slots are ignored.
        return new BasePageListUiState<>(list, null, hasMoreValue, 0, pageToken, false, null, null, null, 490, null);
    }

    @NonNull
    public static final <T> BasePageListUiState<T> fromList(@Nullable List<? extends T> list) {
        if (list == null) {
            list = CollectionsKt.emptyList();
        }

        return new BasePageListUiState<T>(list, null, false, 0, null, false, null, null, null, 490, null);
    }

    /**
     * Bit 1 of mask means list was omitted. The null that results then becomes an empty list in
     * fromList.
     */
    public static BasePageListUiState fromList$default(List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = null;
        }

        return fromList(list);
    }
}
