/*
 * Shows rich text with topic, mention and link markup, parsed into display text with clickable
 * spans, and collapses it to maxLines with an expand label when it runs longer. setContent stores
 * the raw text; refreshContent, called when the view is attached, finds the content width and
 * retries through post until one exists. It then calls buildDisplayText, which parses through a
 * shared static cache, the parser, or a regex fallback, lays the result out with DynamicLayout,
 * and builds either the full text or a truncated prefix plus the label. The nested
 * LinkTouchMovementMethod, one instance shared by all views, turns taps near spans into clicks and
 * sets touchHandled, which onTouchEvent reads to decide whether the view keeps the touch.
 */
package com.renvator.module_common.widget.expandable;

import app.richtext.RichText;
import app.richtext.StatusHolder;
import app.richtext2.RichTextParser;
import parser.ParsedNode;
import touch.TouchHelper;
import app.status.ContentStatus;
import app.richtext.ContentType;
import app.util.Logger;
import common.R;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import result.AtResult;
import result.PlainResult;
import result.TopicResult;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends AppCompatTextView {
    /**
     * Static and shared by every instance; readAttributes overwrites it from resources on each
     * construction. IMAGE_LINK_LABEL is built once at class initialisation from the initial value,
     * so later overwrites do not change that constant.
     */
    public static String linkLabel="网页链接";
    public static final String imageLabel="图";
    /**
     * Used by readAttributes when the maxLineCount attribute is absent or the view is built
     * without attributes.
     */
    public static final int DEFAULT_MAX_LINES = 3;
    /**
     * Shown by refreshContent in place of the content once a view has retried more than 10 times
     * without getting a width.
     */
    public static final String BLANK_TEXT="                                                                                                                                                                                                                                                                                                                           ";
    /**
     * Fallback for contractString when the XML contract text is empty; replaced from resources in
     * readAttributes.
     */
    public static String collapseString="收起";
    /**
     * Fallback for expandString when the XML expand text is empty; replaced from resources in
     * readAttributes.
     */
    public static String fullTextString="全文";

    /** 文本解析结果缓存大小 */
    public static final int MAX_CACHE_SIZE = 50;

    /** 空格常量 */
    public static final String SPACE = " ";

    public static final String IMAGE_LINK_LABEL=imageLabel+linkLabel;

    /** 宽度未就绪时的重试次数 */
    public static int retryCount = 0;

    /** 本视图宽度未就绪时的重试次数 */
    private int widthRetryCount = 0;

    /** 正则表达式模式：话题格式 #内容[话题]# */
    public static final Pattern TOPIC_PATTERN =

        Pattern.compile("#([^#\\[]+)\\[话题\\]#");

    /** 正则表达式模式：@用户格式 @用户(用户id)[用户] */
    public static final Pattern MENTION_PATTERN =

        Pattern.compile("@([\\w\\p{InCJKUnifiedIdeographs}-]{1,26})\\(([^\\)]+)\\)\\[用户\\]");

    /** 正则表达式模式：链接格式 [文本](url) */
    public static final Pattern LINK_PATTERN =

            Pattern.compile("\\[([^\\[]*)\\]\\(([^\\(]*)\\)");

    /** 文本解析结果缓存 (话题开关+内容 -> 解析结果) */
    public static final Map<String, RichText> formatCache =
        new HashMap<>();

    /**
     * Colour drawn by the spans from addLinkSpan and addTruncatedLinkSpan.
     */
    public int expandableLinkTextColor;
    public int selfTextColor;//自定义内容文本颜色
    public int contractTextColor;
    public String expandString;
    public String contractString;
    /**
     * Optional text that getExpandEndContent and getHideEndContent place between the leading
     * ellipsis or spaces and the expand or collapse label.
     */
    public String endExpendContent;
    public int endExpandTextColor;
    /**
     * Set by the attach listener and cleared on detach; setContent refreshes the text only while
     * this is true.
     */
    public boolean attached;
    public int topicTextColor;//话题文本颜色
    public OnLineCountListener onGetLineCountListener;
    public TextPaint textPaint;
    /**
     * Reset on every ACTION_DOWN in onTouchEvent, then set by LinkTouchMovementMethod when that
     * DOWN lands on a clickable span.
     */
    public boolean touchHandled;
    public Context context;
    public StatusHolder model;
    /**
     * Layout of the full formatted content, rebuilt on every buildDisplayText; the collapsed
     * branch reads its line start and end offsets.
     */
    public DynamicLayout layout;
    /**
     * Number of lines shown while collapsed. The collapsed branch reads line maxLines - 1 of the
     * layout, so it must be at least 1 there.
     */
    public int maxLines;
    public int currentLines;
    /**
     * Content width in pixels, the view width minus horizontal padding. It keeps the last positive
     * value when the view later reports zero width.
     */
    public int layoutWidth;
    public OnLinkClickListener linkClickListener;
    public OnExpandOrContractClickListener expandOrContractClickListener;
    /**
     * Result of the last parseContent call. buildCompactLastLine and findFittingEnd read this
     * field rather than taking it as an argument.
     */
    public RichText formatData;//格式化数据对象
    /**
     * Total line count of the full formatted text at layoutWidth, from the last buildDisplayText.
     */
    public int lineCount;
    /**
     * Raw text including markup; null makes refreshContent do nothing.
     */
    public CharSequence content;
    public int expandTextColor;//"展开"和”收起“的颜色
    public int mentionTextColor;//@标记的颜色
    public Drawable linkDrawable = null;
    /**
     * Stored by the two-argument setExpandOrContractClickListener.
     */
    public boolean needRealExpandOrContract = true;
    public boolean needContract = true;
    public boolean needCollapseEnd = true;
    public boolean needExpend = true;
    public boolean needTopicSpan = true;
    public boolean needMention = true;
    public boolean needLink = true;
    public boolean needSelf = false;
    public boolean needAlwaysShowRight = false;
    public boolean needAnimation = true;
    /**
     * Selects the full-text branch of buildDisplayText when the text is longer than maxLines; the
     * expand and collapse spans flip it.
     */
    public boolean expanded = false;
    /**
     * When false, the expand label is only coloured with a ForegroundColorSpan and cannot be
     * clicked.
     */
    public boolean expandClickable = true;//"全文"按钮是否可点击
    /**
     * Decides whether the regex fallback in parseContent looks for topics, and also forms part of
     * the cache key.
     */
    public boolean topicEnabled = true;//是否启用topic功能
    public boolean enableLongPressCopy = false;//是否启用长按复制功能
    /**
     * While true, updateTouchMode leaves selection, focus and the movement method as they are.
     */
    public boolean disableTouchMode = false;//是否跳过触摸模式设置

    // ========== 性能优化功能 ==========

    /** 是否启用智能截断优化 */
    public boolean enableSmartTruncation = false;

    /** 智能截断允许的字符误差 */
    public int smartTruncationMargin = 0;

    /** 是否启用文本结构缓存 */
    public boolean enableTextCache = false;

    /**
     * When true, the collapsed branch of buildDisplayText uses buildCompactLastLine instead of
     * trimming the last line character by character.
     */
    public boolean enableCompactLastLine = false;//是否启用压缩最后一行
    public boolean reservedFlag = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, which readAttributes forwards to obtainStyledAttributes.
        this(context, attrs, -1);
    }

    /**
     * readAttributes runs first so that textPaint, maxLines, the labels and the touch flags exist
     * before updateTouchMode reads them and before any refresh.
     */
    public ExpandableTextView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        updateTouchMode();

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Refreshes only on a change from detached to attached. Resetting the counter
                // gives a re-attached view a new set of 10 width retries.
                if (!attached) {
                    widthRetryCount = 0;
                    refreshContent();
                }
                attached = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                attached = false;
            }
        });
    }

    /**
     * Static, so it empties the cache for every instance, not just this one.
     */
    public static void clearFormatCache() {

        formatCache.clear();
    }

    /**
     * 获取缓存统计信息
     */
    public static String getCacheStats() {
        // Reports the current entry count against the limit; for example, 12 entries give a string
        // ending in "12/50".
        return "文本缓存: " + formatCache.size() + "/" + MAX_CACHE_SIZE;
    }

    /**
     * Builds the suffix added after the full text when expanded: two spaces, then the optional
     * endExpendContent and two more spaces, then contractString. The whole suffix, spaces
     * included, becomes the collapse span.
     */
    private String getExpandEndContent(){
        String result;
        if (TextUtils.isEmpty(endExpendContent)) {
            result = String.format(Locale.getDefault(), "  %s", contractString);
        } else {
            result = String.format(Locale.getDefault(), "  %s  %s", endExpendContent, contractString);
        }
        return result;
    }

    /**
     * Builds the suffix added to collapsed text. The prefix is two spaces when needAlwaysShowRight
     * is set and "..." otherwise. With an expandString of "全文" and no extra content, the result is
     * "...全文", 5 characters. When needCollapseEnd is false, both placeholders receive empty
     * strings, so only the prefix and the separating spaces remain and endExpendContent is dropped
     * too.
     */
    private String getHideEndContent(){
        String result;
        if (needCollapseEnd) {
            if (TextUtils.isEmpty(endExpendContent)) {
                result = String.format(Locale.getDefault(), needAlwaysShowRight ? "  %s" : "...%s", expandString);
            } else {
                result = String.format(Locale.getDefault(), needAlwaysShowRight ? "  %s  %s" : "...%s  %s", endExpendContent, expandString);
            }
        } else {
            if (TextUtils.isEmpty(endExpendContent)) {
                result = String.format(Locale.getDefault(), needAlwaysShowRight ? "  %s" : "...%s", "");
            } else {
                result = String.format(Locale.getDefault(), needAlwaysShowRight ? "  %s  %s" : "...%s  %s",  "", "");
            }
        }
        return result;
    }

    /**
     * Attaches a clickable SELF span from the item's start to endPosition. A click reports the
     * item's self target and self content to linkClickListener, if one is set.
     */
    public final void addSelfSpan(SpannableStringBuilder ssb, final RichText.TextSpan item, int endPosition) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(ContentType.SELF, item.getSelfAim(), item.getSelfContent());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(selfTextColor);
                ds.setUnderlineText(false);
            }
        }, item.getStart(), endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Attaches the same span as addSelfSpan; buildTruncatedText passes an end clipped to the
     * content before the button text.
     */
    public final void addTruncatedSelfSpan(SpannableStringBuilder ssb, final RichText.TextSpan item, int endPosition) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(ContentType.SELF, item.getSelfAim(), item.getSelfContent());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(selfTextColor);
                ds.setUnderlineText(false);
            }
        }, item.getStart(), endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The span starts one character after the item's start, so that first character is not
     * clickable. Without a listener, the target opens through ACTION_VIEW; the NEW_TASK flag lets
     * startActivity work when the stored context is not an Activity.
     */
    public final void addLinkSpan(SpannableStringBuilder ssb, final RichText.TextSpan item, int endPosition) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(ContentType.LINK_TYPE, item.getUrl(), null);
                } else {
                    // 没有监听器时交给系统打开链接
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(item.getUrl()));
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(expandableLinkTextColor);
                ds.setUnderlineText(false);
            }
        }, item.getStart() + 1, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Attaches the same span as addLinkSpan, with the end clipped by buildTruncatedText.
     */
    public final void addTruncatedLinkSpan(SpannableStringBuilder ssb, final RichText.TextSpan item, int endPosition) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(ContentType.LINK_TYPE, item.getUrl(), null);
                } else {
                    // 没有监听器时交给系统打开链接
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(item.getUrl()));
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(expandableLinkTextColor);
                ds.setUnderlineText(false);
            }
        }, item.getStart() + 1, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setModel(StatusHolder model) {
        this.model = model;
    }

    /**
     * 截断最后一行，避免与全文/收起按钮重叠
     */
    public final String buildCompactLastLine(int start, int end, String displayContent, String endText, float endTextWidth) {
        // 移除换行符并压缩所有连续空白，使文案更紧凑
        String compactContent = formatData.getFormattedContent().substring(0, end);
        // Takes the formatted text from 0 up to the end of the last visible line, not only that
        // line. Every visible line is flattened: newlines are removed and runs of whitespace
        // become single spaces.
        compactContent = compactContent.replace("\n", "");
        compactContent = compactContent.replaceAll("\\s+", " ");
        compactContent = compactContent.trim();

        // 二分查找在全部可用宽度内能容纳的最长内容
        int bestLength = 0;
        int left = 0;
        int right = compactContent.length();

        // Binary search over prefix lengths, measuring the flattened text as one strip against
        // layoutWidth * maxLines. For example, with a width of 300, 3 lines and an endText of
        // 60px, the longest prefix that measures 840px or less wins.
        while (left <= right) {
            int mid = (left + right) / 2;
            String testContent = compactContent.substring(0, mid);

            // 计算当前内容加上结尾文本空间的总宽度
            float totalWidth = textPaint.measureText(testContent);

            if (totalWidth + endTextWidth <= layoutWidth * maxLines) {
                bestLength = mid;
                left = mid + 1; // 尝试更多内容
            } else {
                right = mid - 1; // 内容过多，需要减少
            }
        }

        // 使用查找到的长度得到结果
        if (bestLength > 0 && bestLength <= compactContent.length()) {
            displayContent = compactContent.substring(0, bestLength) + endText;
        } else {
            // 回退到逐字符减少法
            int endCount = displayContent.length();
            while (endCount > 0 && textPaint.measureText(displayContent.substring(0, endCount)) + endTextWidth > layoutWidth) {
                endCount--;
            }
            displayContent = displayContent.substring(0, endCount);
            displayContent = displayContent.replace("\n", "");
            displayContent = displayContent.replace("\r", "");

            // 在剩余文本后添加结尾按键文本
            displayContent = formatData.getFormattedContent().substring(0, start) + displayContent + endText;
        }
        return displayContent;
    }

    /**
     * 解析格式化数据（基于TextParserManager）
     */
    @Nullable
    public final RichText parseWithTextParser(String content) {
        // Walks the parser's nodes and joins plain text with "#name" and "@name" display strings,
        // recording spans at the running offset. For example, the nodes Plain "hi " and Topic
        // "tea" give "hi #tea" with a topic span over 3..7. It returns null for an empty result,
        // an unknown node type, an exception, or text without any tag, so parseContent falls back
        // to the regexes.
        try {
            List<ParsedNode> segments = RichTextParser.INSTANCE.parse(content);
            if (segments != null && !segments.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                List<RichText.TextSpan> items = new ArrayList<>();
                Iterator<ParsedNode> iterator = segments.iterator();
                boolean hasTag = false;
                int position = 0;
                while (iterator.hasNext()) {
                    ParsedNode segment = iterator.next();
                    if (segment instanceof PlainResult) {
                        String text = ((PlainResult) segment).getContent();
                        // Empty plain text adds nothing and does not move the offset.
                        if (!TextUtils.isEmpty(text)) {
                            builder.append(text);
                            position += text.length();
                        }
                        continue;
                    }
                    int length;
                    if (segment instanceof TopicResult) {
                        String topic = ((TopicResult) segment).getName();
                        // A topic with an empty name is dropped entirely, with no text and no
                        // span.
                        if (TextUtils.isEmpty(topic)) {
                            continue;
                        }
                        String display = "#" + topic;
                        builder.append(display);
                        items.add(new RichText.TextSpan(position, position + display.length(), display, ContentType.TOPIC_TYPE, topic, null));
                        length = display.length();
                    } else {
                        // 出现无法识别的片段时放弃该解析结果
                        if (!(segment instanceof AtResult)) {
                            return null;
                        }
                        String name = ((AtResult) segment).getUserName();
                        String userId = ((AtResult) segment).getUserId();
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                        String display = "@" + name;
                        builder.append(display);
                        items.add(new RichText.TextSpan(position, position + display.length(), display, ContentType.MENTION_TYPE, name, userId));
                        length = display.length();
                    }
                    // The offset advances only after a tag has been appended, so span ends always
                    // equal the builder length at that moment.
                    position += length;
                    hasTag = true;
                }
                // Plain-only results count as a failure, which sends such text to the regex
                // fallback.
                if (!hasTag) {
                    return null;
                }
                RichText richText = new RichText();
                richText.setFormattedContent(builder.toString());
                richText.setSpans(items);
                return richText;
            }
            return null;
        } catch (Exception e) {
            Logger.d("ExpandableTextView", "buildFormatDataByTextParserManager error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 构建格式化文本的SpannableStringBuilder
     */
    public final SpannableStringBuilder buildFormattedText(RichText formatData, boolean ignoreMore) {
        // Copies the formatted content and attaches one ClickableSpan per item, checked in the
        // order mention, topic, link, self. The continue statements stop an item from getting more
        // than one span. Mention, topic and link spans depend on their flags; SELF spans are added
        // whatever needSelf holds.
        SpannableStringBuilder builder = new SpannableStringBuilder(formatData.getFormattedContent());
        for (final RichText.TextSpan item : formatData.getSpans()) {
            if (needMention && item.getType() == ContentType.MENTION_TYPE) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        if (linkClickListener != null) {
                            // A mention click passes the item's URL and its userId as the tag.
                            linkClickListener.onLinkClick(ContentType.MENTION_TYPE, item.getUrl(), item.userId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mentionTextColor);
                        ds.setUnderlineText(false);
                    }
                }, item.getStart(), item.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (needTopicSpan && item.getType() == ContentType.TOPIC_TYPE) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        if (linkClickListener != null) {
                            // A topic click passes the item's URL and its userName field as the
                            // tag.
                            linkClickListener.onLinkClick(ContentType.TOPIC_TYPE, item.getUrl(), item.userName);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(topicTextColor);
                        ds.setUnderlineText(false);
                    }
                }, item.getStart(), item.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (needLink && item.getType() == ContentType.LINK_TYPE) {
                addLinkSpan(builder, item, item.getEnd());
                continue;
            }
            if (item.getType() == ContentType.SELF) {
                addSelfSpan(builder, item, item.getEnd());
            }
        }
        // Sets the full text right away. The expanded branch of buildDisplayText then appends its
        // suffix to this same builder and sets the text again.
        setText(builder);
        return builder;
    }

    /**
     * 构建截断显示的SpannableStringBuilder（基于有序结构实时切片）
     */
    public final SpannableStringBuilder buildTruncatedText(RichText formatData, String truncatedContent, int buttonLength) {
        // Span offsets are taken straight from formatData, so they line up with truncatedContent
        // only where that text keeps the formatted prefix unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(truncatedContent);
        List<RichText.TextSpan> items = formatData.getSpans();
        // 按钮文案之前的内容长度
        int contentEnd = truncatedContent.length() - buttonLength;
        for (final RichText.TextSpan item : items) {
            // Spans starting at or after contentEnd are skipped, so no span covers the button
            // text. With contentEnd 95, a span over 96..101 is dropped.
            if (item.getStart() >= contentEnd) {
                continue;
            }
            // Spans crossing the cut are clipped; with contentEnd 95, a span over 90..98 becomes
            // 90..95.
            int end = Math.min(item.getEnd(), contentEnd);
            if (needMention && item.getType() == ContentType.MENTION_TYPE) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        if (linkClickListener != null) {
                            linkClickListener.onLinkClick(ContentType.MENTION_TYPE, item.getUrl(), item.userId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mentionTextColor);
                        ds.setUnderlineText(false);
                    }
                }, item.getStart(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (needTopicSpan && item.getType() == ContentType.TOPIC_TYPE) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        if (linkClickListener != null) {
                            linkClickListener.onLinkClick(ContentType.TOPIC_TYPE, item.getUrl(), item.userName);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(topicTextColor);
                        ds.setUnderlineText(false);
                    }
                }, item.getStart(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (needLink && item.getType() == ContentType.LINK_TYPE) {
                addTruncatedLinkSpan(builder, item, end);
                continue;
            }
            if (item.getType() == ContentType.SELF) {
                addTruncatedSelfSpan(builder, item, end);
            }
        }
        return builder;
    }

    /**
     * 刷新内容，重新计算布局
     */
    public final void refreshContent() {
        // Nothing to show until setContent has stored text.
        if (content == null) return;

        currentLines = maxLines;

        // 如果宽度尚未计算，则先计算宽度
        if (getWidth() > 0) {
            // The width is taken from the current view size on every refresh.
            layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        }

        // 如果宽度仍然没有准备好，推迟初始化
        if (layoutWidth <= 0) {
            // Each view counts its own retries; the count is reset once a width is found or the
            // view is attached again. Past 10 the view shows BLANK_TEXT and stops retrying.
            if (widthRetryCount > 10) {
                setText(BLANK_TEXT);
                return;
            }
            // The posted runnable runs after the current message queue work, typically after
            // layout. It goes through setContent, so it refreshes only if the view is still
            // attached, and it raises the retry count.
            post(new Runnable() {
                @Override
                public void run() {
                    widthRetryCount++;
                    setContent(content.toString());
                }
            });
            return;
        }

        widthRetryCount = 0;
        // Reached only with a positive layoutWidth, which the DynamicLayout in buildDisplayText
        // requires.
        buildDisplayText(content.toString());
        if (onGetLineCountListener != null) {
            // Reports the total line count, and whether expansion is both enabled and needed
            // because the text exceeds maxLines.
            onGetLineCountListener.onLineCount(lineCount, needExpend && lineCount > maxLines);
        }
    }

    /**
     * 逐个删除按钮前的字符，直到内容不超过最大行数
     */
    public final String trimToLines(String collapsed, String btn) {
        // If either string is empty, the input comes back unchanged.
        if (!TextUtils.isEmpty(collapsed) && !TextUtils.isEmpty(btn)) {
            String result = collapsed;
            int attempts = 0;
            // Each pass lays out the whole string at layoutWidth and, while it has more than
            // maxLines lines, deletes the one character just before the button. At most 1000
            // characters are removed, and every pass builds a new DynamicLayout.
            while (attempts < 1000
                    && new DynamicLayout(result, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.2F, 0.0F, true).getLineCount() > maxLines) {
                int index = result.length() - btn.length();
                // Nothing is left before the button to delete.
                if (index <= 0) {
                    return result;
                }
                index--;
                // 跳过按钮前的换行符
                while (index >= 0) {
                    char ch = result.charAt(index);
                    if (ch != '\n' && ch != '\r') {
                        break;
                    }
                    index--;
                }
                // Only newline characters precede the button, so the string is returned as it is.
                if (index < 0) {
                    return result;
                }
                result = result.substring(0, index) + result.substring(index + 1);
                attempts++;
            }
            return result;
        }
        return collapsed;
    }

    /**
     * 向后移动断点，避免截断标签（话题、@用户）的中间
     */
    public final int extendBreakPastTags(String content, int suggestedPosition) {
        // Moves a break offset forward so it does not fall inside a topic or mention, looking no
        // more than 200 characters ahead.
        if (suggestedPosition >= content.length()) {
            return content.length();
        }
        int limit = Math.min(suggestedPosition + 200, content.length());
        int next;
        // Each pass looks back for an open '#' and then an open '@' through findOpenTopicBefore
        // and findOpenMentionBefore. It jumps to the end that findTopicEnd or findMentionEnd
        // returns, and stops when neither gives a positive end or the 200-character limit is
        // passed.
        for (; suggestedPosition < limit; suggestedPosition = next) {
            int topicStart = findOpenTopicBefore(content, suggestedPosition);
            if (topicStart < 0 || (next = findTopicEnd(content, topicStart)) <= 0) {
                int mentionStart = findOpenMentionBefore(content, suggestedPosition);
                if (mentionStart < 0) {
                    return suggestedPosition;
                }
                next = findMentionEnd(content, mentionStart);
                if (next <= 0) {
                    return suggestedPosition;
                }
            }
        }
        return suggestedPosition;
    }

    /**
     * 向前查找不在标签中间的安全断点
     */
    public final int findSafeBreakBefore(String content, int maxPosition) {
        // Scans backwards from maxPosition - 1 and returns the offset just after the nearest '#'
        // or ']' that closes a topic or mention begun earlier, or maxPosition if there is none.
        // For example, "ab #t[话题]# cd" with maxPosition 12 stops at the closing '#' at index 9 and
        // returns 10.
        int index = maxPosition - 1;
        while (true) {
            if (index < 0) {
                index = maxPosition;
                break;
            }
            char ch = content.charAt(index);
            if (ch == '#' && index > 0) {
                int topicStart = findTopicStartContaining(content, index);
                // The containing tag must begin before this character, so an opening '#' on its
                // own does not count as an end.
                if (topicStart >= 0 && topicStart < index) {
                    index++;
                    break;
                }
            }
            if (ch == ']' && index > 0 && index < content.length() - 1) {
                int from = Math.max(0, index - 3);
                int after = index + 1;
                // Looks at up to four characters ending at ']' to find the literal [用户] marker
                // that closes a mention.
                if (content.substring(from, after).endsWith("[用户]")) {
                    int mentionStart = findMentionStartContaining(content, index);
                    if (mentionStart >= 0 && mentionStart < index) {
                        index = after;
                        break;
                    }
                }
            }
            index--;
        }
        // The cap keeps the result from exceeding the requested maximum.
        return Math.min(index, maxPosition);
    }

    /**
     * 查找可能包含当前位置的@用户开始位置
     */
    public final int findOpenMentionBefore(String content, int fromPosition) {
        // Looks back at most 50 characters for the nearest '@' whose closing marker is missing, or
        // lies more than 50 characters past fromPosition. Mentions that close within that range
        // are passed over. It returns -1 when there is no such '@'.
        for (int i = fromPosition - 1; i >= Math.max(0, fromPosition - 50); i--) {
            if (content.charAt(i) == '@') {
                int end = findMentionEnd(content, i);
                if (end <= 0 || end > fromPosition + 50) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查找可能包含当前位置的话题开始位置
     */
    public final int findOpenTopicBefore(String content, int fromPosition) {
        // Same search as findOpenMentionBefore, for '#' and findTopicEnd.
        for (int i = fromPosition - 1; i >= Math.max(0, fromPosition - 50); i--) {
            if (content.charAt(i) == '#') {
                int end = findTopicEnd(content, i);
                if (end <= 0 || end > fromPosition + 50) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查找@用户的结束位置
     */
    public final int findMentionEnd(String content, int mentionStart) {
        // Starting at an '@', searches up to 100 characters for the literal [用户] marker and
        // returns the offset just past it, or -1. For example, "@a(1)[用户]" gives 9, the length of
        // that string.
        if (mentionStart < content.length() && content.charAt(mentionStart) == '@') {
            int limit = Math.min(mentionStart + 100, content.length());
            int end;
            do {
                mentionStart++;
                if (mentionStart >= limit - 3) {
                    return -1;
                }
                end = mentionStart + 4;
            } while (end > content.length() || !content.substring(mentionStart, end).equals("[用户]"));
            return end;
        }
        return -1;
    }

    /**
     * 从指定位置向前查找@用户标签的开始位置
     */
    public final int findMentionStartContaining(String content, int fromPosition) {
        // Walks back from fromPosition, which must be a valid index, and returns the nearest '@'
        // whose mention ends at or after fromPosition. Each '@' it meets starts a scan of up to
        // 100 characters.
        for (int i = fromPosition; i >= 0; i--) {
            if (content.charAt(i) == '@') {
                int end = findMentionEnd(content, i);
                if (end > i && end >= fromPosition) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查找安全的断点位置（单词边界）
     */
    public final int findWordBoundary(String content, int suggestedPosition) {
        // Checks at most 49 positions back for a break character just before i: whitespace or the
        // listed ASCII or full-width punctuation. It returns the offset after that character. For
        // example, "hello world" with position 8 returns 6, just after the space.
        for (int i = suggestedPosition; i > 0 && i > suggestedPosition - 50; i--) {
            char ch = content.charAt(i - 1);
            if (Character.isWhitespace(ch) || ch == '。' || ch == '，' || ch == '！'
                    || ch == '？' || ch == '.' || ch == ',' || ch == '!' || ch == '?') {
                return i;
            }
        }
        return suggestedPosition;
    }

    public final int findLinkTagStart(String content, int suggestedPosition) {
        // Scans back to the first whitespace for a '[' whose LINK_PATTERN match, anchored at that
        // '[', reaches suggestedPosition, and returns that '[' index.
        for (int i = suggestedPosition - 1; i >= 0; i--) {
            char ch = content.charAt(i);
            if (ch == '[') {
                Matcher matcher = LINK_PATTERN.matcher(content.substring(i));
                if (matcher.lookingAt() && suggestedPosition <= matcher.end() + i) {
                    return i;
                }
            }
            if (Character.isWhitespace(ch)) {
                break;
            }
        }
        return suggestedPosition;
    }

    public final int findMentionTagStart(String content, int suggestedPosition) {
        // Same backward scan as findLinkTagStart, using MENTION_PATTERN and treating both '@' and
        // the full-width '＠' as candidate starts.
        for (int i = suggestedPosition - 1; i >= 0; i--) {
            char ch = content.charAt(i);
            if (ch == '@' || ch == '＠') {
                Matcher matcher = MENTION_PATTERN.matcher(content.substring(i));
                if (matcher.lookingAt() && suggestedPosition <= matcher.end() + i) {
                    return i;
                }
            }
            if (Character.isWhitespace(ch)) {
                break;
            }
        }
        return suggestedPosition;
    }

    /**
     * 调整断点位置，避免在标签中间断开
     */
    public final int findTagStart(String content, int suggestedPosition) {
        // Checks topic, then mention, then link, and returns the first start earlier than
        // suggestedPosition; an unchanged value means the position is not inside any tag.
        int topicStart = findTopicTagStart(content, suggestedPosition);
        if (topicStart < suggestedPosition) {
            return topicStart;
        }
        int mentionStart = findMentionTagStart(content, suggestedPosition);
        if (mentionStart < suggestedPosition) {
            return mentionStart;
        }
        int linkStart = findLinkTagStart(content, suggestedPosition);
        if (linkStart < suggestedPosition) {
            return linkStart;
        }
        return suggestedPosition;
    }

    public final int findTopicTagStart(String content, int suggestedPosition) {
        // Same backward scan as findLinkTagStart, using TOPIC_PATTERN for candidates at '#'.
        for (int i = suggestedPosition - 1; i >= 0; i--) {
            char ch = content.charAt(i);
            if (ch == '#') {
                Matcher matcher = TOPIC_PATTERN.matcher(content.substring(i));
                if (matcher.lookingAt() && suggestedPosition <= matcher.end() + i) {
                    return i;
                }
            }
            if (Character.isWhitespace(ch)) {
                break;
            }
        }
        return suggestedPosition;
    }

    /**
     * 调整截断位置，避免截断标签（话题、@用户）的中间
     * @param content 原始文本
     * @param suggestedPosition 建议的断点位置
     * @return 调整后的安全断点位置
     */
    public final int adjustBreakPosition(String content, int suggestedPosition) {
        // Offsets at 0 or at the end are returned as they are. Inside the text, a tag start comes
        // first, otherwise a nearby word boundary.
        if (suggestedPosition > 0 && suggestedPosition < content.length()) {
            int tagStart = findTagStart(content, suggestedPosition);
            if (tagStart < suggestedPosition) {
                return tagStart;
            }
            return findWordBoundary(content, suggestedPosition);
        }
        return suggestedPosition;
    }

    /**
     * 查找话题的结束位置
     */
    public final int findTopicEnd(String content, int topicStart) {
        // Starting at a '#', searches up to 100 characters for the literal [话题] marker followed
        // directly by '#', and returns the offset after that '#', or -1. For example, "ab #t[话题]#
        // cd" from index 3 finds the marker at 5 and returns 10.
        if (topicStart < content.length() && content.charAt(topicStart) == '#') {
            int limit = Math.min(topicStart + 100, content.length());
            int end;
            do {
                topicStart++;
                if (topicStart >= limit - 4) {
                    return -1;
                }
                end = topicStart + 4;
            } while (end > content.length() || !content.substring(topicStart, end).equals("[话题]")
                    || end >= content.length() || content.charAt(end) != '#');
            topicStart += 5;
            return topicStart;
        }
        return -1;
    }

    /**
     * 从指定位置向前查找话题标签的开始位置
     */
    public final int findTopicStartContaining(String content, int fromPosition) {
        // Walks back from fromPosition, which must be a valid index, and returns the nearest '#'
        // whose topic ends at or after fromPosition.
        for (int i = fromPosition; i >= 0; i--) {
            if (content.charAt(i) == '#') {
                int end = findTopicEnd(content, i);
                if (end > i && end >= fromPosition) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 从缓存或新解析获取格式化数据
     */
    @SuppressLint("RestrictedApi")
    public final RichText parseContent(CharSequence content) {
        // Tries the cache first, then the parser, then the regexes. The topic prefix in the key
        // keeps results for the same text with topics on and off apart.
        String text = content.toString();
        String contentKey = (topicEnabled ? "1:" : "0:") + text;
        if (enableTextCache) {
            RichText cached = formatCache.get(contentKey);
            if (cached != null) {
                return cached;
            }
        }
        RichText parsed = parseWithTextParser(text);
        if (parsed != null) {
            if (enableTextCache) {
                // Once the cache holds MAX_CACHE_SIZE entries, new results are not stored and
                // existing ones stay.
                if (formatCache.size() < MAX_CACHE_SIZE) {
                    formatCache.put(contentKey, parsed);
                }
            }
            return parsed;
        }
        // 解析器无结果时使用正则逐段解析
        StringBuilder builder = new StringBuilder();
        List<RichText.TextSpan> items = new ArrayList<>();
        int index = 0;
        int position = 0;
        // Each step anchors the regexes at index with lookingAt on the rest of the text: topic
        // first, and only when topicEnabled is set, then mention, then link. Otherwise one
        // character is copied. For example, "hi @tom(42)[用户]!" gives "hi @tom!" with a mention
        // span over 3..7.
        while (index < text.length()) {
            Matcher matcher;
            int end;
            if (topicEnabled && (matcher = TOPIC_PATTERN.matcher(text.substring(index))).lookingAt()) {
                String topic = matcher.group(1);
                String display = "#" + topic;
                builder.append(display);
                items.add(new RichText.TextSpan(position, display.length() + position, display, ContentType.TOPIC_TYPE, topic, null));
                position += display.length();
                end = matcher.end();
            } else {
                Matcher mentionMatcher = MENTION_PATTERN.matcher(text.substring(index));
                if (mentionMatcher.lookingAt()) {
                    String name = mentionMatcher.group(1);
                    String userId = mentionMatcher.group(2);
                    String display = "@" + name;
                    builder.append(display);
                    items.add(new RichText.TextSpan(position, display.length() + position, display, ContentType.MENTION_TYPE, name, userId));
                    position += display.length();
                    end = mentionMatcher.end();
                } else {
                    Matcher linkMatcher = LINK_PATTERN.matcher(text.substring(index));
                    if (!linkMatcher.lookingAt()) {
                        builder.append(text.charAt(index));
                        position++;
                        index++;
                        continue;
                    }
                    String label = linkMatcher.group(1);
                    String url = linkMatcher.group(2);
                    builder.append(label);
                    // A link keeps only its label in the visible text and becomes a SELF span that
                    // holds the target.
                    items.add(new RichText.TextSpan(position, label.length() + position, label, url, ContentType.SELF));
                    position += label.length();
                    end = linkMatcher.end();
                }
            }
            // end is relative to the substring, so adding it moves index just past the match.
            index += end;
        }
        RichText richText = new RichText();
        richText.setFormattedContent(builder.toString());
        richText.setSpans(items);
        // Regex results are cached even when they hold no spans.
        if (enableTextCache) {
            if (formatCache.size() < MAX_CACHE_SIZE) {
                formatCache.put(contentKey, richText);
            }
        }
        return richText;
    }

    /**
     * Estimates how many characters of the range fit beside the end text: (width - endTextWidth -
     * spaceWidth) * (end - start) / width. For example, a width of 300, an end text of 60 and 30
     * characters give 24. If the estimate is no larger than endText's length, end is returned.
     */
    public final int findFittingEnd(String endText, int end, int start, float width, float endTextWidth, float spaceWidth) {
        // 按宽度比例估算可容纳的字符数
        int roughEstimate = (int)((width - (endTextWidth + spaceWidth)) * (end - start) / width);
        if (roughEstimate <= endText.length()) {
            return end;
        }
        int estimatedEnd = roughEstimate + start;
        // The estimate is checked against the real measured width of the formatted text;
        // formatData must be set.
        if (textPaint.measureText(formatData.getFormattedContent().substring(start, estimatedEnd)) <= width - endTextWidth) {
            return estimatedEnd;
        }
        // 估算超出宽度时，增加一个空格的偏移后重新估算
        return findFittingEnd(endText, end, start, width, endTextWidth, spaceWidth + textPaint.measureText(" "));
    }

    /**
     * 计算在剩余宽度中可放下的空格数
     */
    public final int countFittingChars(float emptyWidth, float endStringWidth) {
        // Counts the spaces that fit: the loop stops at the first count where the spaces plus the
        // end string reach emptyWidth, then steps back one. For example, with a space of 10, an
        // end string of 40 and an empty width of 100, the loop stops at 6 and the method returns
        // 5. If the end string alone fills the width, it returns -1.
        float spaceWidth = textPaint.measureText(" ");
        int count;
        for (count = 0; count * spaceWidth + endStringWidth < emptyWidth; count++) {}
        count--;
        return count;
    }

    /**
     * The static labels are overwritten from resources on every construction and shared by all
     * instances. Without attrs, maxLines and the expand and contract strings take the XML
     * defaults; other fields keep their initialisers, so needContract stays true.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        collapseString = context.getString(R.string.collapse);
        fullTextString = context.getString(R.string.full_text);
        linkLabel = context.getString(R.string.web_link);
        if (attrs != null) {
            // The constructors pass defStyleAttr -1 here. The TypedArray must be recycled, which
            // happens once all attributes are read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
            maxLines = a.getInt(R.styleable.ExpandableTextView_maxLineCount, DEFAULT_MAX_LINES);
            needExpend = a.getBoolean(R.styleable.ExpandableTextView_needExpend, true);
            // The XML default is false, unlike the field's initialiser, so a view declared in XML
            // without this attribute cannot collapse through switchStatus.
            needContract = a.getBoolean(R.styleable.ExpandableTextView_needContract, false);
            needCollapseEnd = a.getBoolean(R.styleable.ExpandableTextView_needCollapseEnd, true);
            needAnimation = a.getBoolean(R.styleable.ExpandableTextView_needAnimation, true);
            needSelf = a.getBoolean(R.styleable.ExpandableTextView_needSelf, false);
            needMention = a.getBoolean(R.styleable.ExpandableTextView_needMention, true);
            needLink = a.getBoolean(R.styleable.ExpandableTextView_needLink, true);
            needAlwaysShowRight = a.getBoolean(R.styleable.ExpandableTextView_needAlwaysShowRight, false);
            needTopicSpan = a.getBoolean(R.styleable.ExpandableTextView_needTopic, true);
            expandClickable = a.getBoolean(R.styleable.ExpandableTextView_expandClickable, true);
            contractString = a.getString(R.styleable.ExpandableTextView_contractText);
            expandString = a.getString(R.styleable.ExpandableTextView_expandText);
            if (TextUtils.isEmpty(expandString))
                expandString = fullTextString;
            if (TextUtils.isEmpty(contractString))
                contractString = collapseString;
            expandTextColor = a.getColor(R.styleable.ExpandableTextView_expandTextColor, Color.parseColor("#999999"));
            // Reads the same attribute as expandTextColor, so the two colours always start equal.
            endExpandTextColor = a.getColor(R.styleable.ExpandableTextView_expandTextColor, Color.parseColor("#999999"));
            contractTextColor = a.getColor(R.styleable.ExpandableTextView_contractTextColor, Color.parseColor("#999999"));
            expandableLinkTextColor = a.getColor(R.styleable.ExpandableTextView_linkTextColor, Color.parseColor("#FF6200"));
            selfTextColor = a.getColor(R.styleable.ExpandableTextView_selfTextColor, Color.parseColor("#FF6200"));
            mentionTextColor = a.getColor(R.styleable.ExpandableTextView_mentionTextColor, Color.parseColor("#FF6200"));
            int linkDrawableResId = a.getResourceId(R.styleable.ExpandableTextView_linkDrawable, R.drawable.ic_link);
            // Falls back to the bundled link icon when the attribute is absent.
            linkDrawable = getResources().getDrawable(linkDrawableResId);

            currentLines = maxLines;
            topicEnabled = a.getBoolean(R.styleable.ExpandableTextView_enableTopic, true);
            topicTextColor = a.getColor(R.styleable.ExpandableTextView_topicTextColor, Color.parseColor("#FF6200"));

            // 读取性能优化属性
            enableSmartTruncation = a.getBoolean(R.styleable.ExpandableTextView_enableSmartTruncation, false);
            // Assigned without the 0 to 3 clamp that setSmartTruncationMargin applies.
            smartTruncationMargin = a.getInteger(R.styleable.ExpandableTextView_smartTruncationMargin, 0);
            enableTextCache = a.getBoolean(R.styleable.ExpandableTextView_enableTextCache, false);
            enableLongPressCopy = a.getBoolean(R.styleable.ExpandableTextView_enableLongPressCopy, false);
            disableTouchMode = a.getBoolean(R.styleable.ExpandableTextView_disableTouchMode, false);
            enableCompactLastLine = a.getBoolean(R.styleable.ExpandableTextView_enableCompactLastLine, false);

            a.recycle();
        } else {
            linkDrawable = context.getResources().getDrawable(R.drawable.ic_link);
            maxLines = DEFAULT_MAX_LINES;
            currentLines = maxLines;
            expandString = fullTextString;
            contractString = collapseString;
        }
        this.context = context;
        // The view's own paint, so FILL_AND_STROKE changes both the drawn text and every
        // measureText call used for truncation.
        textPaint = getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fixed 30 by 30 pixel bounds, which CenteredImageSpan uses to centre the icon.
        linkDrawable.setBounds(0, 0, 30, 30);
    }

    /**
     * 获取是否启用压缩最后一行
     *
     * @return 是否启用压缩最后一行
     */
    public boolean isEnableCompactLastLine() {
        return enableCompactLastLine;
    }

    /**
     * 是否启用长按复制
     */
    public boolean isEnableLongPressCopy() {
        return enableLongPressCopy;
    }

    /**
     * 获取智能截断设置
     */
    public boolean isEnableSmartTruncation() {
        return enableSmartTruncation;
    }

    public String getContractString() {
        return contractString;
    }

    public int getContractTextColor() {
        return contractTextColor;
    }

    public int getEndExpandTextColor() {
        return endExpandTextColor;
    }

    public OnExpandOrContractClickListener getExpandOrContractClickListener() {
        return expandOrContractClickListener;
    }

    public String getExpandString() {
        return expandString;
    }

    public int getExpandTextColor() {
        return expandTextColor;
    }

    /**
     * The value from the last buildDisplayText, or whatever setExpandableLineCount stored after
     * it.
     */
    public int getExpandableLineCount() {
        return lineCount;
    }

    public int getExpandableLinkTextColor() {
        return expandableLinkTextColor;
    }

    public OnLinkClickListener getLinkClickListener() {
        return linkClickListener;
    }

    public Drawable getLinkDrawable() {
        return linkDrawable;
    }

    public OnLineCountListener getOnGetLineCountListener() {
        return onGetLineCountListener;
    }

    public int getSelfTextColor() {
        return selfTextColor;
    }

    /**
     * 获取智能截断允许的误差宽度
     */
    public int getSmartTruncationMargin() {
        return smartTruncationMargin;
    }

    /**
     * 获取文本缓存设置
     */
    public boolean isEnableTextCache() {
        return enableTextCache;
    }

    public boolean isNeedAlwaysShowRight() {
        return needAlwaysShowRight;
    }

    public boolean isNeedAnimation() {
        return needAnimation;
    }

    public boolean isNeedContract() {
        return needContract;
    }

    public boolean isNeedExpend() {
        return needExpend;
    }

    public boolean isNeedLink() {
        return needLink;
    }

    public boolean isNeedSelf() {
        return needSelf;
    }

    public boolean isNeedMention() {
        return needMention;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the same flag as the attach listener, so a later attach triggers a refresh.
        attached = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that starts on no link is left to the parent (a card's tap opens its post); copy mode keeps it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) touchHandled = false;
        // super runs the movement method, which may set touchHandled during DOWN. Without copy
        // mode, the view keeps the gesture only when that DOWN landed on a span; otherwise the
        // parent receives it.
        boolean handled = super.onTouchEvent(event);
        return enableLongPressCopy ? handled : handled && touchHandled;
    }

    /**
     * 重置性能优化设置到默认值
     */
    public void resetOptimization() {
        // Goes through the setters, so turning off the cache also empties the shared cache for all
        // views.
        setEnableSmartTruncation(false);
        setEnableTextCache(false);
        setSmartTruncationMargin(0);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener l, boolean isFromClick) {
        expandOrContractClickListener = l;
        // Stores the flag alongside the listener.
        needRealExpandOrContract = isFromClick;
    }

    /**
     * 构建显示文本
     */
    public final SpannableStringBuilder buildDisplayText(CharSequence content) {
        // 解析内容为格式化数据
        formatData = parseContent(content);
        // 创建DynamicLayout用于计算布局行数
        float paddingKtun=1.2f;
        // Spacing multiplier 1.2, no extra spacing and include-pad, the same settings as
        // trimToLines and smartTruncate, so their line counts agree.
        layout = new DynamicLayout(formatData.getFormattedContent(), textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, paddingKtun, 0, true);

        lineCount = layout.getLineCount();
        SpannableStringBuilder result;
        // Text no longer than maxLines, or any text when needExpend is off, goes straight to the
        // full-text branch with no label.
        if (needExpend && lineCount > maxLines) {
            if (expanded) {
                // 展开状态：显示完整内容
                result = buildFormattedText(formatData, false);
                // The collapse span starts at the old end, so it covers the whole suffix,
                // including the leading spaces.
                int start = result.length();
                result.append(getExpandEndContent());
                result.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        // Collapses whatever needContract holds, then rebuilds from the raw
                        // content and notifies the listener.
                        expanded = false;
                        buildDisplayText(ExpandableTextView.this.content);
                        if (expandOrContractClickListener != null) {
                            expandOrContractClickListener.onExpandStateClick(ContentStatus.CONTRACT);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(expandTextColor);
                        ds.setUnderlineText(false);
                    }
                }, start, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // 收起状态：截断内容并添加展开提示
                int end = layout.getLineEnd(maxLines - 1);
                // Offsets of the last visible line in the full formatted text.
                int start = layout.getLineStart(maxLines - 1);

                // 最后一行的格式化内容
                String displayContent = formatData.getFormattedContent().substring(start, end);
                String endText = getHideEndContent();
                float endTextWidth = textPaint.measureText(endText);

                // 最后一行压缩处理
                if (enableCompactLastLine) {
                    // Returns the whole truncated text, including the earlier lines and endText.
                    displayContent = buildCompactLastLine(start, end, displayContent, endText, endTextWidth);
                } else {
                // 默认处理（不启用压缩）
                int endCount = displayContent.length();
                // Shortens the last line one character at a time until it fits on one line beside
                // the end text. For example, with a width of 300 and an end text of 50, the kept
                // part measures 250 or less.
                while (endCount > 0) {
                    String subStr = displayContent.substring(0, endCount);
                    float contentWidth = textPaint.measureText(subStr);
                    if (contentWidth + endTextWidth <= layoutWidth) {
                        break;
                    }
                    endCount--;
                }
                displayContent = displayContent.substring(0, endCount);
                // Line breaks are removed so that the end text stays on the same line as the
                // shortened content.
                displayContent = displayContent.replace("\n", "");
                displayContent = displayContent.replace("\r", "");

                // 使用格式化内容重建截断内容，避免与按钮文案重叠
                displayContent = formatData.getFormattedContent().substring(0, start) + displayContent + endText;
                          }
                // A final check, since the rebuilt string can still wrap past maxLines once the
                // end text is added.
                displayContent = trimToLines(displayContent, endText);
                // Only the endText length is passed, so the spans stop before the button text.
                result = buildTruncatedText(formatData, displayContent, endText.length());

                // 添加展开按钮
                final int endStart = result.length() - endText.length() + (needAlwaysShowRight ? 2 : 3);
                // The button span skips the prefix of endText: three characters for the "..." of
                // the ellipsis form, two for the spaces of the always-show-right form. Example: a 100-char
                // result with a 5-char endText gets a span over 98..100.
                if (expandClickable) {
                    // The expand click sets expanded, rebuilds from the raw content and then
                    // notifies the listener with EXPAND.
                    result.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            expanded = true;
                            buildDisplayText(ExpandableTextView.this.content);
                            if (expandOrContractClickListener != null) {
                                expandOrContractClickListener.onExpandStateClick(ContentStatus.EXPAND);
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(expandTextColor);
                            ds.setUnderlineText(false);
                        }
                    }, endStart, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    result.setSpan(new ForegroundColorSpan(expandTextColor), endStart, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            // Nothing is hidden; all spans are added over the full text.
            result = buildFormattedText(formatData, false);
        }

        // setText runs again because buildFormattedText set the text before any suffix was
        // appended.
        setText(result);
        return result;
    }

    /**
     * 智能截断策略：根据显示宽度和行数限制来计算是否需要截断
     */
    public final String smartTruncate(String content) {
        // Works on the text it is given and needs a known width and a positive line limit;
        // otherwise the input comes back.
        if (layoutWidth > 0 && maxLines > 0) {
            try {
                DynamicLayout truncateLayout = new DynamicLayout(content, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.2F, 0.0F, true);
                int totalLines = truncateLayout.getLineCount();
                int lines = maxLines;
                // Truncates only when the text exceeds maxLines + 1 lines, and then keeps maxLines
                // + 2 lines. For example, with maxLines 3 and 10 lines, the break starts at the
                // end of line index 4.
                if (totalLines > lines + 1) {
                    lines += 2;
                    int lineEnd = truncateLayout.getLineEnd(Math.min(lines, totalLines) - 1);
                    int breakIndex = extendBreakPastTags(content, lineEnd);
                    // If extending past tags keeps more than 70% of the text, the break moves back
                    // instead. For example, a 500-character text with a break at 380 is cut at a
                    // safe point before the line end.
                    if (breakIndex > content.length() * 0.7) {
                        breakIndex = findSafeBreakBefore(content, lineEnd);
                    }
                    String truncated = content.substring(0, breakIndex);
                    // "..." is added only when something was actually cut.
                    return breakIndex < content.length() ? truncated + "..." : truncated;
                }
            } catch (Exception e) {
                // 截断失败时返回原文
            }
        }
        return content;
    }

    public void setContent(final String content) {
        // Stored even while detached; the attach listener then refreshes it.
        this.content = content;
        if (attached) {
            refreshContent();
        }
    }

    /**
     * These setters only store values; the shown text changes at the next buildDisplayText, such
     * as through setContent or an expand or collapse click.
     */
    public void setContractString(String mContractString) {
        contractString = mContractString;
    }

    public void setContractTextColor(int mContractTextColor) {
        contractTextColor = mContractTextColor;
    }

    public void setCurrStatus(ContentStatus type) {
        // A non-null status also turns animation off for every later toggle.
        switchStatus(type);
    }

    /**
     * 设置是否启用压缩最后一行
     *
     * @param enable 是否启用压缩最后一行
     */
    public void setEnableCompactLastLine(boolean enable) {
        enableCompactLastLine = enable;
    }

    public void setEnableLongPressCopy(boolean enable) {
        // The new flag takes effect through updateTouchMode, unless disableTouchMode is set.
        this.enableLongPressCopy = enable;
        // 重新设置触摸模式以应用更改
        updateTouchMode();

    }

    public void setEnableSmartTruncation(boolean enable) {
        enableSmartTruncation = enable;
    }

    public void setEnableTextCache(boolean enable) {
        enableTextCache = enable;
        // The cache is static, so turning it off in one view empties it for every view.
        if (!enable) {
            // 当禁用缓存时，清空现有缓存
            formatCache.clear();
        }
    }

    public void setEndExpandTextColor(int mEndExpandTextColor) {
        endExpandTextColor = mEndExpandTextColor;
    }

    public void setEndExpendContent(String endExpendContent) {
        this.endExpendContent = endExpendContent;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandOrContractClickListener = listener;
    }

    public void setExpandString(String mExpandString) {
        expandString = mExpandString;
    }

    public void setExpandTextColor(int mExpandTextColor) {
        expandTextColor = mExpandTextColor;
    }

    public void setExpandableLineCount(int mLineCount) {
        lineCount = mLineCount;
    }

    public void setExpandableLinkTextColor(int mLinkTextColor) {
        expandableLinkTextColor = mLinkTextColor;
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setLinkDrawable(Drawable mLinkDrawable) {
        linkDrawable = mLinkDrawable;
    }

    /**
     * 设置列表优化模式快捷方法
     */
    public void setListOptimizationMode(boolean enable) {
        setEnableSmartTruncation(enable);
        setEnableTextCache(enable);
        // Enabling allows a margin of 1; disabling resets it to 0.
        setSmartTruncationMargin(enable ? 1 : 0); // 启用时允许1字符误差
    }

    public void setNeedAlwaysShowRight(boolean mNeedAlwaysShowRight) {
        needAlwaysShowRight = mNeedAlwaysShowRight;
    }

    public void setNeedAnimation(boolean mNeedAnimation) {
        needAnimation = mNeedAnimation;
    }

    public void setNeedContract(boolean mNeedContract) {
        needContract = mNeedContract;
    }

    public void setNeedExpend(boolean mNeedExpend) {
        needExpend = mNeedExpend;
    }

    public void setNeedLink(boolean mNeedLink) {
        needLink = mNeedLink;
    }

    public void setNeedMention(boolean mNeedMention) {
        needMention = mNeedMention;
    }

    public void setNeedSelf(boolean mNeedSelf) {
        needSelf = mNeedSelf;
    }

    public void setOnGetLineCountListener(OnLineCountListener listener) {
        onGetLineCountListener = listener;
    }

    public void setSelfTextColor(int c) {
        selfTextColor = c;
    }

    public void setSmartTruncationMargin(int margin) {
        // 将误差限制在0到3之间
        this.smartTruncationMargin = Math.max(0, Math.min(margin, 3));
    }

    /**
     * 更新触摸模式，根据长按复制设置启用文本选择或链接点击
     */
    public final void updateTouchMode() {
        // 禁用时保持现有触摸设置
        if(disableTouchMode)return;

        // Copy mode makes the text selectable and focusable and routes touches through the
        // TouchHelper singleton listener.
        if(enableLongPressCopy) {
            setTextIsSelectable(true);
            setLongClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setHighlightColor(0x6633B5E5);
            setOnTouchListener(TouchHelper.getInstance());
            return;
        }
        // The movement method is set last: in the platform TextView, setTextIsSelectable(false)
        // clears the movement method, and setting it earlier would leave spans without touch
        // handling.
        setTextIsSelectable(false);
        setLongClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setHighlightColor(0x6633B5E5);
        setOnTouchListener(null);
        setMovementMethod(LinkTouchMovementMethod.getInstance());

    }

    /**
     * Switch between expand/Collapse
     */
    public final void toggle() {
        // A null status makes switchStatus take the opposite of the current expanded flag.
        switchStatus(null);
    }

    /**
     * Switch between expand/Collapse
     */
    public final void switchStatus(ContentStatus type) {
        // The direction comes from the given status, or without one from the expanded flag.
        boolean expand = type != null ? type == ContentStatus.EXPAND : !expanded;
        // Expanding always updates the flag. Collapsing updates it only when needContract is set;
        // otherwise the view stays expanded.
        if (expand || needContract) expanded = expand;
        if (type != null) needAnimation = false;//当外部控制收起时不用动画
        if (needAnimation) {
            // Animates from 0 to 1 over 100 ms and rebuilds the whole text on each frame. For
            // example, with maxLines 3, 11 lines and a value of 0.5, currentLines becomes 3 + 4 =
            // 7.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            final boolean animExpand = expand;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    if (animExpand) {
                        currentLines = maxLines + (int) ((lineCount - maxLines) * value);
                    } else if (needContract) {
                        currentLines = maxLines + (int) ((lineCount - maxLines) * (1 - value));
                    }

                    // buildDisplayText already sets the text; this sets the same builder a second
                    // time.
                    setText(buildDisplayText(content));
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.start();
        } else {
            if (expand) {
                // Works out to lineCount, the full number of lines.
                currentLines = maxLines + (lineCount - maxLines);
            } else {
                if (needContract)
                    currentLines = maxLines;
            }
            setText(buildDisplayText(content));
        }

    }

    /**
     * Replaces the span's text with "@" plus userName and covers the new length. Offsets of later
     * TextSpan items from the same RichText do not move when that length changes.
     */
    public final void replaceMentionSpan(SpannableStringBuilder ssb, final RichText.TextSpan item, int endPosition) {
        ssb.replace(item.getStart(), item.getEnd(), "@" + item.userName);
        ssb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(ContentType.MENTION_TYPE, item.getUrl(), item.userId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mentionTextColor);
                ds.setUnderlineText(false);
            }
        }, item.getStart(), item.getStart() + ("@" + item.userName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Listener of get line count.
     */
    public interface OnLineCountListener {
        /**
         * expandable is true only when expansion is enabled and the text has more lines than
         * maxLines.
         */
        void onLineCount(int lineCount, boolean expandable);
    }

    /**
     * Listener of link click.
     */
    public interface OnLinkClickListener {
        /**
         * tag is the userId for mentions, the userName field for topics, the self content for SELF
         * spans and null for links.
         */
        void onLinkClick(ContentType linkType, String linkUrl, String tag);
    }

    /**
     * Listener of expand/contract.
     */
    public interface OnExpandOrContractClickListener {
        /**
         * Receives EXPAND or CONTRACT after the view has rebuilt its text.
         */
        void onExpandStateClick(ContentStatus state);
    }

    /**
     * One lazily created instance is shared by every view that installs it, so the press fields
     * describe the single gesture in progress.
     */
    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        public static LinkTouchMovementMethod sInstance;
        /**
         * A press held this long or longer is not treated as a span click on UP.
         */
        public static final long LONG_PRESS_TIMEOUT = 500L; // 长按超时时间（毫秒）
        /**
         * Converted to pixels with the screen density on each MOVE.
         */
        public static final int TOUCH_SLOP_DP = 16; // 移动阈值
        public float mDownX;
        public float mDownY;
        public long mDownTime = 0L;
        public ClickableSpan[] mPressedSpans = null;
        public boolean mMoved = false; // 是否发生了移动

        public static LinkTouchMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LinkTouchMovementMethod();
            }
            return sInstance;
        }

        /**
         * 查找给定位置的所有 Span（带宽容度）
         */
        public final ClickableSpan[] findSpansAt(TextView widget, Spannable buffer, float x, float y, int off) {
            // Looks in stages: spans exactly at the offset, then the same query when the previous
            // character is '#' or '@', then every span within five characters. Each candidate must
            // pass isTouchOnSpan with a 10dp margin. An offset outside the buffer gives null.
            if (widget == null || buffer == null) {
                return null;
            }
            
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            
            int bufferLength = buffer.length();
            if (off < 0 || off >= bufferLength) {
                return null;
            }
            
            // 首先尝试精确查找
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans != null && spans.length > 0) {
                // 验证是否真的在 Span 范围内
                if (isTouchOnSpan(widget, buffer, spans[0], x, y, 10)) {
                    return spans;
                }
            }
            
            // 前一个字符是话题或@符号时再次查找
            if (off > 0) {
                char prevChar = buffer.charAt(off - 1);
                if (prevChar == '#' || prevChar == '@') {
                    spans = buffer.getSpans(off, off, ClickableSpan.class);
                    if (spans != null && spans.length > 0) {
                        if (isTouchOnSpan(widget, buffer, spans[0], x, y, 10)) {
                            return spans;
                        }
                    }
                }
            }
            
            // 在更大的范围内查找（用于话题和@用户的宽容度）
            int searchRadius = 5; // 搜索半径（字符数）
            // For example, offset 2 searches characters 0 to 7, clamped to the buffer.
            int searchStart = Math.max(0, off - searchRadius);
            int searchEnd = Math.min(bufferLength, off + searchRadius);
            
            spans = buffer.getSpans(searchStart, searchEnd, ClickableSpan.class);
            if (spans != null && spans.length > 0) {
                for (ClickableSpan span : spans) {
                    if (isTouchOnSpan(widget, buffer, span, x, y, 10)) {
                        // A hit in the wider window is returned alone, as a one-element array.
                        return new ClickableSpan[]{span};
                    }
                }
            }
            
            return null;
        }

        /**
         * 检查触摸点是否在水平范围内（用于可选择文本）
         */
        public final boolean isWithinHorizontal(TextView widget, float x, int off) {
            // Accepts x within 4dp of the character's left and right edges. The width of the last
            // character is measured with the paint because there is no following offset. For
            // example, at density 2 the margin is 8px.
            if (widget == null) return false;

            Layout layout = widget.getLayout();
            if (layout == null) return false;

            int bufferLength = widget.getText().length();
            if (off < 0 || off >= bufferLength) return false;

            // 获取字符的X坐标范围
            float charX = layout.getPrimaryHorizontal(off);
            float charWidth = (off + 1) < bufferLength ?
                              layout.getPrimaryHorizontal(off + 1) - charX :
                              widget.getPaint().measureText(widget.getText().subSequence(off, off + 1).toString());

            // 将宽容度转换为像素
            float density = widget.getResources().getDisplayMetrics().density;
            float tolerancePx = 4 * density; // 4dp的宽容度

            // 检查是否在水平宽容度范围内
            return x >= (charX - tolerancePx) && x <= (charX + charWidth + tolerancePx);
        }

        /**
         * 检查触摸点是否在 Span 范围内（带宽容度）
         */
        public final boolean isTouchOnSpan(TextView widget, Spannable buffer, ClickableSpan span, float x, float y, float toleranceDp) {
            if (widget == null || buffer == null || span == null) {
                return false;
            }
            
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            
            // 获取 Span 的起始和结束位置
            int spanStart = buffer.getSpanStart(span);
            int spanEnd = buffer.getSpanEnd(span);
            if (spanStart < 0 || spanEnd < 0 || spanStart >= spanEnd) {
                return false;
            }
            
            // 对于话题和@用户，包括前面的#或@符号
            if (spanStart > 0) {
                char prevChar = buffer.charAt(spanStart - 1);
                if (prevChar == '#' || prevChar == '@') {
                    spanStart = spanStart - 1;
                }
            }
            
            // 转换为像素（宽容度）
            float tolerancePx = toleranceDp * widget.getResources().getDisplayMetrics().density;
            
            // 获取 Span 所在的行
            int startLine = layout.getLineForOffset(spanStart);
            int endLine = layout.getLineForOffset(spanEnd);
            
            // 获取当前点对应的行
            int currentLine = layout.getLineForVertical((int) y);
            
            // 检查当前行是否在 Span 的行范围内
            if (currentLine < startLine || currentLine > endLine) {
                return false;
            }
            
            // 获取行的边界（包括垂直扩展）
            float lineTop = layout.getLineTop(currentLine) - tolerancePx;
            float lineBottom = layout.getLineBottom(currentLine) + tolerancePx;
            
            // 检查Y坐标是否在行的宽容度范围内
            if (y < lineTop || y > lineBottom) {
                return false;
            }
            
            // 获取 Span 在当前行的水平范围
            int lineStart = layout.getLineStart(currentLine);
            int lineEnd = layout.getLineEnd(currentLine);
            
            // 计算 Span 在当前行的实际字符范围
            int spanStartInLine = Math.max(spanStart, lineStart);
            int spanEndInLine = Math.min(spanEnd, lineEnd);
            
            if (spanStartInLine >= spanEndInLine) {
                return false;
            }
            
            // 获取X坐标范围
            float left, right;
            
            // On the span's first and last lines, the span's own offsets bound it horizontally;
            // lines between those use the full line extent.
            if (currentLine == startLine && currentLine == endLine) {
                // 单行情况
                left = layout.getPrimaryHorizontal(spanStartInLine);
                right = layout.getPrimaryHorizontal(spanEndInLine);
            } else if (currentLine == startLine) {
                // 在起始行，从 Span 开始位置到行尾
                left = layout.getPrimaryHorizontal(spanStartInLine);
                right = layout.getLineRight(currentLine);
            } else if (currentLine == endLine) {
                // 在结束行，从行首到 Span 结束位置
                left = layout.getLineLeft(currentLine);
                right = layout.getPrimaryHorizontal(spanEndInLine);
            } else {
                // 中间行，整行都属于 Span
                left = layout.getLineLeft(currentLine);
                right = layout.getLineRight(currentLine);
            }
            
            // 确保点击位置在带宽容度的边界内
            return x >= left - tolerancePx && x <= right + tolerancePx;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // DOWN records the start, MOVE cancels the press past the slop, UP clicks, CANCEL
            // resets; anything else goes to the platform Touch scrolling.
            int action = event.getAction();
            
            if (action == MotionEvent.ACTION_DOWN) {
                mDownTime = System.currentTimeMillis();
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false; // 重置移动标志

                // 计算按下位置的偏移量
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Moves the touch into layout coordinates by removing the total padding and adding
                // the scroll offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                
                // 检查是否已有选择
                int selectionStart = Selection.getSelectionStart(buffer);
                int selectionEnd = Selection.getSelectionEnd(buffer);
                boolean hasSelection = selectionStart != selectionEnd && selectionStart >= 0 && selectionEnd >= 0;
                
                // 使用带宽容度的Span检测
                ClickableSpan[] spans = findSpansAt(widget, buffer, x, y, off);
                mPressedSpans = spans;
                
                // Marking touchHandled makes ExpandableTextView.onTouchEvent keep the gesture.
                // Returning false defers the click to UP.
                if (spans != null && spans.length != 0) {
                    // 如果有选择且点击在选择区域外，取消选择
                    if (hasSelection && (off < selectionStart || off > selectionEnd)) {
                        Selection.removeSelection(buffer);
                    }
                    // 标记Touch事件已被处理
                    if (widget instanceof ExpandableTextView) {
                        ((ExpandableTextView) widget).touchHandled = true;
                    }
                    
                    // DOWN时不执行点击，点击在UP时处理
                    return false;
                } else {
                    mPressedSpans = null;
                    if (hasSelection) {
                        Selection.removeSelection(buffer);
                        // A tap away from spans only clears an existing selection and consumes the
                        // event.
                        return true; // 消费事件，取消选择
                    }
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }
            
            if (action == MotionEvent.ACTION_MOVE) {
                // 检测是否移动超过阈值
                if (!mMoved) {
                    float dx = Math.abs(event.getX() - mDownX);
                    float dy = Math.abs(event.getY() - mDownY);
                    float slopPx = TOUCH_SLOP_DP * widget.getResources().getDisplayMetrics().density;
                    // Once the finger moves past the slop, the press can no longer become a click
                    // for the rest of the gesture.
                    if (dx > slopPx || dy > slopPx) {
                        mMoved = true;
                        mPressedSpans = null;
                    }
                }
                return Touch.onTouchEvent(widget, buffer, event);
            }
            
            if (action == MotionEvent.ACTION_UP) {
                // 计算按下到抬起的时间间隔
                long pressDuration = System.currentTimeMillis() - mDownTime;
                
                // 计算偏移量
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                
                // 检查是否已有选择
                int selectionStart = Selection.getSelectionStart(buffer);
                int selectionEnd = Selection.getSelectionEnd(buffer);
                boolean hasSelection = selectionStart != selectionEnd && selectionStart >= 0 && selectionEnd >= 0;
                
                // 使用带宽容度的Span检测
                ClickableSpan[] spans = findSpansAt(widget, buffer, x, y, off);
                
                // 检查是否应该处理为Span点击
                // 1. 必须在DOWN时检测到Span
                // 2. DOWN到UP时间小于长按超时
                // 3. 没有移动超过阈值
                // 4. UP时按压位置仍然有Span
                if (mPressedSpans != null && spans != null && spans.length != 0 
                        && pressDuration < LONG_PRESS_TIMEOUT && !mMoved) {
                    // 执行Span点击（无论是否有选择）
                    spans[0].onClick(widget);
                    Selection.removeSelection(buffer);
                    mPressedSpans = null;
                    return true; // 消费事件
                }
                
                mPressedSpans = null;
                
                // 如果有选择且不是长按
                if (hasSelection && pressDuration < LONG_PRESS_TIMEOUT && !mMoved) {
                    // A short tap clears the selection unless it lands inside the selection and on
                    // a span.
                    boolean touchInSelection = off >= selectionStart && off <= selectionEnd;
                    boolean touchOnSpan = spans != null && spans.length != 0;
                    
                    // 取消选择的条件：点击在选择区域外 或者 点击不在Span上
                    if (!touchInSelection || !touchOnSpan) {
                        Selection.removeSelection(buffer);
                        widget.clearFocus();
                        widget.invalidate();
                        return true;
                    }
                }
                
                return Touch.onTouchEvent(widget, buffer, event);
            }
            
            if (action == MotionEvent.ACTION_CANCEL) {
                // Clears the press state so a cancelled gesture cannot click on a later UP.
                mPressedSpans = null;
                mMoved = false;
                return Touch.onTouchEvent(widget, buffer, event);
            }
            
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Inner class, so each instance belongs to an ExpandableTextView. It draws its drawable
     * centred on the text line instead of on the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public Drawable drawable;

        public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
            this.drawable = drawable;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // 获取存储在ImageSpan中的drawable
            Drawable drawable = getDrawable();
            // 获取给定画笔的字体度量
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 计算drawable应该居中的y坐标
            int transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;

            // 将画布向x和计算出的transY进行平移
            canvas.save();
            canvas.translate(x, transY);
            // 在新的位置绘制drawable
            drawable.draw(canvas);
            // 恢复原始画布状态
            canvas.restore();
        }

        @Override
        public Drawable getDrawable() {
            // Returns the drawable passed to the constructor, so draw uses that same object and
            // its bounds.
            return drawable;
        }
    }

}
