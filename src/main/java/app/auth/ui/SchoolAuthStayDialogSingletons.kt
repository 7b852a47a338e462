/*
 * Keeps one shared composable lambda that shows SchoolAuthStayDialog and sends its stay, leave and
 * dismiss callbacks to private companion functions.
 */
package app.auth.ui

import androidx.compose.runtime.Composable

class SchoolAuthStayDialogSingletons {
    companion object {
        @get:JvmName("getInstance")
        val instance = SchoolAuthStayDialogSingletons()

        /**
         * Built once in the companion and exposed to Java as a static field, so every caller gets
         * this same lambda.
         */
        @JvmField
        val stayDialogLambda: @Composable () -> Unit = { StayDialogContent() }

        @JvmStatic
        @Composable
        private fun StayDialogContent() {
            SchoolAuthStayDialog(
                onStay = { onStay() },
                onLeave = { onLeave() },
                onDismiss = { onDismiss() },
            )
        }

        @JvmStatic
        private fun onStay() {
        }

        @JvmStatic
        private fun onLeave() {
        }

        @JvmStatic
        private fun onDismiss() {
        }
    }

    /**
     * Returns the companion's lambda, so instance calls and static access share one object.
     */
    fun getStayDialogLambda(): @Composable () -> Unit = stayDialogLambda
}
