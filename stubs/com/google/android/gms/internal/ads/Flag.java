// Stand-in for the ads SDK's obfuscated flag class: a flag whose get() gives its current value.
package com.google.android.gms.internal.ads;

public class Flag {
    public Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
