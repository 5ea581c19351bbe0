/*
 * Value object pairing a required driver with optional engines and makerGroup text.
 * DBDriverEngineSerializer decodes through the mask-taking constructor, which requires bit 1
 * (driver) and sets any unread optional property to null. equals, hashCode and toString cover all
 * three properties.
 */
package serviceMode.model;

import Y4.c0_2;

import app.obd.TextHelper;
import kotlin.jvm.internal.Intrinsics;

@U4.h
public final class DBDriverEngine {
    public static final DBDriverEngineCompanion Companion = new DBDriverEngineCompanion();
    public final String driver;
    public final String engines;
    public final String makerGroup;

    /**
     * Example: seen 1 keeps driver and sets engines and makerGroup to null. seen 6 (driver
     * missing) gives 6 & 1 = 0, so it goes to c0_2.j and then throw null without building an
     * object.
     */
    public DBDriverEngine(int seen, String driver, String engines, String makerGroup) {
        if (1 != (seen & 1)) {
            c0_2.j(seen, 1, DBDriverEngineSerializer.descriptor);
            throw null;
        }
        this.driver = driver;
        if ((seen & 2) == 0) {
            this.engines = null;
        } else {
            this.engines = engines;
        }
        if ((seen & 4) == 0) {
            this.makerGroup = null;
        } else {
            this.makerGroup = makerGroup;
        }
    }

    /**
     * Rejects a null driver through Intrinsics.checkNotNullParameter; engines and makerGroup may
     * be null.
     */
    public DBDriverEngine(String driver, String engines, String makerGroup) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.driver = driver;
        this.engines = engines;
        this.makerGroup = makerGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DBDriverEngine)) {
            return false;
        }
        DBDriverEngine other = (DBDriverEngine) obj;
        if (!Intrinsics.areEqual(this.driver, other.driver)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.engines, other.engines)) {
            return false;
        }
        return Intrinsics.areEqual(this.makerGroup, other.makerGroup);
    }

    /**
     * driver is hashed directly with no null check, unlike engines and makerGroup, which each add
     * 0 when null; the fold order matches the comparison order in equals.
     */
    @Override
    public final int hashCode() {
        int hash = this.driver.hashCode() * 31;
        String engines = this.engines;
        int hash2 = (hash + (engines == null ? 0 : engines.hashCode())) * 31;
        String makerGroup = this.makerGroup;
        return hash2 + (makerGroup != null ? makerGroup.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DBDriverEngine(driver=");
        sb.append(this.driver);
        sb.append(", engines=");
        sb.append(this.engines);
        sb.append(", makerGroup=");
        return TextHelper.appendToString(sb, this.makerGroup, ")");
    }
}
