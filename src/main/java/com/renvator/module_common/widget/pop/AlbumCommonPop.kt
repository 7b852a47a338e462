/*
 * Bottom sheet that offers camera, album or cancel. Each of the first two choices closes the sheet
 * and then requests the matching permission. When the permission is granted, the callback is
 * invoked on the main thread 350 ms later: onPositive for camera and onNegative for album. The
 * button labels are read in onCreate, so cameraText, albumText or setTexts must be set before the
 * popup is created.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import resources.ResourceIds
import permission.PermissionHelper

/**
 * 选择图片方式，相机或者相册
 */
@SuppressLint("ViewConstructor")
class AlbumCommonPop(
	context: Context, private val listener: ConfirmCallback
) : BottomPopupView(context) {
	
	var cameraText = "拍照"
	
	var albumText = "从相册里选"
	
	override fun onCreate() {
		super.onCreate()
		// 可以在这里加载图片或初始化数据
		val tvCamera = findViewById<TextView>(ResourceIds.Id.tvCamera)
		val tvAlbum = findViewById<TextView>(ResourceIds.Id.tvAlbum)
		val tvCancel = findViewById<TextView>(ResourceIds.Id.tvCancel)
		
		tvCamera.text = cameraText
		tvAlbum.text = albumText
		
		tvCamera.setOnClickListener {
			dismiss()
			// Here `this` is the popup, because the lambda has no receiver of its own, so the
			// result class can reach the listener.
			PermissionHelper.requestCamera(
				context, permissionRequestResult = CameraPermissionResult(this)
			)
		}
		
		tvAlbum.setOnClickListener {
			dismiss()
			PermissionHelper.requestAlbum(
				context, permissionRequestResult = AlbumPermissionResult(this)
			)
		}
		
		tvCancel.setOnClickListener {
			dismiss()
		}
	}
	
	/**
	 * 相机权限回调
	 */
	inner class CameraPermissionResult(private val pop: AlbumCommonPop) : IAbstractPermissionRequestResult() {
		/**
		 * Only the granted case is overridden; any other outcome falls to the base result class.
		 */
		override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
			super.onGranted(permissions, allGranted)
			// 权限获取成功
			handler.postDelayed({
				pop.listener.onPositive()
			}, 350)
		}
	}
	
	/**
	 * 相册权限回调
	 */
	inner class AlbumPermissionResult(private val pop: AlbumCommonPop) : IAbstractPermissionRequestResult() {
		override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
			super.onGranted(permissions, allGranted)
			// 权限获取成功
			handler.postDelayed({
				pop.listener.onNegative()
			}, 350)
		}
	}
	
	/**
	 * Posts to the main looper, so the listener runs on the UI thread after the sheet has had time
	 * to close.
	 */
	private val handler: Handler = Handler(Looper.getMainLooper())
	
	override fun getImplLayoutId(): Int {
		return ResourceIds.Layout2.base_common_album_camera_pop
	}
	
	fun setTexts(camera: String?, album: String?) {
		// Null or empty input keeps the current label. For example, setTexts(null, "Gallery")
		// changes only the album text.
		this.cameraText = if (TextUtils.isEmpty(camera)) this.cameraText else camera.toString()
		this.albumText = if (TextUtils.isEmpty(album)) this.albumText else album.toString()
	}
	
}
