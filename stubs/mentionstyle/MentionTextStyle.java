// MentionEditText stand-in: how mentions are drawn in the editor.
package mentionstyle;

public class MentionTextStyle {
    public int mentionColor = 0xFF5090FD;
}
