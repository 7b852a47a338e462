/*
 * Single-message dialog in which the title view is the only view given a click listener. The
 * constructor sets the message, makes the title clickable and sizes the window centered on screen.
 * The title text and both text colors can be changed after construction through the setters. A
 * click on the title goes to MessageDialogClickListener when one is set, and that listener then
 * has to close the dialog itself; with no listener set, the dialog dismisses itself.
 */
package picture.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MessageDialog extends Dialog implements View.OnClickListener {
    public final TextView titleView;
    public final TextView messageView;
    public MessageDialogClickListener listener;

    public MessageDialog(final Context context,
                         final String message) {
        super(context, R.style.f);

        setContentView(R.layout.t);

        titleView = (TextView) findViewById(R.id.d);
        messageView = (TextView) findViewById(R.id.c0);

        messageView.setText(message);
        titleView.setOnClickListener(this);

        applyWindowLayout();
    }

    public static MessageDialog create(Context context, String message) {
        return new MessageDialog(context, message);
    }

    /**
     * Builds the same dialog as create but returns it typed as Dialog, so callers cannot reach
     * setTitle(String), the color setters or setListener without a cast.
     */
    @Deprecated
    public static Dialog createAsDialog(Context context, String message) {
        return new MessageDialog(context, message);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this method and writes
     * into titleView, while a CharSequence argument still goes to the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public final void applyWindowLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.c);
        getWindow().setAttributes(params);
    }

    public void setListener(MessageDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.d) {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface MessageDialogClickListener {
        void onClick(View v);
    }
}
