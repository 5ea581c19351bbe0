/*
 * Creates a ServiceProxy from a context, a method string and ServiceOptions.
 */
package app.measurement.ipc;

import modules.ServiceProxy;

import android.content.Context;

public interface ServiceFactory {
     ServiceProxy createService(Context c, String method, ServiceOptions params);
}
