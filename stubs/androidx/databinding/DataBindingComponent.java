// Stands in for the interface that the data-binding compiler generates for each app; this app has no
// instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
