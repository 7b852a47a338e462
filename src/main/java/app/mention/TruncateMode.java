/*
 * A two-value choice between TRUNCATE_TO_NORMAL and LIMIT_AND_NOTIFY. $values returns both in
 * declaration order as a new array.
 */
package app.mention;

public enum TruncateMode {
   TRUNCATE_TO_NORMAL,
   LIMIT_AND_NOTIFY;

   TruncateMode() {}

   public static TruncateMode[] $values() {
      return new TruncateMode[]{TRUNCATE_TO_NORMAL, LIMIT_AND_NOTIFY};
   }
}
