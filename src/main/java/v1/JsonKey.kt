package v1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The models' JSON key and serialized-field markers are Gson's. */
typealias JsonKey = SerializedName

typealias Persisted = Expose
