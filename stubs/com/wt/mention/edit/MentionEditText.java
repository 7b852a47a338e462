// MentionEditText stand-in: an EditText that reports an '@' or '#' and the query typed after it, turns a
// picked user into a mention span (a picked topic into "#name "), and exports its text with the mentions as
// "@name(id)[用户]".
package com.wt.mention.edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.wt.mention.bean.FormatItemResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.mention.MentionClickListener;
import app.mention.TruncateMode;
import mentionbean.MentionContent;
import mentionbean.MentionUser;
import mentionstyle.MentionTextStyle;

public class MentionEditText extends CustomScrollEditTextView {
    public interface OnMentionInputListener {
        void onTrigger(char c);
    }

    /** Marks the text of one mention. */
    public static class MentionSpan extends ForegroundColorSpan {
        public final MentionUser user;

        MentionSpan(int color, MentionUser user) {
            super(color);
            this.user = user;
        }
    }

    private OnMentionInputListener onMentionInputListener;
    private MentionClickListener mentionQueryListener;
    private MentionTextStyle style = new MentionTextStyle();
    private boolean enableEditRange = true, enableSelectionByDelete, topicEditable = true;
    private TruncateMode topicExpandStrategy = TruncateMode.TRUNCATE_TO_NORMAL;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && isTrigger(s.charAt(start)) && onMentionInputListener != null) onMentionInputListener.onTrigger(s.charAt(start));
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (MentionSpan span : s.getSpans(0, s.length(), MentionSpan.class)) {
                    if (!s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals("@" + span.user.name())) s.removeSpan(span);
                }
                int at = queryStart();
                if (mentionQueryListener == null) return;
                if (at < 0) mentionQueryListener.onMention(null, MentionClickListener.MentionType.NONE);
                else mentionQueryListener.onMention(s.subSequence(at + 1, getSelectionStart()).toString(),
                        s.charAt(at) == '#' ? MentionClickListener.MentionType.TOPIC : MentionClickListener.MentionType.USER);
            }
        });
    }

    private static boolean isTrigger(char c) {
        return c == '@' || c == '#';
    }

    /** The index of the '@' or '#' that starts the query before the cursor, or -1. */
    private int queryStart() {
        Editable s = getText();
        int cursor = getSelectionStart();
        if (s == null || cursor < 0) return -1;
        for (int i = cursor - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (isTrigger(c)) return s.getSpans(i, i + 1, MentionSpan.class).length == 0 ? i : -1;
            if (Character.isWhitespace(c)) return -1;
        }
        return -1;
    }

    public OnMentionInputListener getOnMentionInputListener() {
        return onMentionInputListener;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        onMentionInputListener = listener;
    }

    public void setMentionQueryListener(MentionClickListener listener) {
        mentionQueryListener = listener;
    }

    public void setStyle(MentionTextStyle style) {
        this.style = style;
    }

    public void setEnableEditRange(boolean enable) {
        enableEditRange = enable;
    }

    public void setEnableSelectionByDelete(boolean enable) {
        enableSelectionByDelete = enable;
    }

    public void setTopicEditable(boolean editable) {
        topicEditable = editable;
    }

    public void setTopicExpandStrategy(TruncateMode mode) {
        topicExpandStrategy = mode;
    }

    /** Replaces the "@query" before the cursor (or inserts at the cursor) with a mention of the user. */
    public void insertMention(MentionUser user) {
        String display = "@" + user.name();
        int start = replaceQuery(display);
        getText().setSpan(new MentionSpan(style.mentionColor, user), start, start + display.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Replaces the "#query" before the cursor (or inserts at the cursor) with "#name ". */
    public void insertTopic(String name) {
        replaceQuery("#" + name);
    }

    private int replaceQuery(String display) {
        Editable s = getText();
        int end = Math.max(getSelectionStart(), 0);
        int at = queryStart();
        int start = at >= 0 ? at : end;
        s.replace(start, end, display + " ");
        setSelection(start + display.length() + 1);
        return start;
    }

    private MentionSpan[] spans() {
        Editable s = getText();
        MentionSpan[] spans = s.getSpans(0, s.length(), MentionSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));
        return spans;
    }

    public List<MentionUser> getUserList() {
        List<MentionUser> users = new ArrayList<>();
        for (MentionSpan span : spans()) users.add(span.user);
        return users;
    }

    /** The text with each mention written as "@name(id)[用户]", or as shown when plain is true. */
    public String buildContent(boolean plain) {
        Editable s = getText();
        if (plain) return s.toString();
        StringBuilder out = new StringBuilder();
        int last = 0;
        for (MentionSpan span : spans()) {
            out.append(s, last, s.getSpanStart(span))
                    .append('@').append(span.user.name()).append('(').append(span.user.id()).append(")[用户]");
            last = s.getSpanEnd(span);
        }
        return out.append(s, last, s.length()).toString();
    }

    public MentionContent exportContent() {
        Editable s = getText();
        MentionContent content = new MentionContent();
        content.text = s.toString();
        for (MentionSpan span : spans()) {
            FormatItemResult item = new FormatItemResult();
            item.setStart(s.getSpanStart(span));
            item.setEnd(s.getSpanEnd(span));
            item.setDisplayText(s.subSequence(item.getStart(), item.getEnd()).toString());
            item.setUserId(span.user.id());
            item.setUserName(span.user.name());
            content.mentions.add(item);
        }
        return content;
    }

    public void restoreContent(MentionContent content) {
        SpannableStringBuilder text = new SpannableStringBuilder(content.text == null ? "" : content.text);
        if (content.mentions != null) {
            for (FormatItemResult item : content.mentions) {
                if (item.getEnd() > text.length()) continue;
                text.setSpan(new MentionSpan(style.mentionColor, new MentionUser(item.getUserId(), item.getUserName(), null)),
                        item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
        setSelection(text.length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (enableEditRange || getText() == null || selStart != selEnd) return;
        for (MentionSpan span : getText().getSpans(selStart, selStart, MentionSpan.class)) {
            int start = getText().getSpanStart(span), end = getText().getSpanEnd(span);
            if (selStart > start && selStart < end) setSelection(selStart - start < end - selStart ? start : end);
        }
    }

    /** Backspace right after a mention selects it first (when enabled), or deletes it whole. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int cursor = getSelectionStart();
        if (keyCode == KeyEvent.KEYCODE_DEL && cursor == getSelectionEnd() && getText() != null) {
            for (MentionSpan span : getText().getSpans(cursor, cursor, MentionSpan.class)) {
                int start = getText().getSpanStart(span);
                if (getText().getSpanEnd(span) != cursor) continue;
                if (enableSelectionByDelete) setSelection(start, cursor);
                else getText().delete(start, cursor);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
