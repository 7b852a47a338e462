package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Utility class for managing status bar appearance and behavior.
 *
 * It provides common patterns for configuring the system bars, including:
 * <ul>
 * <li>Configuring the bars of an Activity or Fragment through the immersion bar library.</li>
 * <li>Fitting views to the status bar area.</li>
 * <li>Obtaining the status bar height.</li>
 * </ul>
 *
 * All methods are static; the Activity methods do nothing for a null Activity.
 */
public class StatusBarUtils {

    /**
     * Default alpha value of status bar mode.
     */
        public static final float DEFAULT_ALPHA = 0.2F;
        /**
         * Same value as DEFAULT_ALPHA, but only the Fragment method reads it, so the two can be
         * changed independently.
         */
        public static final float DIM_ALPHA = 0.2F;

    /**
     * Get the height of the status bar through the immersion bar library.
     *
     * @param activity The current Activity
     * @return The height of the status bar in pixels, or 0 if the Activity is null
     */
        public static int getStatusBarHeight(Activity activity) {
            if (activity != null) {
                return ImmersionBar.getStatusBarHeight(activity);
            }

            // A null Activity yields 0, so callers cannot tell it apart from a zero-height bar.
            return 0;
        }

    /**
     * Gets the height of the system status bar.
     * The top of the visible display frame is used; when it is 0, the height is
     * read through reflection from the hidden system resources.
     *
     * @param activity The activity context
     * @return The height of the status bar in pixels, or 0 if the Activity is null
     */
    public static int getStatusBarHeightByReflection(Activity activity) {

        if (activity == null) {
            return 0;
        }

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //Get the height of the status bar
        int statusBarHeight = frame.top;
        int statusBarId;

        // The reflection path runs only when the visible frame reports a top of 0; any non-zero
        // top is returned as is.
        if (statusBarHeight == 0) {
            try
            {
                // Each listed reflection failure is only logged and leaves the height at 0.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object dimenObj = clazz.newInstance();
                // The field holds a resource id; it is turned into text and parsed back into an
                // int before the pixel size is looked up.
                statusBarId = Integer.parseInt(clazz.getField("status_bar_height").get(dimenObj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarId);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * Apply the bar style of the activity and fit the given view to the status bar.
     *
     * @param activity  activity
     * @param fitsView  view that is fitted to the status bar area
     */
    public static void setStatusBarFitView(Activity activity, View fitsView) {
        if (activity == null) {
            return;
        }

        // Both colors are fixed to black here; only the fitted view comes from the caller.
        ImmersionBar.with(activity)
                .fitsSystemWindows(false)
                .statusBarColorInt(Color.BLACK)
                .statusBarDarkFont(false, 1.0F)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.BLACK)
                .titleBar(fitsView)
                .init();
    }

    /**
     * Helper method for applying activities configurations for immersive bars.
     *
     * @param activity    activity
     * @param alpha       alpha value passed with the status bar mode
     */
    public static void setStatusBarMode(Activity activity , boolean statusBarTransparent, float alpha, boolean isDarkFont) {

        if (activity == null) {
            return;
        }

        // The color is always transparent; callers choose only the two flags and the alpha.
        ImmersionBar.with(activity)
                .statusBarDarkFont(statusBarTransparent, alpha)
                .navigationBarDarkIcon(isDarkFont)
                .statusBarColorInt(Color.TRANSPARENT)
                .init();
    }

    /**
     * Apply the status bar mode for an Activity with the default alpha.
     *
     * @param activity   activity
     */
    public static void setStatusBarDarkMode(Activity activity , boolean statusBarTransparent, boolean isDarkFont) {

        // setStatusBarMode repeats this null check, so this one only saves a call.
        if (activity == null) {
            return;
        }

        setStatusBarMode(activity, statusBarTransparent, DEFAULT_ALPHA, isDarkFont);
    }

    /**
     * Apply the status bar mode for a Fragment with the default alpha.
     *
     * @param fragment fragment
     */
    public static void setFragmentStatusBarDarkMode(Fragment fragment , boolean isDarkFont) {

            // There is no null check here, unlike the Activity methods, and the alpha is DIM_ALPHA
            // rather than DEFAULT_ALPHA.
            ImmersionBar.with(fragment)
                    .statusBarDarkFont(isDarkFont, DIM_ALPHA)
                    .navigationBarDarkIcon(false)
                    .statusBarColorInt(Color.TRANSPARENT)
                    .init();
    }

    /**
     * Fit the view to the status bar when it belongs to an Activity.
     *
     * @param view view to fit
     */
    public static void fitViewToStatusBar(View view){
        // The view must be non-null. A context that only wraps an Activity fails the instanceof
        // test, and then nothing happens.
        if (view.getContext() != null && view.getContext() instanceof Activity) {
            ImmersionBar.setTitleBar((Activity) view.getContext(), view);
        }
    }

    /**
     * Make Activity full screen.
     *
     * @param activity activity
     */
    public static void setStatusBarFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }

        ImmersionBar.with(activity).fullScreen(true)
                .transparentBar().init();
    }
}
