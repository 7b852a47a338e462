package app.services.provider

import com.renvator.module_common.services.AdInjector
import com.renvator.module_common.services.AnalyticsTracker
import com.renvator.module_common.services.AppNavigator
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.CircleNavigator2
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

/** The parts' services as the app's component (DaggerAppComponent) hands them out. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceEntryPoint {
    fun analyticsTracker(): AnalyticsTracker
    fun chatService(): ChatService
    fun shareService(): ShareService
    fun userNavigator(): UserNavigator
    fun eventTracker(): EventTracker
    fun appNavigator(): AppNavigator
    fun pageNavigator(): PageNavigator
    fun postNavigator(): PostNavigator
    fun circleNavigator(): CircleNavigator2
    fun willPageService(): WillPageService
    fun guideNavigator(): GuideNavigator
    fun schoolAuthNavigator(): SchoolAuthNavigator
    fun tabFragmentProvider(): TabFragmentProvider
    fun phoneBindingNavigator(): PhoneBindingNavigator
    fun adInjector(): AdInjector
}
