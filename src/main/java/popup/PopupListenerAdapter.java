/*
 * Empty implementation of every PopupListener callback, so a subclass overrides only the events it
 * needs and inherits a no-op for the rest.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;

public class PopupListenerAdapter implements PopupListener {

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onBeforeShow(BasePopupView popupView) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    @Override
    public void onBeforeDismiss(BasePopupView popupView) {

    }

    /**
     * The only callback here with a result; the default returns false, so override it to report a
     * different outcome for back presses.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onPageSelected(BasePopupView popupView, int position) {

    }

    @Override
    public void onScroll(BasePopupView popupView, int position, float positionOffset, boolean positionOffsetPixels){

    }
}
