package com.renvator.school.data.repository;

import org.jetbrains.annotations.Nullable;

import com.renvator.school.data.model.SchoolDetailResponse;
import com.renvator.school.data.model.SchoolListFilters;
import com.renvator.school.data.model.SchoolListItem;
import com.renvator.school.data.model.SchoolListRequest;
import com.renvator.school.data.model.SchoolListResponseData;

import java.util.List;

import qd.U0_2;
import qd.l0_2;

/**
 * Each call takes its continuation last and delivers its result wrapped in l0_2.
 */
public interface SchoolRepository {

    // Bit 4 of the mask marks the cursor as omitted; it then defaults to null.
    static Object fetchFavoritePage$default(SchoolRepository schoolRepository, long page, long pageSize, String cursor, Ad.f continuation, int mask, Object handler) {
        // A non-null handler marks a super call, which this default-argument bridge cannot serve.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFavoritePage-BWLJW6A");
        }
        // Mask 4 or 5 gives a null cursor; mask 0 or 1 keeps the passed one, since other bits are
        // ignored.
        return schoolRepository.fetchFavoritePage(page, pageSize, (mask & 4) != 0 ? null : cursor, continuation);
    }

    // Bit 4 of the mask marks the limit as omitted; it then defaults to 20.
    static Object searchRecommendPosts$default(SchoolRepository schoolRepository, String keyword, String cursor, int limit, Ad.f continuation, int mask, Object handler) {
        // Same rule as above: a non-null handler means an unsupported super call.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchRecommendPosts-BWLJW6A");
        }
        // Mask 5 still has bit 4 set, so limit becomes 20; mask 1 keeps the passed limit.
        return schoolRepository.searchRecommendPosts(keyword, cursor, (mask & 4) != 0 ? 20 : limit, continuation);
    }

    /**
     * Static forwarders to the interface bridges, for callers that reach defaults through
     * DefaultImpls.
     */
    final class DefaultImpls {
        public static Object fetchFavoritePage$default(SchoolRepository schoolRepository, long page, long pageSize, String cursor, Ad.f continuation, int mask, Object handler) {
            return SchoolRepository.fetchFavoritePage$default(schoolRepository, page, pageSize, cursor, continuation, mask, handler);
        }

        public static Object searchRecommendPosts$default(SchoolRepository schoolRepository, String keyword, String cursor, int limit, Ad.f continuation, int mask, Object handler) {
            return SchoolRepository.searchRecommendPosts$default(schoolRepository, keyword, cursor, limit, continuation, mask, handler);
        }
    }

    /**
     * The cursor may be null, which is also what an omitted cursor becomes.
     */
    @Nullable
    Object fetchFavoritePage(long page, long pageSize, @Nullable String cursor, @Kg.l Ad.f<? super l0_2<SchoolListResponseData>> continuation);

    @Nullable
    Object fetchFilters(@Kg.l Ad.f<? super l0_2<SchoolListFilters>> continuation);

    @Nullable
    Object fetchSchoolDetail(long schoolId, @Kg.l Ad.f<? super l0_2<SchoolDetailResponse>> continuation);

    @Nullable
    Object fetchSchoolList(@Kg.l Ad.f<? super l0_2<? extends List<SchoolListItem>>> continuation);

    @Nullable
    Object querySchools(@Kg.l SchoolListRequest schoolListRequest, @Kg.l Ad.f<? super l0_2<SchoolListResponseData>> continuation);

    /**
     * The cursor may be null; a limit omitted through the bridge becomes 20.
     */
    @Nullable
    Object searchRecommendPosts(@Kg.l String keyword, @Nullable String cursor, int limit, @Kg.l Ad.f<? super l0_2<SchoolRecommendPostPage>> continuation);

    @Nullable
    Object updateFavorite(long schoolId, boolean favorite, @Kg.l Ad.f<? super l0_2<U0_2>> continuation);
}
