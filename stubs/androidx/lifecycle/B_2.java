// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name B_2:
// f(v) setValue, d() getValue, e(owner, observer) observe; dispatch, emit and send are setValue
// under the names some callers use.
package androidx.lifecycle;

public class B_2 extends MutableLiveData<Object> {
    public B_2() {
        super();
    }

    public B_2(Object value) {
        super(value);
    }

    /** setValue */
    public void f(Object value) {
        setValue(value);
    }

    public void dispatch(Object value) {
        setValue(value);
    }

    public void emit(Object value) {
        setValue(value);
    }

    public void send(Object value) {
        setValue(value);
    }

    /** getValue */
    public Object d() {
        return getValue();
    }

    /** observe */
    @SuppressWarnings("unchecked")
    public void e(LifecycleOwner owner, Observer<?> observer) {
        observe(owner, (Observer<Object>) observer);
    }
}
