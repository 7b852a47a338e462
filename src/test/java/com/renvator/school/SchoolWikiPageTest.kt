package com.renvator.school

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.school.model.SchoolListFilterState
import com.renvator.school.ui.list.SchoolListActivity
import com.renvator.school.ui.list.SchoolListState
import com.renvator.school.ui.list.SchoolListViewModel
import com.renvator.school.ui.search.SchoolSearchActivity
import com.renvator.school.ui.search.SchoolSearchViewModel
import com.renvator.school.ui.search.SearchState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreens
import java.time.Duration

/** Opens a school screen as the app starts it and hands back its Hilt view model, once [ready] holds for it. */
internal fun <A : Activity, V : ViewModel> openSchoolScreen(type: Class<A>, vmType: Class<V>, extras: Intent.() -> Unit = {}, ready: (V) -> Boolean): V {
    val intent = Intent(RuntimeEnvironment.getApplication(), type).apply(extras)
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    val vm = ViewModelProvider(activity as androidx.activity.ComponentActivity)[vmType]
    awaitSchool { ready(vm) }
    return vm
}

internal fun awaitSchool(done: () -> Boolean) {
    repeat(30) { if (!done()) StartScreens().idle(Duration.ofMillis(200)) }
}

@RunWith(RobolectricTestRunner::class)
class SchoolWikiPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** S1: the school list shows every school; a committed curriculum filter leaves only the matching ones. */
    @Test
    fun listFilteredByCurriculum() {
        val vm = openSchoolScreen(SchoolListActivity::class.java, SchoolListViewModel::class.java) { it.listStateFlow.value is SchoolListState.Success }
        val all = (vm.listStateFlow.value as SchoolListState.Success).items
        vm.toggleCurriculum("IB")
        vm.applySelection()
        awaitSchool { (vm.listStateFlow.value as? SchoolListState.Success)?.items?.size?.let { it != all.size } == true }
        val ib = (vm.listStateFlow.value as SchoolListState.Success).items
        assertTrue(ib.isNotEmpty() && ib.size < all.size)
    }

    /** S2: a keyword search finds the school by its name. */
    @Test
    fun searchFindsTheSchoolByName() {
        val vm = openSchoolScreen(SchoolSearchActivity::class.java, SchoolSearchViewModel::class.java) { true }
        vm.search("启明")
        awaitSchool { vm.uiStateFlow.value is SearchState.Success }
        assertEquals(listOf("启明国际学校"), (vm.uiStateFlow.value as SearchState.Success).items.map { it.name })
    }

    /** One selection in any filter counts as filtering (the list shows its empty state only then). */
    @Test
    fun anySelectionCountsAsFiltering() {
        assertTrue(SchoolListFilterState().isNoFilters())
        assertFalse(SchoolListFilterState(curriculums = setOf("IB")).isNoFilters())
    }
}
