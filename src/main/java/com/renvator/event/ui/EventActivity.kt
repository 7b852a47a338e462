/*
 * Runs the event module in one activity. onCreate turns on edge-to-edge drawing and sets Compose
 * content inside AppTheme, which passes the launch intent's data URI to EventEntry. EventEntry
 * maps the URI path to a first route and keeps a saveable back stack of route objects. An entry
 * provider turns each route into its screen and view model for BjNavDisplay. Registration is not a
 * stack entry: it is a saveable event/session pair that, while non-null, shows a bottom-anchored
 * RegisterDialog whose view model lives in a store owned by the dialog.
 */
package com.renvator.event.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ui.theme.AppTheme
import android.net.Uri
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.event.data.EventSignupResponse
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.vm.EventDetailVM
import com.renvator.event.vm.EventHomeVM
import com.renvator.event.vm.EventSearchVM
import com.renvator.event.vm.RegisterDetailVM
import com.renvator.event.vm.ReservationDetailVM
import navigation2.BjNavDisplay
import java.util.UUID

/**
 * All module state lives in the Compose tree; the activity only supplies its intent and lifetime.
 */
class EventActivity : AppCompatActivity() {
    companion object {
        /**
         * Wraps the content in AppTheme so every route and the register dialog draw with the app
         * theme.
         */
        @Composable
        internal fun outerContent(activity: EventActivity) {
            AppTheme {
                innerContent(activity = activity)
            }
        }

        /**
         * Reads intent.data when it composes; a null URI reaches EventEntry as null and selects
         * the home route.
         */
        @Composable
        internal fun innerContent(activity: EventActivity) {
            EventEntry(uri = activity.intent.data)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the first frame already draws behind the system bars.
        enableEdgeToEdge()
        setContent {

            outerContent(activity = this@EventActivity)
        }
    }
}

/**
 * Builds navigation for one launch URI; the path picks the start screen and the query supplies ids
 * and businessLine.
 */
@Composable
fun EventEntry(uri: Uri?) {
    val path = uri?.path
    val activity = LocalActivity.current

    // Example: "/activityModule/detail?id=42&sessionId=" gives EventDetail("42", null), because an
    // empty sessionId becomes null; a null or unknown path gives EventHomeRoute.INSTANCE.
    val initialRoute: Any = when (path) {
        "/activityModule/detail" -> {
            // A missing id becomes an empty event id rather than a different route.
            val id = uri?.getQueryParameter("id") ?: ""
            val sessionId = uri?.getQueryParameter("sessionId")?.ifEmpty { null }
            EventDetail(eventId = id, preselectedSessionId = sessionId)
        }
        "/activityModule/reservationDetail" -> {
            // With a parcelled ActivityInfo extra the detail opens directly; without one, the
            // query id goes to a loading route that later replaces itself with the detail.
            val info = activity?.intent?.getParcelableExtra<ActivityInfo>("activityInfo")
            if (info != null) {
                ReservationDetail(info = info)
            } else {
                val signupId = uri?.getQueryParameter("id") ?: ""
                ReservationDetailLoading(signupIdText = signupId)
            }
        }
        else -> EventHomeRoute.INSTANCE
    }

    // Built once from the first initialRoute; later recompositions and a recreated activity keep
    // the current stack.
    val backStack = rememberSaveable(saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })) {
        mutableStateListOf(initialRoute)
    }

    // Shared by BackHandler, the screens and BjNavDisplay. A stack [Home, Detail] pops to [Home],
    // and a single entry finishes the activity.
    val onBack: () -> Unit = {
        if (backStack.size > 1) {
            backStack.removeLastOrNull()
        } else {
            activity?.finish()
        }
    }

    // Sends system back through the same stack logic as the in-screen back buttons.
    BackHandler {
        onBack()
    }

    // Register dialog state
    val registerState = rememberSaveable {
        // Read only when the state is first created, so a register link opens the dialog at launch
        // over the home route, since initialRoute maps that path to the else branch.
        val registerPath = uri?.path
        mutableStateOf<Pair<String, String>?>(
            if (registerPath == "/activityModule/register") {
                Pair(
                    uri?.getQueryParameter("id") ?: "",
                    uri?.getQueryParameter("sessionId") ?: ""
                )
            } else null
        )
    }

    // Kept for the life of the composition; the same value feeds the home view model factory and
    // the screen.
    val businessLine = remember { uri?.getQueryParameter("businessLine") }

    // Each entry is chosen by the route's class, and the route object carries its arguments as
    // key.
    val entryProvider = androidx.navigation3.runtime.entryProvider<Any> {
        // Tapping an event pushes EventDetail with no preselected session.
        entry<EventHomeRoute> { _ ->
            val vm: EventHomeVM = viewModel(factory = EventHomeVM.Factory(businessLine))
            EventHomeScreen(
                vm = vm,
                businessLine = businessLine,
                onEventClick = { eventId ->
                    backStack.add(EventDetail(eventId = eventId))
                },
                onSearchClick = {
                    backStack.add(EventSearchRoute.INSTANCE)
                }
            )
        }
        // The search callback gets an event id and pushes that event's detail.
        entry<EventSearchRoute> { _ ->
            val vm: EventSearchVM = viewModel(factory = EventSearchVM.Factory())
            EventSearchScreen(
                viewModel = vm,
                onBack = onBack,
                onQueryChange = { eventId ->
                    backStack.add(EventDetail(eventId = eventId))
                }
            )
        }
        // Register does not push a route; it sets registerState so the dialog opens over the
        // current stack.
        entry<EventDetail> { key ->
            val vm: EventDetailVM = viewModel(
                factory = EventDetailVM.Factory(key.eventId, key.preselectedSessionId)
            )
            EventDetailScreen(
                viewModel = vm,
                onBack = onBack,
                onNavigateToRegister = { eventId, sessionId ->
                    registerState.value = Pair(eventId, sessionId)
                }
            )
        }
        // Routes built at launch use the constructor default for showNotificationPrompt; only the
        // signup path below passes true.
        entry<ReservationDetail> { key ->
            val vm: ReservationDetailVM = viewModel(
                factory = ReservationDetailVM.Factory(key.info)
            )
            ReservationDetailScreen(
                viewModel = vm,
                onBack = onBack,
                showNotificationPrompt = key.showNotificationPrompt
            )
        }
        // onLoaded overwrites the top entry instead of pushing, e.g. [Loading("7")] becomes
        // [ReservationDetail(info)], so back never returns to the loading screen.
        entry<ReservationDetailLoading> { key ->
            ReservationDetailLoadingScreen(
                signupId = key.signupIdText,
                onLoaded = { info ->
                    backStack[backStack.lastIndex] = ReservationDetail(info)
                },
                onBack = onBack
            )
        }
    }

    BjNavDisplay(
        backStack = backStack,
        entryProvider = entryProvider,
        onBack = onBack
    )

    val context = LocalContext.current

    // Register dialog, anchored to the bottom of the screen
    val regState = registerState.value
    // Composed after BjNavDisplay, so the dialog shows over whichever route is on top.
    if (regState != null) {
        val (regEventId, regSessionId) = regState
        // Success clears the pair first, which removes the dialog and disposes its view model
        // store, then pushes the reservation detail with the notification prompt on.
        RegisterDialog(
            eventId = regEventId,
            sessionId = regSessionId,
            onDismiss = { registerState.value = null },
            onSignupSuccess = { signupResult ->
                registerState.value = null
                val info = ActivityInfo.fromSignupResponse(signupResult)
                backStack.add(ReservationDetail(info = info, showNotificationPrompt = true))
            }
        )
    }
}

