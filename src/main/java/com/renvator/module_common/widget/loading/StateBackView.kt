/*
 * Full-screen overlay with a toolbar back button that switches an embedded loading view between
 * loading, content and error states. Each show method makes the overlay visible first, and
 * hideLoading hides it. showError sends an error either to a retry screen or to a plain message
 * screen, depending on how PostStatus reads the error's message.
 */
package com.renvator.module_common.widget.loading

import constant.PostStatus
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.databinding.LayoutStateBackBinding

/**
 * loading
 * error
 * 的弹框，带有返回键
 */
class StateBackView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null // attrs 可以为空
) : FrameLayout(context, attrs) {

	// 使用 by lazy 实现 ViewBinding 的延迟初始化
	// 注意：by lazy 默认是线程安全的 (SynchronizedLazyImpl)
	private val binding: LayoutStateBackBinding by lazy {
		// The binding is inflated and attached to this layout the first time it is accessed. The
		// init block reaches it through initListeners, so inflation happens during construction.
		LayoutStateBackBinding.inflate(LayoutInflater.from(context), this, true)
	}
	
	/**
	 * 显示错误信息
	 *
	 * @param error         错误信息
	 * @param retryCallback 重试回调
	 */
	fun showError(error: Throwable, retryCallback: (() -> Unit)? = null) {
		val msg = error.errorMessage
		val postStatus = PostStatus.fromMessage(msg)
		// Messages that PostStatus does not recognise get a retry screen, and recognised ones show
		// their text. A null callback makes the retry action do nothing.
		if (postStatus == PostStatus.UNDEFINED) {
			showErrorWithRetry { retryCallback?.invoke() }
		} else {
			showErrorMessage(error.errorMessage)
		}
	}
	
	/**
	 * 隐藏
	 */
	fun hideLoading() {
		setGone()
		binding.loadView.hide()
	}
	
	/**
	 * 显示加载中
	 */
	fun showLoading(loadingText: String = "", cancelable: Boolean = false) {
		setVisible()
		binding.loadView.showLoading(loadingText, cancelable)
	}
	
	/**
	 * 显示内容
	 */
	fun showContent() {
		setVisible()
		binding.loadView.showContent()
	}
	
	/**
	 * 显示错误界面
	 * @param text 错误信息文本内容，必须传递否则不显示
	 */
	fun showErrorMessage(text: String?) {
		// A null text leaves both the view and its state unchanged.
		if (text == null) return
		setVisible()
		binding.loadView.showErrorText(text)
	}
	
	/**
	 * 显示错误及重新加载
	 *
	 * @param action 点击回调
	 */
	fun showErrorWithRetry(action: () -> Unit) {
		// Like the other show methods, this makes this view visible.
		setVisible()
		binding.loadView.error { action() }
	}
	
	var onBackListener: BackListener? = null
	
	interface BackListener {
		fun onBack()
	}
	
	init {
		// 初始化逻辑
		initListeners()
	}
	
	/**
	 * 初始化点击事件
	 */
	private fun initListeners() {
		ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v: View, insets: WindowInsetsCompat ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			// Only the top inset is applied, so the content stays below the status bar.
			v.setPadding(0, systemBars.top, 0, 0)
			insets
		}
		// The empty listener makes the root clickable, so taps are consumed here and do not reach
		// the views behind the overlay.
		binding.root.setOnClickListener { }
		binding.toolBar.setLeftOnClickListener {
			onBackListener?.onBack()
		}
	}
}
