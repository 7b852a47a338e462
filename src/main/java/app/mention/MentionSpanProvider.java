/*
 * Describes one chosen mention suggestion: its display text, and the clickable span and span
 * length, both worked out against a given MentionEditText.
 */
package app.mention;

import android.text.style.ClickableSpan;

import com.wt.mention.edit.MentionEditText;

import mentionmodel.MentionModel;

public interface MentionSpanProvider {
   ClickableSpan getClickableSpan(MentionEditText editText);

   CharSequence getDisplayText();

   int getSpanLength(MentionEditText editText);

   MentionModel.MentionSuggestion getSuggestion();
}
