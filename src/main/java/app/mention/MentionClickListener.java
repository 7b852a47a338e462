/*
 * A callback for a tapped mention, passed its name and a type of USER, TOPIC or NONE.
 */
package app.mention;

public interface MentionClickListener {
   void onMention(String name, MentionClickListener.MentionType mentionType);

   public static enum MentionType {
      USER,
      TOPIC,
      NONE;

      MentionType() {}

      /**
       * Returns a new array on each call, listing USER, TOPIC and NONE in declaration order.
       */
      public static MentionClickListener.MentionType[] $values() {
         return new MentionClickListener.MentionType[]{USER, TOPIC, NONE};
      }
   }
}
