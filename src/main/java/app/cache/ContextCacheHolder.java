/*
 * Lazily builds one ConfigCache for the whole process and returns that same object on every later
 * call. The null check and the creation both run while holding the shared holder's lock.
 */
package app.cache;

import common.ConfigCache;

import android.content.Context;

public final class ContextCacheHolder {
    public static final ContextCacheHolder instance;

    public ConfigCache cache = null;

    public static ConfigCache getCache(Context context) {
        ContextCacheHolder selfInstance = instance;
        ConfigCache cfg_cache;
        synchronized (selfInstance) {
            if (selfInstance.cache == null) {
                // Falls back to the given context only when getApplicationContext() returns null.
                Context appContext = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
                selfInstance.cache = new ConfigCache(appContext, false);
            }
            cfg_cache = selfInstance.cache;
        }
        return cfg_cache;
    }

    static
    {
        instance = new ContextCacheHolder();
    }
}
