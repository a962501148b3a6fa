/*
 * Carries a single lesson under the JSON key "lesson", which the constructor requires since it has
 * no default.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Lesson

class LessonWrapper(@Expose @SerializedName("lesson")
                    var lesson: Lesson
) : ResourceWrapper()
