package annotations

import com.google.gson.annotations.Expose

/** Marks the one SyncTime field that is read from the server's `meta` object. */
typealias Descending = Expose
