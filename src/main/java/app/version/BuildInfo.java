/*
 * Singleton that reads the version number from VersionSource on each call.
 */
package app.version;

import app.platform.VersionSource;

public final class BuildInfo {
    public static final BuildInfo INSTANCE = new BuildInfo();

    public final int getVersion() {
        return VersionSource.getVersion();
    }
}
