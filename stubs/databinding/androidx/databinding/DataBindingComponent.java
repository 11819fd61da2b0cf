/* Stand-in for androidx.databinding's runtime (not served here): the app declares no binding adapters. */
package androidx.databinding;

public interface DataBindingComponent {
}
