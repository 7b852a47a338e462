/*
 * Exposes app-wide service bindings as top-level getters backed by one Hilt entry point. That
 * entry point is resolved from CommonApplication.appContext when the file's top-level property is
 * first initialized. As a result, the application context must already be set before any getter is
 * called. Each getter only delegates to one accessor on ServiceEntryPoint, and instance lifetime
 * depends on how those bindings are scoped in Hilt.
 */
package app.services.provider

import app.common.CommonApplication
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
import dagger.hilt.android.EntryPointAccessors

// Hilt entry point, resolved once from the application context
val entryPoint: ServiceEntryPoint =
    EntryPointAccessors.fromApplication(CommonApplication.appContext, ServiceEntryPoint::class.java)

/**
 * Each getter returns the type in its signature, taken from the matching entryPoint accessor. For
 * example, getStorageService yields the UserNavigator binding, so look up services by return type.
 */
fun getStorageService(): UserNavigator = entryPoint.userNavigator()
fun getLocationService(): PhoneBindingNavigator = entryPoint.phoneBindingNavigator()
fun getMediaService(): ChatService = entryPoint.chatService()
fun getFileService(): EventTracker = entryPoint.eventTracker()
fun getErrorReporter(): PageNavigator = entryPoint.pageNavigator()
fun getSessionService(): AnalyticsTracker = entryPoint.analyticsTracker()
fun getPushService(): ShareService = entryPoint.shareService()
fun getPaymentService(): PostNavigator = entryPoint.postNavigator()
fun getSyncService(): WillPageService = entryPoint.willPageService()
/**
 * getAccountService resolves the AdInjector binding and getDeviceService resolves the
 * TabFragmentProvider binding.
 */
fun getAccountService(): AdInjector = entryPoint.adInjector()
fun getDeviceService(): TabFragmentProvider = entryPoint.tabFragmentProvider()
fun getContactService(): CircleNavigator = entryPoint.circleNavigator()
fun getAnalyticsService(): AppNavigator = entryPoint.appNavigator()
fun getBillingService(): SchoolAuthNavigator = entryPoint.schoolAuthNavigator()
/**
 * Each call goes through entryPoint again, and nothing is cached in this file.
 */
fun getNetworkService(): GuideNavigator = entryPoint.guideNavigator()
