package android.databinding;

/**
 * Stand-in for the per-app interface that the data-binding compiler generates (not served by any
 * registry). It declares no adapters, as this app binds no data.
 */
public interface DataBindingComponent {
}
