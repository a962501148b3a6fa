/*
 * Carries a list of skills under the JSON key "skills", starting as an empty list until one is
 * assigned.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Skill

class SkillsWrapper : ResourceWrapper() {
    @Expose @SerializedName("skills")
    var skills: List<Skill> = emptyList()
}
