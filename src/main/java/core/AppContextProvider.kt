package core

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes

/** The application context for code that has none at hand; the application sets it first thing. */
object AppContextProvider {
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun getAppContext(): Context = application

    @get:JvmName("context")
    val context: Context
        get() = application

    @get:JvmName("appContext")
    val appContext: Context
        get() = application

    @JvmStatic
    fun getString(@StringRes resId: Int): String = application.getString(resId)

    @JvmStatic
    fun getResString(@StringRes resId: Int): String = application.getString(resId)
}
