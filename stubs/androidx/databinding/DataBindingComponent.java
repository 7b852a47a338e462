// Data-binding stand-in: the per-app component interface the data-binding compiler would generate
// (no binding adapters need it here).
package androidx.databinding;

public interface DataBindingComponent {
}
