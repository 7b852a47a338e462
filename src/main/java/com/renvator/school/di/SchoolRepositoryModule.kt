/*
 * Hilt module in the singleton component that satisfies each FavoriteRepository dependency with
 * the injected SchoolCompareRealRepository instance.
 */
package com.renvator.school.di

import com.renvator.school.data.repository.FavoriteRepository
import com.renvator.school.data.repository.SchoolCompareRealRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SchoolRepositoryModule {
    /**
     * The scoped provider caches its result, so all FavoriteRepository consumers share one object;
     * the argument is returned as is.
     */
    @Singleton
    @Provides
    fun bindRepository(realRepo: SchoolCompareRealRepository): FavoriteRepository
    {
        return realRepo
    }

}
