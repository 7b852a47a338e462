/*
 * Base class for show and hide hooks that subclasses override as needed.
 */
package app.base.callback;

/**
 * 可见性回调基类：两个方法均为空实现，子类按需重写
 */
public abstract class VisibilityCallback {
    
    public void onShow() {
        // 默认实现为空，子类可以重写
    }

    public void onHide() {
        // 默认实现为空，子类可以重写
    }
}
