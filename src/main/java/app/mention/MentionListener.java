/*
 * Receives mention events: dismissal, a position change, and a new query together with its start
 * and end offsets.
 */
package app.mention;

public interface MentionListener {
   void onDismiss();

   void onPositionChanged(int position);

   void onQueryChanged(String query, int start, int end);
}
