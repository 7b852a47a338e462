/*
 * Lets Java code start the camera flow of a Kotlin manager object and receive its result through a
 * plain Java callback. openCameraWithCallback reads the manager's INSTANCE singleton by
 * reflection, wraps the callback in a dynamic proxy that implements Function1, and passes that
 * proxy to handleCameraClick. When the manager invokes the proxy with a pair, the handler extracts
 * a Boolean status and a list of paths by trying fields, then getters, then component methods, and
 * reports them. A failure before or during the call reports false with an empty list.
 */
package app.picture.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 桥接类：通过反射调用 Kotlin 的 PictureSelectorCallbackManager
 * - 使用反射查找 PictureSelectorCallbackManager
 * - 通过 Proxy 实现 Kotlin 的 Function1 接口，回调到 Java 的 PictureSelectorBridge.Callback
 *
 * 使用示例（在 Java Activity 中）：
 * PictureSelectorBridge.openCameraWithCallback(this, (success, urls) -> {
 *     if (success && urls != null && !urls.isEmpty()) {
 *         // 处理结果
 *     }
 * });
 */
public class PictureSelectorBridge {
    /**
     * Log tag used for every Log call in this class.
     */
    public static final String TAG = "PictureSelectorBridge";

    /**
     * Receives a success flag and a list that is never null when called from this class, though it
     * may be empty.
     */
    public interface Callback {
        /**
         * @param success 拍摄/选择是否成功
         * @param urls    返回的文件路径或 URI 列表
         */
        void onResult(boolean success, List<String> urls);
    }

    /**
     * 打开拍摄（带回调）
     *
     * @param context 用于调用 Kotlin 的 handleCameraClick(Context, Function1)
     * @param callback Java 层回调接口
     */
    @SuppressWarnings("unchecked")
    public static void openCameraWithCallback(Context context, Callback callback) {
        // A missing manager class throws ClassNotFoundException and lands in the first catch; both
        // catches report false with an empty list.
        try {
            // 反射获取 Kotlin object 的实例 INSTANCE
            Class<?> mgrClass = Class.forName("com.renvator.module_common.manager.PictureSelectorCallbackManager");
            // get(null) works because INSTANCE is a static field.
            Field incField = mgrClass.getDeclaredField("INSTANCE");
            Object mgrInstance = incField.get(null); // 单例实例

            // Kotlin Function1 类型
            Class<?> fn1Class = kotlin.jvm.functions.Function1.class;

            // 构造代理，invoke 会被调用到我们的 handler
            Object proxyFn = Proxy.newProxyInstance(
                fn1Class.getClassLoader(),
                new Class[]{fn1Class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // 如果不是单参数的 "invoke"，直接返回 null（简单处理）
                        if (!"invoke".equals(method.getName()) || args == null || args.length != 1) {
                            // Method calls other than a one-argument invoke get null and never
                            // reach the callback.
                            return null;
                        }

                        // Per the Function1 contract, the only argument is the value the manager
                        // passes, expected to be a pair whose first item is the status and whose
                        // second is the path list.
                        Object pair = args[0];
                        try {
                            // A null pair throws here and lands in the outer catch, which reports
                            // false with an empty list.
                            Log.d(TAG, "收到 Pair 结果: " + pair + ", class=" + pair.getClass().getName());

                            // 尝试多种方式获取 Pair 的 status (first) 和 filePathList (second)
                            Boolean status = null;
                            List<String> filePathList = null;

                            try {
                                // 1) 直接取字段 first / second（kotlin.Pair 编译后字段名是 first/second）
                                Class<?> pairClass = pair.getClass();
                                Field firstField = pairClass.getDeclaredField("first");
                                Field secondField = pairClass.getDeclaredField("second");
                                // The pair's fields are private, so reading them needs
                                // setAccessible.
                                firstField.setAccessible(true);
                                secondField.setAccessible(true);
                                status = (Boolean) firstField.get(pair);
                                filePathList = (List<String>) secondField.get(pair);
                            } catch (Exception eField) {
                                // Reached when the fields are missing, inaccessible or of another
                                // type; the getters are public, so getMethod is enough.
                                try {
                                    // 2) 调用 Java getter: getFirst() / getSecond()
                                    Class<?> pairClass = pair.getClass();
                                    java.lang.reflect.Method getFirstMethod = pairClass.getMethod("getFirst");
                                    java.lang.reflect.Method getSecondMethod = pairClass.getMethod("getSecond");
                                    status = (Boolean) getFirstMethod.invoke(pair);
                                    filePathList = (List<String>) getSecondMethod.invoke(pair);
                                } catch (Exception eGetter) {
                                    try {
                                        // 3) 兼容 Kotlin data class 的解构 component1/component2
                                        Class<?> pairClass = pair.getClass();
                                        java.lang.reflect.Method component1Method = pairClass.getMethod("component1");
                                        java.lang.reflect.Method component2Method = pairClass.getMethod("component2");
                                        status = (Boolean) component1Method.invoke(pair);
                                        filePathList = (List<String>) component2Method.invoke(pair);
                                    } catch (Exception eComp) {
                                        // 最终失败：列表置空，下面回调时使用默认值
                                        filePathList = null;
                                    }
                                }
                            }

                            if (callback != null) {
                                // A missing or null status counts as failure, and a missing list
                                // becomes an empty one, so a true status with no list gives true
                                // and an empty list.
                                final boolean success = status != null && status.booleanValue();
                                final List<String> urls = filePathList != null ? filePathList : new ArrayList<>();

                                Log.d(TAG, "回调到 Java: success=" + success + ", urls=" + urls);

                                // Runs on whichever thread the manager invokes the function from.
                                callback.onResult(success, urls);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "动态代理处理异常", e);
                            if (callback != null) callback.onResult(false, new ArrayList<>());
                        }
                        // 返回 Unit.INSTANCE，以满足 Kotlin 调用约定
                        try {
                            // The static INSTANCE of kotlin.Unit is the value handed back from invoke.
                            // If it cannot be read, only a warning is logged and null is returned.
                            Class<?> unitClass = Class.forName("kotlin.Unit");
                            Field unitInstance = unitClass.getDeclaredField("INSTANCE");
                            return unitInstance.get(null);
                        } catch (Exception e) {
                            Log.w(TAG, "获取 Unit.INSTANCE 失败，返回 null");
                            return null;
                        }
                    }
                }
            );

            // 获取方法 handleCameraClick(Context, Function1)
            Class<?> contextClass = Class.forName("android.content.Context");
            // handleCameraClick must be public and take exactly Context and Function1, otherwise
            // NoSuchMethodException leads to a failure callback.
            Method handleMethod = mgrClass.getMethod("handleCameraClick", contextClass, fn1Class);
            // Exceptions thrown inside handleCameraClick arrive wrapped in
            // InvocationTargetException and are handled by the generic catch below.
            handleMethod.invoke(mgrInstance, context, proxyFn);

        } catch (ClassNotFoundException e) {
            // 类未找到：回调失败
            if (callback != null) callback.onResult(false, new ArrayList<>());
        } catch (Exception e) {
            // 其它异常：回调失败
            if (callback != null) callback.onResult(false, new ArrayList<>());
        }
    }
}
