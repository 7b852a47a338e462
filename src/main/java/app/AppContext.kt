package app

import android.content.Context

/** The application context, for code that has none at hand. */
fun appContext(): Context = MainApplication.getAppContext()
