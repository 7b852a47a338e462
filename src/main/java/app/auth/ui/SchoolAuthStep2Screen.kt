/*
 * Renders the second step of an identity-verification flow and hands the entered data to a view
 * model. SchoolAuthStep2Screen binds the view model to SchoolAuthStep2Content. That composable
 * keeps all form state in saveable variables and passes values down to stateless rows and cards,
 * which send edits back through callbacks. The selected certificate type decides the form's shape:
 * an ID card shows a number field filtered by formatIdNumber, and any other type shows front and
 * back photo slots filled through a media chooser. The next button is enabled only once the fields
 * for that type and the policy checkbox are complete. It then reports the type key and every field
 * through onNext.
 */
package app.auth.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.auth.R
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.ui.WebActivity
import com.renvator.module_common.ui.compose.PrimaryButton
import com.renvator.module_user.util.UserDialogs
import app.compose.clickable
import app.image.ImageLoader2
import media.chooser.rememberMediaChooser
import app.res.AppResources
import certificate.CertificateType
import ui.theme.AppColors
import ui.theme.AppTheme
import com.renvator.auth.ui.DashConnector
import com.renvator.auth.ui.ProgressCurrentItem
import com.renvator.auth.ui.ProgressFinishedItem
import com.renvator.auth.ui.ProgressPendingItem
import com.renvator.auth.ui.SolidConnector

/**
 * Tag for the Log.d call that records each picked photo URL.
 */
const val LOG_TAG = "SchoolAuthStep2Screen"

@Composable
fun SchoolAuthStep2Screen(
    model: SchoolAuthViewModel = viewModel(),
    onBack: (() -> Unit)? = null
) {
    // Because a non-null lambda is always passed down from here, the content's activity-finish
    // fallback is never reached through this screen. The default back action resets the view
    // model's step instead.
    val handleBack = onBack ?: { model.resetStep() }

    // onNext forwards the raw form values unchanged. The fields for the unselected document type
    // are still sent as whatever they last held, which may be empty strings.
    SchoolAuthStep2Content(
        onBack = handleBack,
        onNext = { doctype, realName, idNo, frontUrl, backUrl ->
            model.saveStep2(doctype, realName, idNo, frontUrl, backUrl)
        }
    )
}

@Composable
fun SchoolAuthStep2Content(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onNext: (String, String?, String?, String?, String?) -> Unit = { _, _, _, _, _ -> }
) {
    val activity = LocalActivity.current
    // All form fields use rememberSaveable, so they survive configuration changes and process
    // recreation. Switching the certificate type does not clear the number or the photo URLs.
    var idType by rememberSaveable { mutableStateOf(CertificateType.ID_CARD) }
    var realName by rememberSaveable { mutableStateOf("") }
    var idNo by rememberSaveable { mutableStateOf("") }
    var front by rememberSaveable { mutableStateOf("") }
    var back by rememberSaveable { mutableStateOf("") }
    var policyChecked by rememberSaveable { mutableStateOf(false) }
    // ID cards need a full 18-character number, other documents need both photos
    val canSubmit = if (idType == CertificateType.ID_CARD) {
        realName.isNotBlank() && idNo.length == 18 && policyChecked
    } else {
        realName.isNotBlank() && front.isNotBlank() && back.isNotBlank() && policyChecked
    }
    // Must be remembered at this level so that the chooser exists before onFileClick fires. Its
    // pickSingle callback writes into front or back.
    val mediaChooser = rememberMediaChooser()
    // Box stacks its children in order, so the gradient box drawn first sits behind the scrolling
    // column that follows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.44444445f)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            AppColors.gradientTop,
                            Color(0xFFFCED62),
                            AppColors.pageBackground
                        )
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .size(20.dp)
                    .clickable {
                        // Falls back to finishing the host activity only when no onBack was given,
                        // as in the preview. A null activity is skipped.
                        if (onBack != null) onBack.invoke()
                        else activity?.finish()
                    }
            )
            // weight(1f) lets this scrolling column take all height left over after the back icon,
            // the policy row and the button. Those stay pinned at the bottom while the card
            // scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.auth_header_illustration),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp)
                )
                Box(modifier = Modifier.padding(top = 20.dp)) {
                    Step2ProgressBar()
                }
                AuthInfoCard(
                    idType = idType,
                    realName = realName,
                    idNo = idNo,
                    front = front,
                    back = back,
                    onVerifyClick = {
                        UserDialogs.showCertificateListDialog(activity!!) {
                            // The dialog reports the chosen item, and its certificationType is
                            // mapped back to a CertificateType. That change recomposes
                            // AuthInfoCard into either the number field or the photo slots.
                            idType = CertificateType.fromValue(
                                it.certificationType
                            )
                        }
                    },
                    onFileClick = { index ->
                        mediaChooser.pickSingle { url ->
                            if (index == 0) front = url else back = url
                            Log.d(LOG_TAG, "SchoolAuthStep2Content: $url")
                        }
                    },
                    onRealNameChange = { realName = it },
                    onIdNoChange = { idNo = it },
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
            AuthPolicy(
                checked = policyChecked,
                onCheckedChange = { policyChecked = it }
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surface)
                    .navigationBarsPadding()
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The button stays disabled until canSubmit holds. The click sends the type's key,
                // not the type itself, as the first argument.
                PrimaryButton(
                    text = "下一步",
                    enabled = canSubmit,
                    contentPadding = PaddingValues(horizontal = 40.dp),
                    onClick = {
                        onNext(idType.key, realName, idNo, front, back)
                    }
                )
            }
        }
    }
}

