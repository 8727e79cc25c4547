// Replacement for the value holder that the activity names androidx.lifecycle.l (no served androidx artifact
// has it): a(value) sets the value, a() gets it.
package androidx.lifecycle;

public class l<T> {
    private T value;

    public void a(T value) {
        this.value = value;
    }

    public T a() {
        return value;
    }
}
