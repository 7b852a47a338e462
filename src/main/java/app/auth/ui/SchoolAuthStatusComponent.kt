/*
 * Renders the outcome of a school authentication as a Compose screen and runs the follow-up action
 * for that outcome. The view model supplies the AuthStatus from the LAAuthExtra it is given, and
 * statusStringIds turns that status into four string resources: title, message, notice and button
 * text. Success gets its own layout: no back icon, a clickable notice that opens the login page,
 * and a back press that is intercepted and ignored. The button hands the status to onStatusAction,
 * which finishes the page, restarts school auth or opens a chat page.
 */
package app.auth.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.auth.AuthResources
import com.renvator.auth.vm.SchoolAuthStatusViewModel
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.data.response.LAAuthExtraJsonAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.ui.compose.PrimaryButton
import com.renvator.module_common.ui.compose.TopBar
import com.renvator.module_common.util.JsonUtils
import kotlin.text.appendRange
import androidx.compose.material3.MaterialTheme
import auth.AuthStatus
import auth.AuthStatus.AuthStatusRejected
import auth.AuthStatus.AuthStatusSuccess
import auth.AuthStatus.AuthStatusUnknown
import auth.AuthStatus.Failure
import app.view.ext.hasText
import ui.theme.AppColors

/**
 * Shows the result of the school authentication and the follow-up action.
 */
