package app.random;

import platform.PlatformRandomSource;
import sdk.SdkInfo;

public abstract class RandomProvider {
    public static final RandomSource provider;

    public static final RandomProviderCompanion companion;

    static {
        companion = new RandomProviderCompanion();
        // The thread-local source is used only on known SDK versions below 34
        Integer sdkVersion = SdkInfo.sdkVersion;
        // Chosen once at class initialization, and every caller shares this single instance.
        provider = sdkVersion != null && sdkVersion.intValue() < 34 ? new ThreadLocalRandomSource() : new PlatformRandomSource();
    }
}
