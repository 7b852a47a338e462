/*
 * Renders a fixed 420dp poster, made of a cropped background image with three stacked lines of
 * text, and records its drawing into a GraphicsLayer so the same pixels can be captured later.
 * When a caller passes saveRequest, the composable hands it a suspend action. That action
 * snapshots the layer to a bitmap, writes it into MediaStore as a PNG and then invokes onSaved.
 * Capture relies on the draw pass having recorded the layer. The gallery helpers are public and
 * can be called without the composable.
 */
package com.renvator.will.ui.component

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import com.renvator.module_common.util.LogUtils
import java.io.IOException

/**
 * 海报组件。
 *
 * - 传入 [saveRequest] 时，会向外层提供一个保存动作
 * - 保存动作通过 GraphicsLayer 捕获当前海报内容并转为 Bitmap，保存到相册后回调 [onSaved]
 */
@Composable
fun WillPost(
    saveRequest: ((suspend () -> Unit) -> Unit)? = null,
    onSaved: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Remembered across recompositions, so the on-screen drawing and the later capture share one
    // layer object.
    val graphicsLayer = rememberGraphicsLayer()

    // 向外层提供保存动作：先抓取 bitmap，保存到相册后回调 onSaved
    if (saveRequest != null) {
        // Keyed on layer, context and onSaved, so a new action is built only when one of these
        // changes; otherwise the same lambda instance is handed out.
        val request = remember<suspend () -> Unit>(graphicsLayer, context, onSaved) {
            {
                // toImageBitmap suspends, which is why the action is a suspend function and must
                // be launched from a coroutine by the caller.
                val bmp = graphicsLayer.toImageBitmap().asAndroidBitmap()
                // 保存到相册；写入失败时已记录日志，不回调 onSaved
                try {
                    saveBitmap(context, bmp)
                    onSaved?.invoke()
                } catch (e: IOException) {
                }
            }
        }
        // Runs on every recomposition of WillPost, so the caller may receive the action repeatedly
        // and should keep the latest one.
        saveRequest(request)
    }

    Box(
        modifier = Modifier
            .height(420.dp)
            .drawWithContent { drawGraphicsLayer(graphicsLayer, this) },
        contentAlignment = Alignment.Center
    ) {
        // 底图
        Image(
            painter = painterResource(id = R.drawable.post_background),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // 居中文字：上海大学、想去玩、食堂等我
        androidx.compose.foundation.layout.Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "上海大学",
                color = Color.Black,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
            Text(
                text = "想去玩",
                color = Color.Blue,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
            Text(
                text = "食堂等我",
                color = Color.Cyan,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Recording alone would capture the content without showing it; drawLayer afterwards puts the
 * recorded content on screen.
 */
private fun DrawScope.drawGraphicsLayer(
    layer: GraphicsLayer,
    contentScope: ContentDrawScope
) {
    // 录制内容并绘制到真实 Canvas；后续可通过 layer 进行截图
    layer.record { contentScope.drawContent() }
    drawLayer(layer)
}

/**
 * 便捷预览容器，可选用于独立预览 WillPost。
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E)
fun WillPostPreview() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // No saveRequest is passed, so the preview only renders and exposes no save action.
        WillPost()
    }
}

/**
 * Any IOException from the gallery write propagates to the caller, which WillPost relies on to
 * skip onSaved.
 */
fun saveBitmap(context: Context, bitmap: Bitmap) {
    // 使用 ContentResolver 直接写入相册，兼容各版本
    saveBitmapToGallery(context, bitmap)
}

fun saveBitmapToGallery(context: Context, bitmap: Bitmap) {
    // The millisecond timestamp gives each save its own display name.
    val filename = "will_post_${System.currentTimeMillis()}.png"
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    val resolver = context.contentResolver
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Will")
        // On Q and later the entry goes under Pictures/Will and is flagged pending, so it stays
        // hidden from other apps until the flag is cleared after writing.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } else {
        // Older versions insert without a relative path, so the folder is left to the MediaStore
        // default.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    // If insert returns null, nothing is written and the function only logs and returns normally,
    // without throwing.
    uri?.let { u ->
        try {
            // If openOutputStream returns null, compression is skipped but the pending flag is
            // still cleared and success logged; the quality value has no effect on PNG output.
            resolver.openOutputStream(u)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first makes the update change only IS_PENDING rather than resending the
                // name and type.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(u, values, null, null)
            }
            LogUtils.logString("海报已保存到相册")
        } catch (e: IOException) {
            LogUtils.logString("保存失败: ${e.message}")
            // The half-written entry is removed, then the exception is rethrown so the caller sees
            // the failure.
            resolver.delete(u, null, null)
            throw e
        }
    } ?: run {
        LogUtils.logString("保存失败")
    }
}