/**
 * A stateless card: every value comes in as a parameter and every edit goes out through a
 * callback. It never changes form state itself.
 */
@Composable
private fun AuthInfoCard(
    idType: CertificateType,
    realName: String,
    idNo: String,
    front: String,
    back: String,
    onVerifyClick: () -> Unit,
    onFileClick: (Int) -> Unit,
    onRealNameChange: (String) -> Unit,
    onIdNoChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.surface)
            .padding(vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.circle_ic_title_decoration),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
            Text(
                text = "实名身份认证",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Image(
                painter = painterResource(R.drawable.circle_ic_title_decoration),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
        Text(
            text = "仅用于身份核验，信息将严格保密",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 4.dp),
            color = AppColors.textSecondary,
            fontSize = 15.sp
        )
        Column(modifier = Modifier.padding(top = 16.dp)) {
            // The type row shows the current type's display name and a chevron. The whole row is
            // tappable and opens the certificate list through onVerifyClick.
            AuthRow(label = "证件类型", showDivider = true) {
                Row(
                    modifier = Modifier.clickable { onVerifyClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = idType.displayName,
                        color = AppColors.textPrimary,
                        fontSize = 16.sp
                    )
                    Text(
                        text = "›",
                        color = AppColors.textHint,
                        fontSize = 18.sp,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            AuthInputRow(
                label = "真实姓名",
                value = realName,
                placeholder = "请填写真实姓名",
                showDivider = true,
                onValueChange = onRealNameChange
            )
            // Only the ID card type gets a typed number field. Every other type replaces it with
            // the photo upload block, so idNo is neither shown nor editable there.
            if (idType == CertificateType.ID_CARD) {
                AuthInputRow(
                    label = "证件号码",
                    value = idNo,
                    placeholder = "请填写真实证件号码",
                    showDivider = false,
                    keyboardType = idNumberKeyboardType(idNo),
                    inputTransform = ::formatIdNumber,
                    onValueChange = onIdNoChange
                )
            } else {
                IdentityMaterialComponent(
                    front = front,
                    back = back,
                    onFileClick = onFileClick
                )
            }
        }
    }
}

/**
 * A labelled single-line field with the text right-aligned. It draws a divider below only when
 * showDivider is true.
 */
@Composable
private fun AuthInputRow(
    label: String,
    value: String,
    placeholder: String,
    showDivider: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    inputTransform: (String) -> String = { it },
    onValueChange: (String) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label, color = AppColors.textSecondary, fontSize = 16.sp)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                BasicTextField(
                    value = value,
                    onValueChange = { input ->
                        onValueChange(inputTransform(input))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // The placeholder is drawn in the same box as the inner text field,
                            // but only while value is empty. The cursor stays usable over it.
                            if (value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = AppColors.textHint,
                                    fontSize = 16.sp
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.divider)
            )
        }
    }
}

