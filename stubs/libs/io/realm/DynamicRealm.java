// Stand-in for Realm (in-memory, for running on the JVM).
package io.realm;

public class DynamicRealm {
    private final long version;

    DynamicRealm(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