@Composable
fun SchoolAuthStatusEntry(modifier: Modifier, extra: LAAuthExtra) {
    // viewModel() keeps one instance per owner across recompositions, and extra is written into it
    // on every composition before getAuthStatus is read.
    val vm: SchoolAuthStatusViewModel = viewModel()
    vm.extra = extra
    val authStatus = vm.getAuthStatus()
    // Only success hides the top bar back button, shows the notice as a link instead of plain
    // text, and enables the back interception below.
    val isSuccess = authStatus is AuthStatusSuccess
    // The success notice becomes a link only when this holds, and onLinkClick reads relationId
    // with !!, which is reached only through that link.
    val enableLink = extra.relationId.hasText()
    val isFailed = authStatus is Failure

    val stringIds = statusStringIds(authStatus)
    // The cast expects the composition to be hosted directly in a ComponentActivity and throws a
    // ClassCastException otherwise.
    val activity = LocalContext.current as ComponentActivity
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        TopBar(
            stringResource(AuthResources.Strings.auth_result_title),
            showBackIcon = !isSuccess
        )
        // Only the title bar is shown until the status is known.
        if (authStatus == AuthStatusUnknown) return@Column
        Column(
            Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Failure shows its own drawable, while success and rejection share the result
            // drawable.
            Image(
                painter = painterResource(
                    if (isFailed) AuthResources.Drawables.ic_auth_failure else AuthResources.Drawables.ic_auth_result
                ),
                contentDescription = null
            )
            Text(
                text = stringResource(stringIds[0]),
                modifier = Modifier.padding(top = 15.dp, bottom = 10.dp),
                color = AppColors.primaryText(),
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            // The message is hidden only on success with extra.isFollowed exactly true; null counts
            // as not followed.
            if (!isSuccess || extra.isFollowed != true) {
                // For Failure the message resource is formatted with the failure reason as its
                // argument and drawn in a fixed red. Other statuses use the unformatted message in
                // the secondary text color.
                Text(
                    text = if (isFailed) stringResource(
                        stringIds[1],
                        (authStatus as Failure).reason
                    ) else stringResource(stringIds[1]),
                    color = if (isFailed) Color(
                        0xFFFF4D4F
                    ) else AppColors.secondaryText(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Rejection and failure show the whole notice as plain text. Success shows no notice at
        // all when enableLink is false.
        if (!isSuccess) {
            Text(
                text = stringResource(stringIds[2]),
                fontSize = 13.sp,
                style = MaterialTheme.typography.titleSmall
            )
        }
        if (isSuccess && enableLink) {
            val styles = TextLinkStyles(SpanStyle(color = AppColors.linkColor(), fontSize = 13.sp))
            // Keyed on activity and extra, so the listener is rebuilt only when one of them
            // changes.
            val onClick = remember(activity, extra) { LinkInteractionListener { onLinkClick(activity, extra, it) } }
            val clickable = LinkAnnotation.Clickable("to", styles, onClick)
            // The first 17 characters are plain text, characters 17 to 22 form the link.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = AppColors.secondaryText(), fontSize = 13.sp)) {
                        // appendRange treats the end index as exclusive, so the success notice
                        // string must have at least 22 characters, or building the text throws an
                        // IndexOutOfBoundsException.
                        appendRange(stringResource(stringIds[2]), 0, 17)
                    }
                    withLink(clickable) {
                        appendRange(stringResource(stringIds[2]), 17, 22)
                    }
                }
            )
        }
        // The click lambda is remembered on the status, activity, extra and view model, so a
        // status change rebuilds it and the action always matches the screen shown.
        PrimaryButton(
            stringResource(stringIds[3]),
            contentPadding = PaddingValues(horizontal = 50.dp, vertical = 16.dp),
            onClick = remember(authStatus, activity, extra, vm) { { onStatusAction(authStatus, activity, extra, vm) } }
        )
        // The no-op is remembered once. It is passed to BackHandler, which is enabled only on
        // success, so a system back press there does nothing. Since the top bar also hides its
        // back icon, the button is the only way out. For other statuses the handler is disabled
        // and back works as usual.
        val onBack = remember {{ emptyAction() }}
        BackHandler(isSuccess, onBack = onBack)
    }

}

/**
 * Opens the login page for the relation id through the cached user delegate. When no delegate is
 * cached, the safe call makes the click do nothing.
 */
fun onLinkClick(
    activity: ComponentActivity,
    extra: LAAuthExtra,
    annotation: LinkAnnotation
) {
    UserService.getCachedDelegate()?.navigateToLoginPage(activity, extra.relationId!!)
}

/**
 * Success and rejection close this page, and rejection first reopens school auth. Failure opens
 * the chat page but leaves this page open. Unknown does nothing, though the screen shows no button
 * in that state anyway.
 */
fun onStatusAction(
    authStatus: AuthStatus,
    activity: ComponentActivity,
    extra: LAAuthExtra,
    vm: SchoolAuthStatusViewModel
) {
    when (authStatus) {
        AuthStatusUnknown -> Unit
        AuthStatusSuccess -> ActivityUtils.finishActivity(activity)
        // School auth is reopened for the same school and relation, then this page closes.
        AuthStatusRejected -> {
            // The null argument and the trailing true are passed as given. The school and relation
            // fields may themselves be null and are forwarded unchanged.
            AuthServiceProxy.gotoSchoolAuth(activity, null, extra.schoolId, extra.schoolName, extra.relationId, extra.relationName, true)
            ActivityUtils.finishActivity(activity)
        }
        is Failure -> {
            // Sends the view model's extra as a JSON string, with fromDialog false.
            UserService.getCachedDelegate()?.navigateToChatPage(
                activity,
                LAAuthExtraJsonAdapter(JsonUtils.moshi).toJson(vm.extra),
                false
            )
        }
    }
}

/**
 * Used as the back action on the success screen, so the press is consumed without any effect.
 */
fun emptyAction() {}

/**
 * String resources for the given status: title, message, notice and button text.
 */
fun statusStringIds(authStatus: AuthStatus): Array<Int> = when (authStatus) {
    // Unknown gets zero ids, which never reach stringResource because the screen returns right
    // after the top bar in that state.
    AuthStatusUnknown -> arrayOf(0, 0, 0, 0)
    AuthStatusSuccess -> arrayOf(
        AuthResources.Strings.auth_success_title,
        AuthResources.Strings.auth_success_message,
        AuthResources.Strings.auth_success_notice,
        AuthResources.Strings.auth_success_action
    )
    AuthStatusRejected -> arrayOf(
        AuthResources.Strings.auth_rejected_title,
        AuthResources.Strings.auth_rejected_message,
        AuthResources.Strings.auth_rejected_notice,
        AuthResources.Strings.auth_rejected_action
    )
    is Failure -> arrayOf(
        AuthResources.Strings.auth_failed_title,
        AuthResources.Strings.auth_failed_message,
        AuthResources.Strings.auth_failed_notice,
        AuthResources.Strings.auth_failed_action
    )
}
