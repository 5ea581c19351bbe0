/*
 * Runs startup components named in metadata. discoverComponents picks the classes out of a Bundle,
 * and initializeComponent creates each one depth first, with its dependencies before it. Every
 * result is kept in instances, so each class is created at most once per initializer. A processing
 * set passed down the recursion holds the chain being built and turns a dependency cycle into an
 * error.
 */
package app.startup;

import app.runtime.RuntimeUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    /**
     * This set grows across discoverComponents calls; classes found by earlier calls are visited
     * again and simply return their cached results.
     */
    public final HashSet discoveredClasses;
    public final HashMap instances;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.instances = new HashMap();
    }

    /**
     * The volatile field makes the double-checked locking publish a fully built object; a context
     * passed after the first call is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        String string = this.appContext.getString(2131886153);
        // A null bundle does nothing, and a matching key whose class cannot be loaded aborts with
        // StartupException.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                // Metadata keys whose value equals the marker string name component classes
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        if (StartupComponent.class.isAssignableFrom(cls)) {
                            this.discoveredClasses.add(cls);
                        }
                    }
                }
                for (Class cls : (HashSet<Class>) this.discoveredClasses) {
                    initializeComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class component, HashSet processing) {
        Object result;
        boolean tracing = RuntimeUtils.isTracingEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // For example, if A depends on B and B on A, creating A puts A in processing; B's
            // dependency on A then finds it there and throws, and each enclosing level wraps the
            // error in StartupException.
            if (processing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!this.instances.containsKey(component)) {
                processing.add(component);
                try {
                    // Each component needs a no-argument constructor; the component object is
                    // built before its dependencies are created.
                    StartupComponent startupComponent = (StartupComponent) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = startupComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls = (Class) it.next();
                            if (!this.instances.containsKey(cls)) {
                                initializeComponent(cls, processing);
                            }
                        }
                    }
                    result = startupComponent.create(this.appContext);
                    processing.remove(component);
                    this.instances.put(component, result);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                result = this.instances.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
