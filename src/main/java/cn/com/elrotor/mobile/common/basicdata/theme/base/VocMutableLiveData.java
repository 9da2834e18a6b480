package cn.com.elrotor.mobile.common.basicdata.theme.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that stores a fallback value and uses it in place of null or values whose string form
 * is empty.
 */
public class VocMutableLiveData<T extends Object> extends MutableLiveData<T> {


    /**
     * Substituted whenever a null or empty value is set or posted; it is never changed after
     * construction.
     */
    private T defaultValue;

    public VocMutableLiveData(T t) {
        super();
        defaultValue = t;
    }

    // null or empty values fall back to the default value
    @Override
    public void setValue(T value) {
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.setValue(defaultValue);
        } else {
            super.setValue(value);
        }
    }

    @Override
    public void postValue(T value) {
        // Same fallback as the other setter, applied on this path too.
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.postValue(defaultValue);
        } else {
            super.postValue(value);
        }
    }

    // a new observer receives the current value right away
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
        // A started owner has already had the value from the superclass; others get it here (and
        // again from the superclass once they start).
        if (getValue() != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            observer.onChanged(getValue());
        }
    }
}
