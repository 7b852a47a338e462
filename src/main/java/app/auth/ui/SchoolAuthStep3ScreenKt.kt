/*
 * Builds the third step of a school verification flow, where the user picks a proof type and one
 * photo and then submits both. SchoolAuthStep3Screen connects SchoolAuthStep3Content to a
 * SchoolAuthViewModel. The content holds the type and path state and passes it down to
 * UploadProofCard, which splits it between ProofTypeSelector and UploadArea. Changes come back up
 * through callbacks: a tapped type replaces proofType, and an upload tap opens the media chooser,
 * whose returned path is size-checked before it becomes proofFile. Submit stays disabled until a
 * path is stored, and back presses and the top-left icon both raise a leave-or-stay dialog instead
 * of navigating.
 */
package app.auth.ui

import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickable
import app.image.ImageLoader2
import app.user.model.AuthServiceProxy
import com.renvator.auth.AuthResources
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.ui.compose.PrimaryButton
import com.renvator.module_common.util.LogUtils
import java.io.File
import media.chooser.MediaChooser
import media.chooser.rememberMediaChooser
import app.res.ResourceIds
import com.renvator.auth.ui.ProgressCurrentItem
import com.renvator.auth.ui.ProgressFinishedItem
import com.renvator.auth.ui.SolidConnector
import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * Keeps all step-3 UI state itself and reports only the final choice through onSubmit; every
 * parameter has a default, so the preview can render it with no callbacks and no activity.
 */
@Composable
internal fun SchoolAuthStep3Content(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onSubmit: (String, String) -> Unit = { _, _ -> },
)
{
    val activity = LocalActivity.current
    // rememberSaveable keeps the chosen type and path across configuration changes and process
    // recreation; the type starts on the Student value, so that segment is highlighted on first
    // show.
    var proofType by rememberSaveable { mutableStateOf(AuthServiceProxy.Student.value) }
    // Empty means no picture has been accepted yet, which keeps Submit disabled and UploadArea on
    // its placeholder.
    var proofFile by rememberSaveable { mutableStateOf("") }
    val mediaChooser = rememberMediaChooser()
    // Uses plain remember, not rememberSaveable, so an open dialog is dropped when the activity is
    // recreated.
    var showExitConfirm by remember { mutableStateOf(false) }
    // Back is intercepted for as long as this composable is shown, so system back never leaves the
    // screen directly; only the dialog's leave action ends the activity.
    BackHandler { showExitConfirm = true }
    if (showExitConfirm)
    {
        // Every outcome clears the flag first; leaving then finishes the hosting activity, which
        // does nothing when LocalActivity is null, as in the preview.
        SchoolAuthStayDialog(
            onLeave = {
                showExitConfirm = false
                activity?.finish()
            },
            onStay = { showExitConfirm = false },
            onDismiss = { showExitConfirm = false },
        )
    }

    Box(
        modifier = modifier.fillMaxSize().background(AppColors.pageBackground()),
        contentAlignment = Alignment.TopStart,
    ) {
        // Decorative band over the top 0.44444445 of the screen height, about 414 dp on the 932 dp
        // preview; its gradient ends in the page background so the band fades into the page.
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.44444445f)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(AppColors.accent(), Color(0xFFFCED62), AppColors.pageBackground()),
                    )
                ),
        )

        // statusBarsPadding keeps the icon and content below the status bar, while the gradient
        // band behind still draws under it.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping this icon opens the same leave-or-stay dialog as the back key.
            Image(
                painter = painterResource(ResourceIds.DrawableRes2.helpIcon),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp).size(20.dp)
                    .clickable { showExitConfirm = true },
            )

            // weight(1f) gives this scrolling column all the height left after the icon and the
            // bottom bar, so the submit bar stays pinned while the card scrolls.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(AuthResources.Drawables.titleImage),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                )

                Box(modifier = Modifier.padding(top = 20.dp), contentAlignment = Alignment.TopStart) {
                    Step3ProgressBar()
                }

                UploadProofCard(
                    proofType = proofType,
                    proofFile = proofFile,
                    onProofTypeChanged = { proofType = it },
                    onUploadClick = {
                        mediaChooser.pickSingle { path ->
                            runCatching {
                                Log.d("SAS3", "SchoolAuthStep3Content: $path")
                                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes and the test is
                                // strictly greater-than, so a file of exactly that size is
                                // accepted.
                                val file = File(path)
                                // Files over 5 MB are rejected
                                if (file.length() > 5 * 1024 * 1024) {
                                    // On rejection a log line is written and a short message is
                                    // shown; proofFile keeps its previous value, so an earlier
                                    // accepted picture stays shown and submittable.
                                    LogUtils.logString("图片仅支持JPG、PNG，最大不超过5MB")
                                    activity?.let { Toast.makeText(it, "图片仅支持JPG、PNG，最大不超过5MB", Toast.LENGTH_SHORT).show() }
                                } else {
                                    // Storing the path triggers recomposition: UploadArea switches
                                    // to the picture and Submit becomes enabled.
                                    proofFile = path
                                }
                            }
                        }
                    },
                    modifier = Modifier.padding(top = 24.dp),
                )
            }

            // The bottom bar sits outside the scrolling column; navigationBarsPadding lifts the
            // button above the navigation bar.
            Box(
                modifier = Modifier.fillMaxWidth().background(AppColors.surface())
                    .navigationBarsPadding().padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Enabled only for a non-blank path; a click passes the current type value first
                // and the file path second.
                PrimaryButton(
                    text = "提交",
                    enabled = proofFile.isNotBlank(),
                    contentPadding = PaddingValues(horizontal = 40.dp),
                ) { onSubmit(proofType, proofFile) }
            }
        }
    }
}

