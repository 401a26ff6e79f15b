package androidx.databinding;

/**
 * The component the data-binding compiler generates for an app. The app declares no binding
 * adapters as instance methods, so there is nothing for the component to supply.
 */
public interface DataBindingComponent {
}
