/*
 * Hilt module installed in the singleton component that answers every request for SchoolRepository
 * with the injected SchoolWikiRealRepository.
 */
package com.renvator.school.di

import com.renvator.school.data.repository.SchoolRepository
import com.renvator.school.data.repository.SchoolWikiRealRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DetailRepositoryModule {
    @Singleton
    @Provides
    fun bindDetailRepository(realRepo: SchoolWikiRealRepository): SchoolRepository {
        return realRepo
    }
}
