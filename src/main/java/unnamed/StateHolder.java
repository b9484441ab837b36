package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The observable state of an operation.
 */
public class StateHolder extends MutableLiveData<Object> {
}
