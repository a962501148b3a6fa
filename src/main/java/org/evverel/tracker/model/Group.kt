/*
 * Models a group for JSON via Gson, which reads and writes only @Expose fields when built with
 * excludeFieldsWithoutExposeAnnotation; deletedAt is null unless the JSON supplies a date.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Group(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName(Group.JSON_GROUP_NAME) var groupName: String,
        @Expose @SerializedName(Group.JSON_CHAPTER_ID) var chapterId: Long,
        @Expose @SerializedName("deleted_at") var deletedAt: Date? = null) {
    companion object {
        const val TABLE = "groups"
        const val JSON_GROUP_NAME = "group_name"
        const val JSON_CHAPTER_ID = "chapter_id"
    }

    /**
     * Has no Gson annotations and adds a studentCount that Group itself does not store.
     */
    data class GroupWithStudentCount(
            var id: Long,
            var groupName: String,
            var chapterId: Long,
            var studentCount: Int
    )
}
