/*
 * Callbacks across a popup view's life, from creation through showing and dismissing, plus back
 * presses and page selection and scrolling for paged popups.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupListener {

    void onCreated(BasePopupView popupView);

    void onBeforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onBeforeDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onPageSelected(BasePopupView popupView, int position);

    void onScroll(BasePopupView popupView,int position, float positionOffset, boolean positionOffsetPixels);
}
