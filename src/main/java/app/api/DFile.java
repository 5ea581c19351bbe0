/*
 * Describes one downloadable file by its url, plus a name and a directory that are the same for
 * every instance. Equality and hashing combine all three fields.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import app.obd.TextHelper;

public final class DFile {
    
    public final String url;
    public final String name;
    public final String dir;
    
    public DFile(String url) {
        this.url = url;
        // The name and directory are fixed here, so two DFile objects differ only by url.
        this.name = "serviceMode.zip";
        this.dir = "files";
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DFile)) {
            return false;
        }
        DFile fileManager = (DFile) obj;
        return Intrinsics.areEqual(this.url, fileManager.url) && Intrinsics.areEqual(this.name, fileManager.name) && Intrinsics.areEqual(this.dir, fileManager.dir);
    }
    
    @Override
    public final int hashCode() {
        String str = this.url;
        int i = 0;
        // A null url or name hashes as 0. The result is (hash(url)*31 + hash(name))*31 +
        // hash(dir).
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.name;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // dir needs no null check because the constructor always sets it.
        return this.dir.hashCode() + ((hashCode + i) * 31);
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DFile(url=");
        sb.append(this.url);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", dir=");
        return TextHelper.appendValueAndClose(sb, this.dir, ")");
    }
}
