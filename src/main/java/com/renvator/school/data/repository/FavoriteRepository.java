package com.renvator.school.data.repository;

import org.jetbrains.annotations.Nullable;

import app.school.model.CompareItem;

import java.util.List;

import qd.l0_2;

public interface FavoriteRepository {
    /**
     * Deletes the favorites whose ids are listed; success or failure comes back as a Boolean.
     */
    @Nullable
    Object deleteFavorites(@Kg.l List<Long> ids, @Kg.l Ad.f<? super l0_2<Boolean>> continuation);

    @Nullable
    Object fetchFavorites(@Kg.l Ad.f<? super l0_2<? extends List<CompareItem>>> continuation);

    @Nullable
    Object saveFavorite(@Kg.l CompareItem item, @Kg.l Ad.f<? super l0_2<Boolean>> continuation);
}