/**
 * Same layout as AuthInputRow, but the right-hand side is arbitrary composable content instead of
 * a text field.
 */
@Composable
private fun AuthRow(
    label: String,
    showDivider: Boolean,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label, color = AppColors.textSecondary, fontSize = 16.sp)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) { content() }
        }
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.divider)
            )
        }
    }
}

/**
 * Shows instructions and two equal-width photo slots. Clicks report index 0 for the front and 1
 * for the back. A null or blank URL shows that side's placeholder art.
 */
@Composable
fun IdentityMaterialComponent(
    front: String?,
    back: String?,
    onFileClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Text(
            text = "请上传证件照",
            color = AppColors.textPrimary,
            fontSize = 14.sp
        )
        Text(
            text = "请提供证件正反面照片，要求单张小于2MB，支持JPG/PNG格式",
            color = AppColors.textSecondary,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both cards splits the row width evenly. The inner end and start
            // padding of 8.dp form a 16.dp gap between them.
            IdentitySideCard(
                imageUrl = front,
                label = "正面（人像面）",
                drawableRes = R.drawable.ic_id_card_front,
                height = 58.dp,
                horizontalPadding = 22.dp,
                onClick = { onFileClick(0) },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )
            IdentitySideCard(
                imageUrl = back,
                label = "反面",
                drawableRes = R.drawable.ic_id_card_back,
                height = 44.dp,
                horizontalPadding = 30.dp,
                onClick = { onFileClick(1) },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            )
        }
    }
}

/**
 * Marks step 1 as finished, step 2 as current and step 3 as pending. The two weighted connectors
 * share the remaining width equally between the three items.
 */
@Composable
private fun Step2ProgressBar(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ProgressFinishedItem(title = "填写信息")
        SolidConnector(modifier = Modifier.weight(1f))
        ProgressCurrentItem(number = 2, title = "认证身份")
        DashConnector(modifier = Modifier.weight(1f))
        ProgressPendingItem(number = 3, title = "上传资料")
    }
}

/**
 * Shows either the uploaded image with a re-upload badge or placeholder art with an upload icon.
 * Both states open the chooser through the same onClick.
 */
@Composable
private fun IdentitySideCard(
    imageUrl: String?,
    label: String,
    drawableRes: Int,
    height: Dp,
    horizontalPadding: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A null, empty or whitespace-only URL counts as no image, so the placeholder branch is shown.
    val hasImage = !imageUrl.isNullOrBlank()
    val badgeColor = Color(0xFF333333)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 17.dp, bottom = 6.dp)
                .height(108.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.placeholderBackground)
                .clickable(onClick),
            contentAlignment = Alignment.TopStart
        ) {
            if (hasImage) {
                // The factory creates the ImageView once. The update block sets center-crop and
                // loads imageUrl into it through ImageLoader2, using the composition's context.
                AndroidView(
                    factory = { ctx -> ImageView(ctx) },
                    modifier = Modifier.fillMaxSize(),
                    update = { imageView ->
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageLoader2.loadImage(
                            context,
                            imageView,
                            imageUrl
                        )
                    }
                )
                // The badge sits at the bottom centre over the image. It carries its own clickable
                // with the same onClick, so tapping the badge or the rest of the card has the same
                // effect.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 9.dp)
                        .heightIn(min = 22.dp)
                        .clip(RoundedCornerShape(11.dp))
                        .background(AppColors.pageBackground)
                        .border(1.dp, badgeColor, RoundedCornerShape(11.dp))
                        .clickable(onClick)
                        .padding(horizontal = 8.dp, vertical = 1.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "重新上传",
                        color = badgeColor,
                        fontSize = 12.sp
                    )
                }
            } else {
                // Placeholder art is sized by the caller's height and horizontal padding. The
                // upload icon is then centred on top of it, because later children in a Box draw
                // above earlier ones.
                Image(
                    painter = painterResource(drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding)
                        .height(height)
                )
                Image(
                    painter = painterResource(R.drawable.ic_upload),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp)
                )
            }
        }
        Text(
            text = label,
            color = AppColors.textSecondary,
            fontSize = 12.sp
        )
    }
}

