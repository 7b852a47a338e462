package com.renvator.school.data.repository;

import Kg.m_2;

import app.school.model.CompareItem;

import java.util.List;

import qd.l0_2;

public interface FavoriteRepository {
    /**
     * Deletes the favorites whose ids are listed; success or failure comes back as a Boolean.
     */
    @m_2
    Object deleteFavorites(@Kg.l List<Long> ids, @Kg.l Ad.f<? super l0_2<Boolean>> continuation);

    @m_2
    Object fetchFavorites(@Kg.l Ad.f<? super l0_2<? extends List<CompareItem>>> continuation);

    @m_2
    Object saveFavorite(@Kg.l CompareItem item, @Kg.l Ad.f<? super l0_2<Boolean>> continuation);
}
