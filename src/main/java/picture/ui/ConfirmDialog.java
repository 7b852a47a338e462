/*
 * Centered two-button confirmation dialog that shows a title and a message. The constructor
 * inflates the layout, fills both texts, routes both buttons to onClick and sizes the window
 * through applyWindowLayout. Either button dismisses the dialog; only the button with id R.id.f
 * then calls onConfirm, and only when a listener has been set.
 */
package picture.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public ConfirmDialogListener listener;

    public ConfirmDialog(final Context context,
                         final String title,
                         final String message) {
        super(context, R.style.f);

        setContentView(R.layout.e);

        Button negativeButton = (Button) findViewById(R.id.e);
        Button positiveButton = (Button) findViewById(R.id.f);
        TextView tvTitle = (TextView) findViewById(R.id.a0);
        TextView tvContent = (TextView) findViewById(R.id.c0);

        tvTitle.setText(title);
        tvContent.setText(message);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        applyWindowLayout();
    }

    /**
     * Shows the dialog at once. A listener set on the returned dialog still takes effect, because
     * onClick reads the field at click time.
     */
    public static ConfirmDialog showDialog(Context context, String title, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, message);
        dialog.show();
        return dialog;
    }

    public final void applyWindowLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.c);
        getWindow().setAttributes(params);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.e) {
            dismiss();
        } else if (viewId == R.id.f) {
            // Dismiss runs before onConfirm, so the callback runs with the dialog already closing.
            // Clicks on any other view do nothing except the tracking call.
            dismiss();

            if (listener != null) {
                listener.onConfirm();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