/**
 * Shows the registration flow as a bottom sheet, with a fresh RegisterDetailVM each time the
 * dialog is presented.
 */
@Composable
fun RegisterDialog(
    eventId: String,
    sessionId: String,
    onDismiss: () -> Unit,
    onSignupSuccess: (EventSignupResponse) -> Unit
) {
    // Turning off the platform width and system-window fitting lets the window settings below span
    // the full screen width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Make the dialog window bottom-aligned
        val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
        // If the view's parent is not a DialogWindowProvider, the window is null and platform
        // defaults stay; otherwise this runs on every recomposition.
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background leaves only the clipped rounded Box visible, and the
            // 0.6 dim darkens the screen behind it.
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.6f)
        }

        // Example: screenHeightDp 800 with a 24dp status bar gives 800 − 24 − 44 = 732dp of sheet
        // height.
        val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        val safeAreaBottom = 44.dp
        val dialogHeight = screenHeight - statusBarHeight - safeAreaBottom

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dialogHeight)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Use a unique key per dialog presentation to force fresh ViewModel
            val dialogKey = remember(eventId, sessionId) {
                "register_detail_${eventId}_${sessionId}_${UUID.randomUUID()}"
            }
            // The store follows dialogKey, and DisposableEffect clears it when the dialog leaves
            // composition or the key changes, so the old view model is cleared with it.
            val dialogStore = remember(dialogKey) { ViewModelStore() }
            DisposableEffect(dialogStore) {
                onDispose { dialogStore.clear() }
            }
            // This owner makes viewModel() resolve in the dialog's own store rather than the
            // activity's or a nav entry's.
            val dialogOwner = remember(dialogStore) {
                object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore = dialogStore
                }
            }
            val regVM: RegisterDetailVM = viewModel(
                viewModelStoreOwner = dialogOwner,
                key = dialogKey,
                factory = RegisterDetailVM.Factory(eventId, sessionId)
            )
            // onClose is onDismiss, which nulls registerState and tears down the store above.
            RegisterDetailScreen(
                vm = regVM,
                onClose = onDismiss,
                onSignupSuccess = onSignupSuccess
            )
        }
    }
}
