// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry serves: DataBindingComponent, the holder of instance binding adapters. The app declares
// no instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
