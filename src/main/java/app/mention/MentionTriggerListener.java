/*
 * Notified with the typed trigger character when mention autocomplete begins.
 */
package app.mention;

public interface MentionTriggerListener {
   void onAutoCompleteStarted(char key);
}
