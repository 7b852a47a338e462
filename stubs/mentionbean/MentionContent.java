// MentionEditText stand-in: an editor's text with where each mention sits (saved as JSON).
package mentionbean;

import com.wt.mention.bean.FormatItemResult;

import java.util.ArrayList;
import java.util.List;

public class MentionContent {
    public String text = "";
    public List<FormatItemResult> mentions = new ArrayList<>();
}
