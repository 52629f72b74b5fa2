// Stand-in for the data binding runtime (not served): only the members the app calls.
package androidx.databinding;

public interface DataBindingComponent {
}
