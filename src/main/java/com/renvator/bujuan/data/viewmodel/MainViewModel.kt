/*
 * Holds main-screen state in LiveData: page position, loading visibility, an ad switch and a
 * navigator-ready flag. The plain getters turn an unset value into 0 or false. saveState and
 * restoreState carry only the position and the navigator flag through a Bundle, so loading and ad
 * state are lost on recreation.
 */
package com.renvator.bujuan.data.viewmodel

import app.padding.AdPlacement
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.data.viewmodel.AdViewModel
import com.renvator.module_common.model.ads.AdInfo

class MainViewModel : BaseViewModel() {
    private val fragmentPosition = MutableLiveData<Int>()
    private val loadingVisibleData = MutableLiveData<Boolean>()
    private val adEnabledData = MutableLiveData<Boolean>()
    private val navigatorInitialized = MutableLiveData<Boolean>()
    /**
     * Gives null when AdViewModel returns null or an empty list; otherwise it gives the first
     * home-popup ad. A new AdViewModel is made on every call.
     */
    suspend fun getAd(): AdInfo? = AdViewModel().getAd(AdPlacement.HOME_POPUP)?.getOrNull(0)

    fun getFragmentPosition(): Int = this.fragmentPosition.value ?: 0

    fun getPagePositionLiveData(): MutableLiveData<Int> = this.fragmentPosition

    fun getAdEnabledData(): MutableLiveData<Boolean> = this.adEnabledData

    /**
     * An unset value counts as not visible.
     */
    fun isLoadingVisible(): Boolean = this.loadingVisibleData.value == true

    fun getNavigatorReady(): MutableLiveData<Boolean> {
        return this.navigatorInitialized
    }

    fun getLoadingVisibleLiveData(): MutableLiveData<Boolean> {
        return this.loadingVisibleData
    }

    fun isNavigatorInitialized(): Boolean = this.navigatorInitialized.value == true

    fun markNavigatorInitialized() {
        // LiveData.value must be set on the main thread, and so must the other setters.
        this.navigatorInitialized.value = true
    }

    fun setFragmentPosition(position: Int) {
        this.fragmentPosition.value = position
    }

    fun setLoadingVisible(isVisible: Boolean) {
        this.loadingVisibleData.value = isVisible
    }

    fun setAdEnabled(enabled: Boolean) {
        this.adEnabledData.value = enabled
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle on a first launch leaves every value untouched.
        savedInstanceState?.let {
            // Missing keys read as 0 and false, so a non-null bundle always sets both values.
            fragmentPosition.value = it.getInt("fragment_position", 0)
            navigatorInitialized.value = it.getBoolean("navigator_initialized", false)
        }
    }

    fun saveState(outState: Bundle) {
        // Unset values are skipped, so restoreState later falls back to 0 and false for them.
        fragmentPosition.value?.let { outState.putInt("fragment_position", it) }
        navigatorInitialized.value?.let { outState.putBoolean("navigator_initialized", it) }
    }
}
