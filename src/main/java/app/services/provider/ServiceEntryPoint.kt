/*
 * Declares a Hilt entry point on the singleton component, so code that Hilt does not construct can
 * fetch it from the application and call these accessors to reach the bound services.
 */
package app.services.provider

import com.renvator.module_common.services.AnalyticsTracker
import com.renvator.module_common.services.AppNavigator
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.CircleNavigator
import com.renvator.module_common.services.AdInjector
import com.renvator.module_common.services.EventTracker
import com.renvator.module_common.services.GuideNavigator
import com.renvator.module_common.services.PageNavigator
import com.renvator.module_common.services.PhoneBindingNavigator
import com.renvator.module_common.services.PostNavigator
import com.renvator.module_common.services.SchoolAuthNavigator
import com.renvator.module_common.services.ShareService
import com.renvator.module_common.services.TabFragmentProvider
import com.renvator.module_common.services.UserNavigator
import com.renvator.module_common.services.WillPageService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app-wide services that the module proxies reach through Hilt. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceEntryPoint {
    /**
     * Each accessor returns what the singleton graph binds for that type. A type with no binding
     * fails the build rather than at run time, and an unscoped binding yields a new instance on
     * each call.
     */
    fun userNavigator(): UserNavigator
    fun phoneBindingNavigator(): PhoneBindingNavigator
    fun chatService(): ChatService
    fun eventTracker(): EventTracker
    fun pageNavigator(): PageNavigator
    fun analyticsTracker(): AnalyticsTracker
    fun shareService(): ShareService
    fun postNavigator(): PostNavigator
    fun willPageService(): WillPageService
    fun adInjector(): AdInjector
    fun tabFragmentProvider(): TabFragmentProvider
    fun circleNavigator(): CircleNavigator
    fun appNavigator(): AppNavigator
    fun schoolAuthNavigator(): SchoolAuthNavigator
    fun guideNavigator(): GuideNavigator
}
