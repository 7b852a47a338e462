package app.tips

/** Remembers that the user confirmed the circle-watch tip (CoreCircleWatchTipsPop). */
object AdService {
    object GetDialogAdRoutine {
        var tipsShown = false
            private set

        fun setTipsShown(shown: Boolean) {
            tipsShown = shown
        }
    }
}
