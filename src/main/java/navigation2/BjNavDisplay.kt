package navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay

/**
 * NavDisplay 封裝
 *
 * 轉場效果：
 * - 普通轉場：slideInHorizontally + slideOutHorizontally（同進同出）
 */
@Composable
fun <T : Any> BjNavDisplay( backStack: List<T>, entryProvider: (T) -> NavEntry<T>, onBack: (() -> Unit)? = null ) { NavDisplay( backStack = backStack, onBack = { onBack?.invoke() }, // 返回時執行
        entryDecorators = listOf( // 保存各 entry 的 UI 狀態
            rememberSaveableStateHolderNavEntryDecorator(), // 為各 entry 提供 ViewModel
            rememberViewModelStoreNavEntryDecorator()
        ), entryProvider = entryProvider, // 普通轉場效果
        transitionSpec = { slideInHorizontally( initialOffsetX = { it } // 從右側滑入
                ) togetherWith slideOutHorizontally( targetOffsetX = { -it } // 向左側滑出
                )
        }, popTransitionSpec = { slideInHorizontally( initialOffsetX = { -it } // 從左側滑入
                ) togetherWith slideOutHorizontally( targetOffsetX = { it } // 向右側滑出
                )
        }, predictivePopTransitionSpec = { slideInHorizontally( initialOffsetX = { -it } ) togetherWith slideOutHorizontally( targetOffsetX = { it } ) } )
}
