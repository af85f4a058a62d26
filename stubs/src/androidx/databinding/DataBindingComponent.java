// Stand-in for androidx.databinding runtime: the component type handed to bindings (this app's binding adapters are static, so it holds nothing).
package androidx.databinding;

public interface DataBindingComponent {
}
