/*
 * Keeps one Flutter engine alive for the process. warmUpEngine creates the engine on the
 * application context, runs its default Dart entrypoint and registers it in FlutterEngineCache
 * under a fixed ID, which FlutterFragment.withCachedEngine later looks up. Two volatile fields
 * mirror that state for obtainEngine, isEngineReady and setInitialRoute. destroyEngine clears both
 * the cache entry and the fields, so warming up can run again.
 */
package com.renvator.module_flutter_bridge

import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Flutter Engine 管理器
 * 
 * 负责 Flutter Engine 的预热和缓存管理
 * 
 * 使用方式：
 * ```kotlin
 * // 使用默认 ID 预热
 * FlutterEngineManager.warmUpEngine(context)
 * 
 * // 获取已缓存的 engine
 * val engine = FlutterEngineManager.obtainEngine()
 * ```
 */
object FlutterEngineManager {
    
    private const val TAG = "FlutterEngineManager"
    private const val ENGINE_ID = "xb_flutter_engine"
    
    @Volatile
    private var cachedEngine: FlutterEngine? = null
    
    @Volatile
    private var warmedUp = false
    
    /**
     * 预热 Flutter Engine 并缓存
     * 
     * @param context Application Context
     */
    fun warmUpEngine(context: Context) {
        // After a success, further calls only log. A failed attempt leaves warmedUp false, so the
        // next call tries again.
        if (warmedUp) {
            Log.d(TAG, "✅ Flutter engine already warmed up")
            return
        }

        try {
            Log.d(TAG, "🚀 Starting to warm up Flutter engine...")

            // Uses the application context so the long-lived engine does not hold the calling
            // activity.
            val engine = FlutterEngine(context.applicationContext)

            // 使用默认的 Dart 入口点
            engine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )

            // 缓存到指定的 engine ID
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine)

            // Set only after the cache put, so a throw earlier leaves isEngineReady false.
            cachedEngine = engine
            warmedUp = true

            Log.d(TAG, "✅ Flutter engine warmed up successfully with ID: $ENGINE_ID")

        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to warm up Flutter engine: ${e.message}", e)
            warmedUp = false
        }
    }
    
    /**
     * 获取已缓存的 Flutter Engine
     * 
     * @return FlutterEngine 实例，如果没有预热则返回 null
     */
    fun obtainEngine(): FlutterEngine? {
        if (cachedEngine == null) {
            Log.w(TAG, "⚠️ Flutter engine not initialized, trying to get from cache...")
            // Falls back to the shared cache, which can fill cachedEngine with an engine
            // registered under this ID elsewhere. warmedUp is not touched, so isEngineReady may
            // still be false.
            cachedEngine = FlutterEngineCache.getInstance().get(ENGINE_ID)
        }
        return cachedEngine
    }
    
    /**
     * 获取缓存的 FlutterEngine ID
     * 
     * @return Engine ID
     */
    fun engineId(): String = ENGINE_ID
    
    /**
     * 检查 Engine 是否已预热
     */
    fun isEngineReady(): Boolean = warmedUp && cachedEngine != null
    
    /**
     * 设置初始路由
     */
    fun setInitialRoute(route: String) {
        if (isEngineReady()) {
            // Calls made before the engine is ready are dropped without a log.
            cachedEngine?.navigationChannel?.pushRoute(route)
        }
    }
    
    /**
     * 销毁 Flutter Engine
     */
    fun destroyEngine() {
        try {
            Log.d(TAG, "🗑️ Destroying Flutter engine...")
            
            cachedEngine?.destroy()
            FlutterEngineCache.getInstance().remove(ENGINE_ID)
            
            // Reached only if destroy and removal did not throw. It lets the next warmUpEngine
            // call skip its early return and build a new engine.
            cachedEngine = null
            warmedUp = false
            
            Log.d(TAG, "✅ Flutter engine destroyed")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to destroy Flutter engine: ${e.message}", e)
        }
    }
}
