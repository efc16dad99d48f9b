/*
 * Record of one app start holding an id, a display frequency and a date. Gson maps each field to
 * the JSON key named in its annotation, and equals and hashCode both use all three fields, so
 * records with equal strings behave as the same map key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppStartItem
{
    @SerializedName("id")
    private String id;
    @SerializedName("displayFrequency")
    private final String displayFrequency;
    @SerializedName("date")
    private String date;
    
    public AppStartItem(final String id, final String displayFrequency, final String date) {
        this.id = id;
        this.displayFrequency = displayFrequency;
        this.date = date;
    }
    
    public final String getDate() {
        return this.date;
    }
    
    public final String getDisplayFrequency() {
        return this.displayFrequency;
    }
    
    public final String getId() {
        return this.id;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppStartItem)) {
            return false;
        }
        final AppStartItem appStartItem = (AppStartItem)o;
        // Intrinsics.areEqual treats two nulls as equal, so null fields compare without throwing.
        return Intrinsics.areEqual(this.id, appStartItem.id) && Intrinsics.areEqual(this.displayFrequency, appStartItem.displayFrequency) && Intrinsics.areEqual(this.date, appStartItem.date);
    }
    
    @Override
    public int hashCode() {
        final String id = this.id;
        // A null id or displayFrequency contributes 0. The three hashes are combined with the
        // multiplier 31: hashes a, b and c give (a*31 + b)*31 + c.
        int hashCode = 0;
        int hashCode2;
        if (id == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = id.hashCode();
        }
        final String displayFrequency = this.displayFrequency;
        if (displayFrequency != null) {
            hashCode = displayFrequency.hashCode();
        }
        return (hashCode2 * 31 + hashCode) * 31 + this.date.hashCode();
    }
    
    @Override
    public String toString() {
        return "AppStartItem(id=" + this.id + ", displayFrequency=" + this.displayFrequency + ", date=" + this.date + ")";
    }
}