/**
 * Connects the content to SchoolAuthViewModel, by default the viewModel() instance of the current
 * owner.
 */
@Composable
fun SchoolAuthStep3Screen(
    model: SchoolAuthViewModel = viewModel(),
    onBackPressed: (() -> Unit)? = null,
)
{
    // Without an explicit callback, back falls back to model.resetStep().
    val back = onBackPressed ?: { model.resetStep() }
    SchoolAuthStep3Content(
        onBack = back,
        onSubmit = { i,s->
            model.saveStep3(i,s)
        },
    )
}

/**
 * Calls the content with all defaults, so no view model is created and activity actions do
 * nothing.
 */
@Preview(showBackground = true, widthDp = 430, heightDp = 932)
@Composable
fun SchoolAuthStep3ScreenPreview()
{
    AppTheme { SchoolAuthStep3Content() }
}

@Composable
fun Step3ProgressBar(modifier: Modifier = Modifier)
{
    // Shows two finished steps and the current third step; both connectors take weight(1f), so
    // they split the remaining width equally.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ProgressFinishedItem(title = "填写信息")
        SolidConnector(modifier = Modifier.weight(1f))
        ProgressFinishedItem(title = "认证身份")
        SolidConnector(modifier = Modifier.weight(1f))
        ProgressCurrentItem(number = 3, title = "上传资料")
    }
}

/**
 * Stateless card that shows proofType and proofFile as given and only reports taps upward, so the
 * caller must write the new values back for anything to change.
 */
@Composable
fun UploadProofCard(
    proofType: String,
    proofFile: String,
    onProofTypeChanged: (String) -> Unit,
    onUploadClick: () -> Unit,
    modifier: Modifier = Modifier,
)
{
    // clip comes before background so the surface colour is painted inside the rounded 10 dp
    // corners.
    Column(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
            .background(AppColors.surface()).padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(AuthResources.Drawables.icTitleDecoration),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
            )
            Text(
                text = "上传证明材料",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = AppColors.textPrimary(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Image(
                painter = painterResource(AuthResources.Drawables.icTitleDecoration),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
            )
        }

        Text(
            text = "请提供以下任一材料以证明你的校友身份",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
            color = AppColors.textSecondary(),
            fontSize = 15.sp,
        )

        // spacedBy(24.dp) separates the type section from the upload section.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "证明材料类型",
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                )
                ProofTypeSelector(
                    selectedType = proofType,
                    onTypeSelected = onProofTypeChanged,
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "上传",
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                )
                UploadArea(filePath = proofFile, onClick = onUploadClick)
            }
        }
    }
}

