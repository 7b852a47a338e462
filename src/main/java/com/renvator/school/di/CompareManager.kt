/*
 * Keeps the compare pool in memory as two state flows, the schools and their count, filled from
 * FavoriteRepository. loadSchools replaces the list with the server's list, sorted by
 * PoolIndexComparator. addToCompare and cardCloseEvent send the change first and touch the local
 * list only when the request succeeds. update is the only writer, so the count always equals the
 * list size.
 */
package com.renvator.school.di

import app.school.model.CompareItem
import com.renvator.school.data.repository.FavoriteRepository
import com.renvator.school.data.repository.SchoolCompareError
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 对比池（最多 5 所），每个学校页面的 ViewModel 共用；服务端为准，本地保存最近一次的列表。
 */
@Singleton
class CompareManager @Inject constructor(
    private val repository: FavoriteRepository
) {
    private val schools = MutableStateFlow<List<CompareItem>>(emptyList())
    private val count = MutableStateFlow(0)
    /**
     * Adds run one at a time, so two taps cannot both pass the size check against the same list.
     */
    private val addMutex = Mutex()

    fun schoolsState(): StateFlow<List<CompareItem>> = schools

    fun pageCountFlow(): StateFlow<Int> = count

    /**
     * On failure the previous list stays as it was.
     */
    suspend fun loadSchools(): Result<List<CompareItem>> =
        repository.compareList().onSuccess { update(it.sortedWith(PoolIndexComparator())) }

    /**
     * A school already in the pool is not sent again; a full pool refuses before the request.
     */
    suspend fun addToCompare(item: CompareItem, source: CompareSource): CompareEvent {
        addMutex.withLock {
            val current = schools.value
            if (current.none { it.schoolId == item.schoolId }) {
                // Example: with 5 schools already in the pool, a new one is refused at once; with
                // 2, it is sent and then appended with rank 3.
                if (current.size >= MAX_ITEMS) return CompareEvent.ShowToast(SchoolCompareError.PoolFull.getUserMessage())
                // The return inside onFailure leaves addToCompare and releases the lock.
                repository.compareAdd(item).onFailure { return CompareEvent.ShowToast(messageOf(it)) }
                update(current + item.copy(inCompare = true, rank = current.size + 1))
            }
        }
        // A school that is already in the pool still leads to the compare page when added from the
        // detail bar.
        return if (source == CompareSource.DETAIL_BAR) CompareEvent.NavigateToCompare else CompareEvent.Noop
    }

    suspend fun cardCloseEvent(schoolWikiId: Long): CompareEvent {
        // Removing an id that is not in the list still calls the server and leaves the list
        // unchanged.
        repository.compareRemove(listOf(schoolWikiId)).onFailure { return CompareEvent.ShowToast(messageOf(it)) }
        update(schools.value.filterNot { it.schoolId == schoolWikiId })
        return CompareEvent.Noop
    }

    private fun update(list: List<CompareItem>) {
        schools.value = list
        count.value = list.size
    }

    private fun messageOf(error: Throwable): String =
        (error as? SchoolCompareError ?: SchoolCompareError.Unknown(error.message.orEmpty())).getUserMessage()

    companion object {
        const val MAX_ITEMS = 5
    }
}
