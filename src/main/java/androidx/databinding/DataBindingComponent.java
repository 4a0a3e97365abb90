package androidx.databinding;

/** Generated per app by the databinding compiler (databinding-runtime does not hold it). */
public interface DataBindingComponent {
}