@Composable
fun ProofTypeSelector(selectedType: String, onTypeSelected: (String) -> Unit)
{
    // One 48 dp bordered bar split into three equal segments; the first and last segments round
    // only their outer corners so an unselected segment's clip matches the bar's border.
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(10.dp))
            .border(1.dp, AppColors.border(), RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each segment is selected by comparing selectedType with its own proxy value; a value
        // that matches none leaves every segment unhighlighted, and a tap reports that segment's
        // value.
        ProofTypeItem(
            label = "入学通知书",
            selected = selectedType == AuthServiceProxy.Notice.value,
            shape = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp),
            modifier = Modifier.weight(1f),
            onClick = { onTypeSelected(AuthServiceProxy.Notice.value) },
        )
        ProofTypeItem(
            label = "学生证",
            selected = selectedType == AuthServiceProxy.Student.value,
            shape = RoundedCornerShape(0.dp),
            modifier = Modifier.weight(1f),
            onClick = { onTypeSelected(AuthServiceProxy.Student.value) },
        )
        ProofTypeItem(
            label = "毕业证书",
            selected = selectedType == AuthServiceProxy.Graduation.value,
            shape = RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp),
            modifier = Modifier.weight(1f),
            onClick = { onTypeSelected(AuthServiceProxy.Graduation.value) },
        )
    }
}

@Composable
fun ProofTypeItem(
    label: String,
    selected: Boolean,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
)
{
    // The selected segment gets all four corners rounded, so its highlight reads as a separate
    // rounded block inside the bar; unselected segments keep the edge-matching shape passed in.
    val finalShape = if (selected) RoundedCornerShape(10.dp) else shape
    // fillMaxSize fills the weighted width and the parent row's 48 dp height.
    Box(
        modifier = modifier.fillMaxSize().clip(finalShape).background(
            if (selected) AppColors.accent() else Color.Transparent,
        ).clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = AppColors.textPrimary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * A null or blank filePath shows the placeholder prompt; any other value shows the picture with a
 * re-upload chip.
 */
@Composable
fun UploadArea(filePath: String?, onClick: () -> Unit)
{
    val context = LocalContext.current
    // Shared by the chip's border and its text.
    val selectedColor = Color(0xFF333333)
    // The whole 200 dp area is clickable in both states and calls the same onClick.
    Box(
        modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(10.dp))
            .background(AppColors.uploadBackground()).border(1.dp, AppColors.border(), RoundedCornerShape(10.dp))
            .clickable(onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        if (!filePath.isNullOrBlank())
        {
            // The ImageView is created once by factory; update runs after creation and on later
            // recompositions, so a newly picked path is loaded into the same view with centre
            // cropping.
            AndroidView(
                factory = { ImageView(it) },
                modifier = Modifier.fillMaxSize(),
                update = {
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                    ImageLoader2.load(context, it, filePath)
                },
            )
            // The chip carries its own clickable with the same onClick, so a tap on it opens the
            // chooser just as a tap elsewhere on the area does.
            Box(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 9.dp)
                    .heightIn(min = 22.dp).clip(RoundedCornerShape(11.dp))
                    .background(AppColors.pageBackground()).border(1.dp, selectedColor, RoundedCornerShape(11.dp))
                    .clickable(onClick).padding(horizontal = 8.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "重新上传",
                    color = selectedColor,
                    fontSize = 12.sp,
                )
            }
        } else
        {
            // Centred in the area only while no path is set.
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(AuthResources.Drawables.uploadIcon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "点击上传证明材料照片",
                    color = AppColors.textSecondary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // This hint states the same 5 MB limit that the picker callback in
                // SchoolAuthStep3Content enforces.
                Text(
                    text = "支持JPG、PNG（最大5MB）",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textHint(),
                    fontSize = 15.sp,
                )
            }
        }
    }
}
