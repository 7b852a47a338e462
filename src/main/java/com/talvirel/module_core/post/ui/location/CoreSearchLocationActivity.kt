/*
 * An activity opened through start with the caller's launcher and a result code. It reads the
 * device location once, then asks CoreLocationViewModel for nearby places at start and on every
 * text change. addressList results replace the list, and a tap sets the result with the chosen
 * place under RESULT_DATA_KEY and finishes.
 */
package com.talvirel.module_core.post.ui.location

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.util.DeviceInfo
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseActivity
import com.talvirel.module_core.databinding.CoreActivitySearchLocationBinding
import com.talvirel.module_core.post.adapter.CoreLocationAdapter
import com.talvirel.module_core.post.data.viewmodel.CoreLocationViewModel

/**
 * 搜索位置页: nearby places for the keyword; a tapped place is returned through the caller's
 * launcher under the caller's result code.
 */
class CoreSearchLocationActivity : BaseActivity<CoreLocationViewModel, CoreActivitySearchLocationBinding>() {

    private val locationAdapter by lazy { CoreLocationAdapter() }
    /**
     * If the caller gave no code, the result goes out as -1, the value of Activity.RESULT_OK.
     */
    private var resultCode = -1
    /**
     * first is the latitude and second is the longitude, as search passes them.
     */
    private var location = Pair(0.0, 0.0)

    companion object {
        const val RESULT_CODE_KEY = "resultCodeKey"
        const val RESULT_DATA_KEY = "resultDataKey"
        fun start(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, resultCode: Int) {
            launcher.launch(Intent(activity, CoreSearchLocationActivity::class.java).putExtra(RESULT_CODE_KEY, resultCode))
        }
    }

    @SuppressLint("MissingPermission")
    override fun initData(savedInstanceState: Bundle?) {
        resultCode = intent.getIntExtra(RESULT_CODE_KEY, -1)
        // Read once, so every later search uses these same coordinates.
        location = DeviceInfo.getLocation()
        setupToolBar(binding.toolBar)
        binding.locationList.adapter = locationAdapter
        // Each edit sends a request, with no delay or merging here.
        binding.searchInput.addAfterTextChanged { search() }
        // Clearing the text fires afterTextChanged and so starts a search with no keyword.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.cancelButton.setOnClickListener { finish() }
        locationAdapter.setOnItemClickListener { _, _, position ->
            setResult(resultCode, Intent().putExtra(RESULT_DATA_KEY, locationAdapter.getItem(position)))
            finish()
        }
        viewModel.addressList.observe(this) { locationAdapter.setList(it) }
        // The first search runs with the field's starting text, trimmed.
        search()
    }

    private fun search() {
        viewModel.getNearbyLocationData(
            longitude = location.second,
            latitude = location.first,
            keyword = binding.searchInput.text?.toString()?.trim()
        )
    }
}
