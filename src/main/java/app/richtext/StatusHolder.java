package app.richtext;

import content.ContentStatus;

/**
 * Lets a content object expose its status for reading and replacement.
 */
public interface StatusHolder {
   ContentStatus getStatus();

   void setStatus(ContentStatus status);
}
