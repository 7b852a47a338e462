package com.renvator.school

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.school.model.SchoolListFilterState
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import start.StartScreens
import com.renvator.event.Screens
import com.renvator.event.composeTexts
import java.time.Duration

/** Opens a school screen as the app starts it and hands back its Hilt view model, once [ready] holds for it. */
internal fun <A : Activity, V : ViewModel> Screens.openSchoolScreen(type: Class<A>, vmType: Class<V>, extras: Intent.() -> Unit = {}, ready: (V) -> Boolean): V {
    val intent = Intent(RuntimeEnvironment.getApplication(), type).apply(extras)
    val activity = open(Robolectric.buildActivity(type, intent)).get()
    val vm = ViewModelProvider(activity as androidx.activity.ComponentActivity)[vmType]
    awaitSchool { ready(vm) }
    return vm
}

internal fun awaitSchool(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) StartScreens().idle(Duration.ofMillis(200))
}

/** Signs a user in on the server stand-in, as the login screen leaves the app. */
internal fun signInUser(mobile: String) {
    val app = RuntimeEnvironment.getApplication()
    MMKV.initialize(app)
    RxHttpManager.initNetwork()
    val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
    val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build()).execute().body!!.string()
    val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
    OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
}

@RunWith(RobolectricTestRunner::class)
class SchoolWikiPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** S1: the school list shows every school; a committed curriculum filter leaves only the matching ones. */
    @Test
    fun listFilteredByCurriculum() {
        val vm = pages.openSchoolScreen(SchoolListActivity::class.java, SchoolListViewModel::class.java) { it.listStateFlow.value is SchoolListState.Success }
        val all = (vm.listStateFlow.value as SchoolListState.Success).items
        vm.toggleCurriculum("IB")
        vm.applySelection()
        awaitSchool { (vm.listStateFlow.value as? SchoolListState.Success)?.items?.size?.let { it != all.size } == true }
        val ib = (vm.listStateFlow.value as SchoolListState.Success).items
        assertTrue(ib.isNotEmpty() && ib.size < all.size)
    }

    /** S1: filters that match no school show the empty result, whose button clears every filter and lists the schools again. */
    @Test
    fun emptyResultButtonClearsTheFilters() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val decor = pages.open(Robolectric.buildActivity(SchoolListActivity::class.java)).get().window.decorView
        for (label in listOf("学段", "小学", "确定", "重新加载")) {
            awaitSchool { controls(decor, label).isNotEmpty() }
            controls(decor, label)[0].tap()
        }
        awaitSchool { controls(decor, "明德实验中学").isNotEmpty() }
        assertTrue(composeTexts(decor).toString(), composeTexts(decor).containsAll(listOf("学段", "启明国际学校", "明德实验中学")))
    }

    /** S2: a keyword search finds the school by its name. */
    @Test
    fun searchFindsTheSchoolByName() {
        val vm = pages.openSchoolScreen(SchoolSearchActivity::class.java, SchoolSearchViewModel::class.java) { true }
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
