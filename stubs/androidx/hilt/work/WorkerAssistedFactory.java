// Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory, which is not served: builds one
// worker from its context and parameters.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context context, WorkerParameters parameters);
}