/**
 * A checkbox image plus agreement text. Only the bracketed link part opens the policy page; the
 * leading plain text does nothing when tapped.
 */
@Composable
fun AuthPolicy(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val icon = if (checked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
    val agreementText = buildAnnotatedString {
        append("我已阅读并同意")
        // The "protocol" annotation covers exactly the link text appended before pop(). This range
        // is what the click handler looks up by character offset.
        pushStringAnnotation(tag = "protocol", annotation = CommonConstant.PolicyUrls.authPolicyUrl)
        withStyle(SpanStyle(color = AppColors.linkColor)) {
            append("《实名认证服务协议》")
        }
        pop()
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox has no state of its own. It reports the inverted value and relies on the
        // caller to pass the new checked flag back in.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable { onCheckedChange(!checked) }
        )
        Spacer(modifier = Modifier.width(8.dp))
        ClickableText(
            text = agreementText,
            style = TextStyle(color = AppColors.textSecondary, fontSize = 15.sp, lineHeight = 15.sp),
            onClick = { offset ->
                val annotation = agreementText.getStringAnnotations("protocol", offset, offset)
                    .firstOrNull()
                if (annotation != null) {
                    // Any exception from parsing the URL or starting WebActivity is caught by
                    // runCatching and discarded, so a failed open leaves the screen unchanged.
                    runCatching {
                        val uri = Uri.parse(annotation.item)
                        // The URL travels as the intent's data URI, explicitly targeted at
                        // WebActivity.
                        val intent = Intent(context, WebActivity::class.java).apply {
                            uri?.let { data = it }
                        }
                        context.startActivity(intent)
                    }
                }
            }
        )
    }
}

/**
 * Keeps at most 17 digits followed by a final digit or an upper-case X.
 */
fun formatIdNumber(input: String): String {
    val builder = StringBuilder()
    for (ch in input) {
        // The first 17 kept characters must be digits; anything else is dropped, not counted. For
        // example, "12 34" keeps "1234".
        if (builder.length < 17) {
            if (ch.isDigit()) {
                builder.append(ch)
            }
        } else if (builder.length == 17) {
            if (ch.isDigit()) {
                builder.append(ch)
            } else if (ch == 'x' || ch == 'X') {
                builder.append('X')
            }
        }
        // Stops at 18 kept characters, so longer pastes are truncated. For example, 20 digits keep
        // only the first 18.
        if (builder.length == 18) {
            break
        }
    }
    return builder.toString()
}

/**
 * Returns the numeric keyboard while fewer than 17 characters exist. At 17 or more it returns
 * Ascii so the final X can be typed.
 */
fun idNumberKeyboardType(idNo: String): KeyboardType {
    return if (idNo.length < 17) KeyboardType.Number else KeyboardType.Ascii
}

/**
 * Previews the content alone, so onNext is the no-op default and onBack is null, which sends the
 * back icon to the activity-finish fallback.
 */
@Preview(
    widthDp = 430,
    heightDp = 932,
    showBackground = true
)
@Composable
fun SchoolAuthStep2ScreenPreview() {
    AppTheme {
        SchoolAuthStep2Content()
    }
}
