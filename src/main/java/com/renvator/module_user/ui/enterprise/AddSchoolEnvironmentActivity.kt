/*
 * Keeps the photo grid in AddSchoolEnvironmentListAdapter. Its data is the existing photos, marked
 * as uploaded, followed by one TYPE_LOCAL add tile that stays last. New picks become upload tasks
 * from SchoolEnvironmentViewModel; they are inserted before that tile and then queued. Each
 * uploadResult simply redraws the whole grid. Saving goes through UserViewModel, not the screen's
 * own view model, and the screen closes when modifyUserResult emits.
 */
package com.renvator.module_user.ui.enterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.user.model.UploadState
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.SchoolEnvironmentResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.adapter.AddSchoolEnvironmentListAdapter
import com.renvator.module_user.data.response.SchoolEnvironmentDetailResponse
import com.renvator.module_user.data.viewmodel.SchoolEnvironmentViewModel
import com.renvator.module_user.util.UserDialogs
import com.talvirel.module_user.databinding.ActivityAddSchoolEnvironmentBinding
import enums.ModifyType
import media.chooser.AlbumUtil

/**
 * The school environment photos (missing from the first commit): the grid ends in the add tile,
 * picked photos upload through the view model's queue, a tap on a photo replaces it and a long
 * press deletes it (each after its dialog), and saving stores the uploaded addresses as the
 * profile's environment (extInfo2).
 */
class AddSchoolEnvironmentActivity :
    BaseActivity<SchoolEnvironmentViewModel, ActivityAddSchoolEnvironmentBinding>() {

    /**
     * Separate from the screen's view model; it performs the profile save.
     */
    private val userViewModel by viewModels<UserViewModel>()
    private val adapter by lazy { AddSchoolEnvironmentListAdapter() }
    private val albumUtil = AlbumUtil()

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.setActivity(this)
        observeViewModel(userViewModel)
        binding.userEditTitleLayout.iconImage.setOnClickListener { finish() }
        binding.userEditTitleLayout.actionText.setOnClickListener { save() }
        // Two photos per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        // A missing extra or image list starts the grid with only the add tile.
        val images = intent.getParcelableExtra<SchoolEnvironmentResponse>(RESPONSE_KEY)?.imageList.orEmpty()
        adapter.setList(images.map {
            SchoolEnvironmentDetailResponse(schoolUrl = it, uploadState = UploadState.successful.value)
        } + SchoolEnvironmentDetailResponse(itemType = AddSchoolEnvironmentListAdapter.TYPE_LOCAL))
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position).itemType == AddSchoolEnvironmentListAdapter.TYPE_LOCAL) pickImages()
            else UserDialogs.showModifySchoolEnvironmentDialog(this) { replaceImage(position) }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val photo = adapter.getItem(position)
            // Only TYPE_REMOTE items can be deleted; a long press on any other item does nothing,
            // and returning true consumes it either way.
            if (photo.itemType == AddSchoolEnvironmentListAdapter.TYPE_REMOTE) {
                UserDialogs.showDelSchoolEnvironmentDialog(this) { adapter.remove(photo) }
            }
            true
        }
        // Tasks are updated in place, so a full redraw shows their new states.
        viewModel.uploadResult.observe(this) { adapter.notifyDataSetChanged() }
        userViewModel.modifyUserResult.observe(this) { finish() }
        // Callers can ask for the gallery to open right away.
        if (intent.getBooleanExtra(ADD_KEY, false)) pickImages()
    }

    private fun pickImages() {
        // Multiple selection, up to 9 images; a null result adds nothing.
        albumUtil.openGallery(this, SelectMimeType.ofImage(), SelectModeConfig.MULTIPLE, false, true, 9) { result ->
            val tasks = viewModel.createTasksFromMedia(result ?: return@openGallery)
            // Inserting at size - 1 puts the tasks just before the add tile: with 3 photos plus
            // the tile (size 4), they go in at index 3 and the tile moves to the end.
            adapter.addData(adapter.data.size - 1, tasks)
            tasks.forEach { viewModel.enqueueTask(it) }
        }
    }

    private fun replaceImage(position: Int) {
        // Single selection of one image; only the first task made from the result is used.
        albumUtil.openGallery(this, SelectMimeType.ofImage(), SelectModeConfig.SINGLE, false, true, 1) { result ->
            val task = viewModel.createTasksFromMedia(result ?: return@openGallery).firstOrNull() ?: return@openGallery
            // The tile at this position is replaced by the new task, so the old photo's address is
            // dropped.
            adapter.setData(position, task)
            viewModel.enqueueTask(task)
        }
    }

    private fun save() {
        // Only TYPE_REMOTE items whose upload succeeded and that have a url are saved; the add
        // tile and tasks still uploading or failed are left out.
        val urls = adapter.data.filter {
            it.itemType == AddSchoolEnvironmentListAdapter.TYPE_REMOTE && it.uploadState == UploadState.successful.value
        }.mapNotNull { it.schoolUrl }
        val params = UserInfoParams().apply {
            modifyType = ModifyType.OPERATE_ENTERPRISE.type
            enterpriseInfo = EnterpriseInfoParams().apply {
                // The url list is wrapped in SchoolEnvironmentResponse and stored as a JSON string
                // inside the enterprise info; the whole params object is then serialized again for
                // the call.
                extInfo2 = GsonParamUtil.toJson(SchoolEnvironmentResponse(urls))
            }
        }
        userViewModel.saveJsonParams(GsonParamUtil.toJson(params), showLoading = true)
    }

    companion object {
        private const val RESPONSE_KEY = "schoolEnvironmentKey"
        private const val ADD_KEY = "isAddKey"

        /**
         * A null response opens the grid with only the add tile.
         */
        fun start(context: Context, response: SchoolEnvironmentResponse?, isAdd: Boolean = false) {
            context.startActivity(
                Intent(context, AddSchoolEnvironmentActivity::class.java)
                    .putExtra(RESPONSE_KEY, response)
                    .putExtra(ADD_KEY, isAdd)
            )
        }
    }
}
