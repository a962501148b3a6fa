/*
 * Declares the Retrofit interfaces for the server's API: a sign-in POST, one GET per synced
 * entity, and write calls for lessons and grades. The paths have no leading slash, so Retrofit
 * resolves them against the client's base URL. Retrofit leaves a null @Query value out of the URL,
 * which is how a null last_synced_at is sent.
 */
package org.evverel.tracker.sync.rest

import okhttp3.ResponseBody
import org.evverel.tracker.model.Lesson
import org.evverel.tracker.sync.wrappers.AssignmentsWrapper
import org.evverel.tracker.sync.wrappers.AuthenticationToken
import org.evverel.tracker.sync.wrappers.ChaptersWrapper
import org.evverel.tracker.sync.wrappers.DeletedLessonsWrapper
import org.evverel.tracker.sync.wrappers.EnrollmentsWrapper
import org.evverel.tracker.sync.wrappers.GradeDescriptorsWrapper
import org.evverel.tracker.sync.wrappers.GradesWrapper
import org.evverel.tracker.sync.wrappers.GroupsWrapper
import org.evverel.tracker.sync.wrappers.LessonWrapper
import org.evverel.tracker.sync.wrappers.LessonsWrapper
import org.evverel.tracker.sync.wrappers.OrganizationsWrapper
import org.evverel.tracker.sync.wrappers.SignInRequestWrapper
import org.evverel.tracker.sync.wrappers.SkillsWrapper
import org.evverel.tracker.sync.wrappers.StudentsWrapper
import org.evverel.tracker.sync.wrappers.SubjectsWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/*
 * The server's REST endpoints. Each download takes the timestamp of the last sync; null asks for
 * everything, and the reply's "meta" object carries the timestamp to send next time.
 */

const val LAST_SYNCED_AT = "last_synced_at"

/**
 * Posts the sign-in request wrapper and gets back the server's authentication token wrapper.
 */
interface SignInService {
    @POST("api/v1/sign_in")
    fun signIn(@Body request: SignInRequestWrapper): Call<AuthenticationToken>
}

interface OrganizationService {
    @GET("api/v1/organizations")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<OrganizationsWrapper>
}

interface ChapterService {
    @GET("api/v1/chapters")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<ChaptersWrapper>
}

interface GroupService {
    @GET("api/v1/groups")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<GroupsWrapper>
}

interface StudentService {
    @GET("api/v1/students")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<StudentsWrapper>
}

interface EnrollmentService {
    @GET("api/v1/enrollments")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<EnrollmentsWrapper>
}

interface SubjectService {
    @GET("api/v1/subjects")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<SubjectsWrapper>
}

interface SkillService {
    @GET("api/v1/skills")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<SkillsWrapper>
}

interface AssignmentService {
    @GET("api/v1/assignments")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<AssignmentsWrapper>
}

interface GradeDescriptorService {
    @GET("api/v1/grade_descriptors")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<GradeDescriptorsWrapper>
}

interface DeletedLessonService {
    @GET("api/v1/deleted_lessons")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<DeletedLessonsWrapper>
}

/**
 * Downloads lessons and also saves them one at a time. save posts the Lesson itself, not a
 * wrapper, and gets a LessonWrapper back.
 */
interface LessonService {
    @GET("api/v1/lessons")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<LessonsWrapper>

    /** Answers 409 with the server's lesson when it holds one for the same group, subject and date. */
    @POST("api/v1/lessons")
    fun save(@Body lesson: Lesson): Call<LessonWrapper>
}

interface GradeService {
    /** Streamed: a download may hold many grades. */
    @Streaming
    @GET("api/v1/grades")
    fun getAll(@Query(LAST_SYNCED_AT) lastSyncedAt: String?): Call<ResponseBody>

    /**
     * save and delete send the same GradesWrapper body and get a GradesWrapper back.
     */
    @POST("api/v1/grades")
    fun save(@Body grades: GradesWrapper): Call<GradesWrapper>

    @HTTP(method = "DELETE", path = "api/v1/grades", hasBody = true)
    fun delete(@Body grades: GradesWrapper): Call<GradesWrapper>
}

/**
 * Unlike the sync services it takes no last_synced_at, and its path is resolved against whatever
 * base URL its Retrofit instance uses.
 */
interface VersionService {
    /** Answers with a redirect whose location ends in the latest apk's name. */
    @GET("latest")
    fun getLatestVersion(): Call<ResponseBody>
}
