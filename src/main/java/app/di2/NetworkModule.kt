/*
 * Builds the JSON and HTTP stack used to talk to the sync server and the release host. provideGson
 * yields a Gson that is fed to provideRetrofit or provideAuthenticatedRetrofit. provideAuthDetails
 * supplies the credentials that the authenticated client attaches to each request, and every
 * service provider turns whichever Retrofit it receives into a typed client. Base URLs come from
 * system properties with fixed fallback hosts, and they are read each time a Retrofit is built.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonSerializationContext
import okhttp3.OkHttpClient
import org.joda.time.LocalDate
import org.evverel.tracker.sync.rest.AssignmentService
import org.evverel.tracker.sync.rest.AuthDetails
import org.evverel.tracker.sync.rest.AuthenticationInterceptor
import org.evverel.tracker.sync.rest.ChapterService
import org.evverel.tracker.sync.rest.DeletedLessonService
import org.evverel.tracker.sync.rest.EnrollmentService
import org.evverel.tracker.sync.rest.GradeDescriptorService
import org.evverel.tracker.sync.rest.GradeService
import org.evverel.tracker.sync.rest.GroupService
import org.evverel.tracker.sync.rest.LessonService
import org.evverel.tracker.sync.rest.OrganizationService
import org.evverel.tracker.sync.rest.SignInService
import org.evverel.tracker.sync.rest.SkillService
import org.evverel.tracker.sync.rest.StudentService
import org.evverel.tracker.sync.rest.SubjectService
import org.evverel.tracker.sync.rest.VersionService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class NetworkModule {
    companion object {
        /** System properties that point the server and release URLs elsewhere, e.g. at this machine. */
        const val SERVER_URL_PROPERTY = "evverel.server.url"
        const val RELEASES_URL_PROPERTY = "evverel.releases.url"
    }

    /**
     * Reads the element as a JSON string and hands it to the LocalDate string constructor, which
     * parses ISO year-month-day text. A JSON object or array makes asJsonPrimitive throw, and text
     * that cannot be parsed makes the constructor throw.
     */
    private fun deserializeDate(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): LocalDate {
        return LocalDate(json.asJsonPrimitive.asString)
    }

    // Dates are written as the string form of the LocalDate.
    private fun serializeDate(
        localDate: LocalDate,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // LocalDate.toString gives the ISO year-month-day form, which deserializeDate parses back,
        // so a date written here reads back equal.
        return JsonPrimitive(localDate.toString())
    }

    /**
     * Each service provider only calls Retrofit.create on its interface. The base URL, timeouts,
     * converter and whether requests carry auth all come from the Retrofit passed in, so the
     * caller must pick the right one.
     */
    fun provideAssignmentService(retrofit: Retrofit): AssignmentService {
        return retrofit.create(AssignmentService::class.java)
    }

    fun provideChapterService(retrofit: Retrofit): ChapterService {
        return retrofit.create(ChapterService::class.java)
    }

    fun provideDeletedLessonService(retrofit: Retrofit): DeletedLessonService {
        return retrofit.create(DeletedLessonService::class.java)
    }

    fun provideEnrollmentService(retrofit: Retrofit): EnrollmentService {
        return retrofit.create(EnrollmentService::class.java)
    }

    fun provideGradeDescriptorService(retrofit: Retrofit): GradeDescriptorService {
        return retrofit.create(GradeDescriptorService::class.java)
    }

    fun provideGradeService(retrofit: Retrofit): GradeService {
        return retrofit.create(GradeService::class.java)
    }

    fun provideGroupService(retrofit: Retrofit): GroupService {
        return retrofit.create(GroupService::class.java)
    }

    fun provideLessonService(retrofit: Retrofit): LessonService {
        return retrofit.create(LessonService::class.java)
    }

    fun provideVersionService(retrofit: Retrofit): VersionService {
        return retrofit.create(VersionService::class.java)
    }

    fun provideOrganizationService(retrofit: Retrofit): OrganizationService {
        return retrofit.create(OrganizationService::class.java)
    }

    /**
     * AuthDetails wraps the default SharedPreferences of the given context rather than a file of
     * its own.
     */
    fun provideAuthDetails(context: Context): AuthDetails {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return AuthDetails(sharedPref)
    }

    fun provideGson(): Gson =
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(
                LocalDate::class.java,
                JsonDeserializer { json, type, context -> deserializeDate(json, type, context) }
            )
            .registerTypeAdapter(
                LocalDate::class.java,
                JsonSerializer<LocalDate> { localDate, type, context ->
                    serializeDate(localDate, type, context)
                }
            )
            .create()

    /**
     * No converter factory is added, so services built on this Retrofit can only use Retrofit's
     * built-in body types such as ResponseBody. Redirects are not followed, so a 3xx reply reaches
     * the caller as the response itself rather than as the redirected target.
     */
    fun provideReleaseRetrofit(): Retrofit {

        return Retrofit.Builder()
            .baseUrl(System.getProperty(RELEASES_URL_PROPERTY, "https://releases.example"))
            // Callbacks run on the main thread, as Retrofit does on Android, also when the app runs
            // on a JVM host.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .client(
                OkHttpClient.Builder()
                    .followRedirects(false)
                    .build()
            )
            .build()
    }

    /**
     * This client has no interceptor adding credentials. It allows 30 s to connect and 300 s to
     * read or write, so a stalled transfer fails only after five minutes.
     */
    fun provideRetrofit(gson: Gson): Retrofit {

        return Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_URL_PROPERTY, "https://server.example/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Uses the same base URL, timeouts and converter as provideRetrofit, plus an
     * AuthenticationInterceptor built on authDetails for every request. The two builders are
     * separate, so a change to the timeouts or the URL must be made in both.
     */
    fun provideAuthenticatedRetrofit(gson: Gson, authDetails: AuthDetails): Retrofit {
        val builder = OkHttpClient.Builder()
            .addInterceptor(AuthenticationInterceptor(authDetails))
        return Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_URL_PROPERTY, "https://server.example/"))
            .client(
                builder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The sign-in service uses whichever Retrofit the caller passes in, and nothing here picks one
     * for it.
     */
    fun provideSignInService(retrofit: Retrofit): SignInService {
        return retrofit.create(SignInService::class.java)
    }

    fun provideSkillService(retrofit: Retrofit): SkillService {
        return retrofit.create(SkillService::class.java)
    }

    fun provideStudentService(retrofit: Retrofit): StudentService {
        return retrofit.create(StudentService::class.java)
    }

    fun provideSubjectService(retrofit: Retrofit): SubjectService {
        return retrofit.create(SubjectService::class.java)
    }
}
