/*
 * Renders ChildSelectorContent with 12dp padding and a fixed two-entry list of relations, one of
 * them with a null relationId, and stores that call as a composable lambda.
 */
package app.auth.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvator.module_common.data.response.UserRelationsResponse

object ChildSelectorSingletons {
    @Composable
    fun ChildSelectorContent() {
        // The fully qualified name reaches the top-level composable; an unqualified call would
        // resolve to this member and recurse forever.
        app.auth.ui.ChildSelectorContent(
            modifier = Modifier.padding(12.dp),
            children = listOf(
                UserRelationsResponse(relationId = null, userName = "点点"),
                UserRelationsResponse(relationId = "1001", userName = "西西")
            )
        )
    }

    val composableLambda: @Composable () -> Unit = {
        ChildSelectorContent()
    }
}
