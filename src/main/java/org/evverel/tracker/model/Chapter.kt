package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted

data class Chapter(
        @Persisted @JsonKey("id") var id: Long,
        @Persisted @JsonKey("chapter_name") var chapterName: String,
        @Persisted @JsonKey("organization_id") var organizationId: Long? = null)
