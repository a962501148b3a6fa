// Stand-in for the minified name of androidx.lifecycle.LiveData: a LiveData that passes on the
// values of the real one it is built from while it is observed.
package V;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class v_2<T> extends MediatorLiveData<T> {
  public v_2(LiveData<T> source) {
    addSource(source, this::setValue);
  }
}
