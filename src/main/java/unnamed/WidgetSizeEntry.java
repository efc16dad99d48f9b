/*
 * Immutable value pairing an integer size with a size string and a provider class name, compared
 * by all three fields. The constructor rejects null for both strings, so equals and hashCode
 * always see them present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetSizeEntry {
    private final int sizeInt;
    private final String sizeString;
    private final String providerClassName;

    public WidgetSizeEntry(int sizeInt, String sizeString, String providerClassName) {
        if (sizeString != null) {
            if (providerClassName != null) {
                this.sizeInt = sizeInt;
                this.sizeString = sizeString;
                this.providerClassName = providerClassName;
                return;
            }
            throw new NullPointerException("providerClassName");
        }
        // sizeString is checked first, so when both are null the message names sizeString.
        throw new NullPointerException("sizeString");
    }

    public final String getProviderClassName() {
        return this.providerClassName;
    }

    public final int getSizeInt() {
        return this.sizeInt;
    }

    public final String getSizeString() {
        return this.sizeString;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetSizeEntry)) {
            return false;
        }
        WidgetSizeEntry other = (WidgetSizeEntry) obj;
        if (this.sizeInt != other.sizeInt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizeString, other.sizeString)) {
            return false;
        }
        return Intrinsics.areEqual(this.providerClassName, other.providerClassName);
    }

    public int hashCode() {
        // Example: sizeInt 2, sizeString "a" (hash 97) and providerClassName "b" (hash 98) give
        // (2*31+97)*31+98 = 5027.
        return (((Integer.hashCode(this.sizeInt) * 31) + this.sizeString.hashCode()) * 31) + this.providerClassName.hashCode();
    }

    public String toString() {
        return "WidgetSizeEntry(sizeInt=" + this.sizeInt + ", sizeString=" + this.sizeString + ", providerClassName=" + this.providerClassName + ")";
    }
}
