/*
 * Carries a list of students under the JSON key "students", starting as an empty list when nothing
 * is set.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Student

class StudentsWrapper : ResourceWrapper() {
    @Expose @SerializedName("students")
    var students: List<Student> = emptyList()

}
