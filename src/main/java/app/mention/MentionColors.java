/*
 * Supplies five colours for mention display, each resolved from the given Context and returned as
 * a packed ARGB int, as @ColorInt marks.
 */
package app.mention;

import android.content.Context;

import androidx.annotation.ColorInt;

public interface MentionColors {
   @ColorInt
   int getBackgroundColor(Context context);

   @ColorInt
   int getHintColor(Context context);

   @ColorInt
   int getNormalColor(Context context);

   @ColorInt
   int getPressedColor(Context context);

   @ColorInt
   int getTextColor(Context context);
}
