// Stand-in for the Play services Feature: a named, versioned capability of a service.
package com.google.android.gms.common;

import java.util.Objects;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Feature && name.equals(((Feature) other).name) && version == ((Feature) other).version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
