/*
 * Starts the will module's navigation from an optional deep link and lets the user move between
 * its screens. A URI path picks the first route on a Compose back stack. Each route type is paired
 * with a screen builder in RouterComposables, and NavDisplay draws the top entry with horizontal
 * slide animations. The same stack is exposed to descendants through LocalWillBackStack.
 */
package app.will.router

import android.net.Uri
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay

/**
 * Must be called once per navigation host. The stack it creates lives only as long as this
 * composable stays in the composition.
 */
@Composable
fun WillEntry(uri: Uri?) {
    // Because of remember, the URI is read only on first composition, so passing a different uri
    // later does not rebuild or reset the stack.
    val backStack = remember {
        // The stack always starts with exactly one route. Missing detail query parameters become
        // empty strings, so "/willModule/detail?wishId=7" yields DetailRoute("7", "", ""). A home
        // route keeps a null source when the parameter is absent.
        mutableStateListOf<Any>(
            // Unknown or missing paths open the home screen
            when (uri?.path) {
                "/willModule/detail" -> DetailRoute(uri?.getQueryParameter("wishId") ?: "", uri?.getQueryParameter("userId") ?: "", uri?.getQueryParameter("interactionId") ?: "")
                "/willModule/make" -> MakeRoute
                "/willModule/list" -> ListRoute()
                else -> HomeRoute(uri?.getQueryParameter("source"))
            }
        )
    }
    // Each route class on the stack must have an entry here, because a route type without one has
    // no screen to draw.
    val navigationEntry = entryProvider<Any> {
        entry<HomeRoute>(
            metadata = emptyMap(),
        ) { RouterComposables.homeLambda(it) }
        entry<MakeRoute>(
            metadata = emptyMap(),
        ) { RouterComposables.makeLambda(it) }
        entry<DetailRoute>(
            metadata = emptyMap(),
        ) { RouterComposables.detailLambda(it) }
        entry<ListRoute>(
            metadata = emptyMap(),
        ) { RouterComposables.listLambda(it) }
    }
    // Children read the stack through the local. Its declared type is read-only List<Any>.
    CompositionLocalProvider(
        LocalWillBackStack  provides backStack,
    ) {
        // Back removes the top route, and removeLastOrNull does nothing on an empty stack. The
        // decorators give each entry its own saved UI state and its own ViewModelStoreOwner, which
        // the screen builders rely on. Pushing slides the new screen in from the right edge
        // (offset equal to full width) and pushes the old one left. Popping and predictive back
        // play the mirror image.
        NavDisplay(
            backStack = backStack,
            onBack = { backStack.removeLastOrNull() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            transitionSpec = {
                slideInHorizontally(
                    initialOffsetX = { it },
                ) togetherWith
                        slideOutHorizontally(
                            targetOffsetX = { -it },
                        )
            },
            popTransitionSpec = {
                slideInHorizontally(
                    initialOffsetX = { -it },
                ) togetherWith
                        slideOutHorizontally(
                            targetOffsetX = { it },
                        )
            },
            predictivePopTransitionSpec = {
                slideInHorizontally(
                    initialOffsetX = { -it },
                ) togetherWith
                        slideOutHorizontally(
                            targetOffsetX = { it },
                        )
            },
            entryProvider = navigationEntry,
        )
    }
}

/**
 * Being static, reading it outside WillEntry's provider throws at once instead of returning a
 * default.
 */
val LocalWillBackStack: ProvidableCompositionLocal<List<Any>> = staticCompositionLocalOf { error("backStack not provided") }
