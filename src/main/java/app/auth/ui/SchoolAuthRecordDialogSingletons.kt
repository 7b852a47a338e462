/*
 * Shows schoolAuthRecordDialog with its dismiss, confirm and cancel callbacks bound to this
 * object's private handlers, and keeps that call as a composable lambda.
 */
package app.auth.ui

import androidx.compose.runtime.Composable

object SchoolAuthRecordDialogSingletons {

    private fun onDismissClick(){

    }

    private fun onConfirmClick(){
    }

    private fun onCancelClick(){
    }

    @Composable
    fun SchoolAuthRecordDialogContent() {
        // The first (boolean) parameter is left at its default.
        schoolAuthRecordDialog(
            onDismiss = ::onDismissClick,
            onConfirm = ::onConfirmClick,
            onCancel = ::onCancelClick
        )
    }

    val composableLambda: @Composable () -> Unit = {
        SchoolAuthRecordDialogContent()
    }
}
