/*
 * Holds formatted text and a list of TextSpan ranges. Each span marks start and end offsets with a
 * ContentType, plus either a url, a url with a user name and id, or a selfAim and selfContent
 * pair, depending on which constructor built it. Every field is public and also has a getter and
 * setter, so both routes read and change the same state. RichText has no constructor of its own,
 * so formattedContent and spans stay null until set.
 */
package app.richtext;


import java.util.List;

public class RichText {
   public String formattedContent;
   public List<RichText.TextSpan> spans;

   public String getFormattedContent() {
      return this.formattedContent;
   }

   public List<RichText.TextSpan> getSpans() {
      return this.spans;
   }

   public void setFormattedContent(String formattedContent) {
      this.formattedContent = formattedContent;
   }

   /**
    * Stores the caller's list reference, not a copy, so later changes made through either
    * reference are seen by both.
    */
   public void setSpans(List<RichText.TextSpan> spans) {
      this.spans = spans;
   }

   /**
    * Any field that a constructor does not set stays null, so readers must check for null before
    * using url, userName, userId, selfAim or selfContent. No constructor or setter checks start
    * against end.
    */
   public static class TextSpan {
      public int start;
      public int end;
      public String url;
      public ContentType type;
      public String userName;
      public String userId;
      public String selfAim;
      public String selfContent;

      /**
       * Sets selfAim and selfContent, leaving url, userName and userId null.
       */
      public TextSpan(int start, int end, String selfAim, String selfContent, ContentType type) {
         super();
         this.start = start;
         this.end = end;
         this.selfAim = selfAim;
         this.selfContent = selfContent;
         this.type = type;
      }

      /**
       * Sets url, userName and userId, leaving selfAim and selfContent null. userName and userId
       * have no getters, so they can be read only through the public fields.
       */
      public TextSpan(int start, int end, String url, ContentType type, String userName, String userId) {
         super();
         this.start = start;
         this.end = end;
         this.url = url;
         this.type = type;
         this.userName = userName;
         this.userId = userId;
      }

      /**
       * Sets only url besides the range and type; the user and self fields stay null.
       */
      public TextSpan(int start, int end, String url, ContentType type) {
         super();
         this.start = start;
         this.end = end;
         this.url = url;
         this.type = type;
      }

      public int getStart() {
         return this.start;
      }

      public void setStart(int start) {
         this.start = start;
      }

      public int getEnd() {
         return this.end;
      }

      public void setEnd(int end) {
         this.end = end;
      }

      public String getUrl() {
         return this.url;
      }

      public void setUrl(String url) {
         this.url = url;
      }

      public ContentType getType() {
         return this.type;
      }

      public void setType(ContentType type) {
         this.type = type;
      }

      public String getSelfAim() {
         return this.selfAim;
      }

      public void setSelfAim(String selfAim) {
         this.selfAim = selfAim;
      }

      public String getSelfContent() {
         return this.selfContent;
      }

      public void setSelfContent(String selfContent) {
         this.selfContent = selfContent;
      }
   }
}
