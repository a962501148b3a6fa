/*
 * Builds and holds the app's object graph. A root component creates the database, DAOs, Gson,
 * Retrofit clients and REST services on first request and keeps one of each. Nested components for
 * retained activity state, activities, fragments and view models pass those shared objects to
 * screens, the sync worker and two view models. Control runs from AppComponent.builder() through
 * build() into AppComponentImpl, whose constructor fills every provider field before any is read.
 * Each provider then resolves its own dependencies through the other fields on demand. Child
 * components keep a reference to the root and read its provider fields directly, so they all see
 * the same cached instances.
 */
package app.di;

import app.dao.AssignmentDao;
import app.dao.ChapterDao;
import app.dao.EnrollmentDao;
import app.dao.GradeDao;
import app.dao.GradeDescriptorDao;
import app.dao.GroupDao;
import app.dao.LessonDao;
import app.dao.OrganizationDao;
import app.dao.SkillDao;
import app.dao.StudentDao;
import app.dao.SubjectDao;
import app.dao.SyncTimeDao;

import app.di2.DatabaseModule;
import app.di2.NetworkModule;
import app.di2.StoreModule;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import com.google.gson.Gson;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import retrofit2.Retrofit;

import android.app.Activity;
import android.content.Context;
import androidx.work.WorkerParameters;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import org.evverel.tracker.GradeActivity;
import org.evverel.tracker.GradesFragment;
import org.evverel.tracker.GroupListFragment;
import org.evverel.tracker.LessonDateDialog;
import org.evverel.tracker.MainActivity;
import org.evverel.tracker.EvveRelTracker;
import org.evverel.tracker.SyncWorker;
import org.evverel.tracker.db.EvveRelDatabase;
import org.evverel.tracker.sync.AssignmentResource;
import org.evverel.tracker.sync.ChapterResource;
import org.evverel.tracker.sync.DeletedLessonResource;
import org.evverel.tracker.sync.EnrollmentResource;
import org.evverel.tracker.sync.GradeDescriptorResource;
import org.evverel.tracker.sync.GradeResource;
import org.evverel.tracker.sync.GroupResource;
import org.evverel.tracker.sync.LessonResource;
import org.evverel.tracker.sync.OrganizationResource;
import org.evverel.tracker.sync.SkillResource;
import org.evverel.tracker.sync.StudentResource;
import org.evverel.tracker.sync.SubjectResource;
import org.evverel.tracker.sync.rest.AssignmentService;
import org.evverel.tracker.sync.rest.AuthDetails;
import org.evverel.tracker.sync.rest.Authenticator;
import org.evverel.tracker.sync.rest.ChapterService;
import org.evverel.tracker.sync.rest.DeletedLessonService;
import org.evverel.tracker.sync.rest.EnrollmentService;
import org.evverel.tracker.sync.rest.GoogleAuthenticator;
import org.evverel.tracker.sync.rest.GradeDescriptorService;
import org.evverel.tracker.sync.rest.GradeService;
import org.evverel.tracker.sync.rest.GroupService;
import org.evverel.tracker.sync.rest.LessonService;
import org.evverel.tracker.sync.rest.OrganizationService;
import org.evverel.tracker.sync.rest.SignInService;
import org.evverel.tracker.sync.rest.SkillService;
import org.evverel.tracker.sync.rest.StudentService;
import org.evverel.tracker.sync.rest.SubjectService;
import org.evverel.tracker.sync.rest.VersionService;

public abstract class AppComponent {
	/**
	 * Starts configuring a root component. setAppModule must be called before build(), or build()
	 * throws.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Only the context module can be supplied from outside. The database, network and store
	 * modules have no setters here and always come from their no-argument constructors.
	 */
	public static final class Builder {
		private ApplicationContextModule appModule;
		private DatabaseModule databaseModule;
		private NetworkModule networkModule;
		private StoreModule storeModule;

		/**
		 * checkNotNull throws NullPointerException on null, so a missing context module is
		 * rejected at the setter rather than when a binding first needs the context.
		 */
		public Builder setAppModule(ApplicationContextModule appModule){
			this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(appModule);
			return this;
		}

		public AppComponentBase build() {
			// Throws IllegalStateException if setAppModule was never called. The context this
			// module supplies is needed by the database, auth details and session store bindings.
			Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
			// The other module fields start null and nothing sets them, so each build() call
			// creates fresh modules. Two builds therefore give two independent graphs, each with
			// its own singletons.
			if (databaseModule == null) {
				this.databaseModule = new DatabaseModule();
			}
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			if (storeModule == null) {
				this.storeModule = new StoreModule();
			}
			return new AppComponentImpl(this.appModule, this.databaseModule, this.networkModule, this.storeModule);
		}

		private Builder() {
		}
	}

	/**
	 * Root container. Each Provider field is a lazy slot that creates its object on the first
	 * get() and returns that same object afterwards. A DAO or service is thus shared by every
	 * consumer of this component and of its child components.
	 */
	private static final class AppComponentImpl extends AppComponentBase {
		private final DatabaseModule databaseModule;
		private final ApplicationContextModule appModule;
		private final NetworkModule networkModule;
		private final StoreModule storeModule;
		/**
		 * Self-reference passed to every SwitchingProvider and child builder so they can reach the
		 * module and provider fields of this instance.
		 */
		private final AppComponentImpl component = this;
		/**
		 * Raw Provider fields, each set once in initialize() to a DoubleCheck or SingleCheck
		 * wrapper. They are null until the constructor finishes, which is why callers cast the
		 * result of get().
		 */
		private Provider skillService;
		private Provider lessonDao;
		private Provider lessonService;
		private Provider gradeDao;
		private Provider deletedLessonService;
		private Provider gradeService;
		private Provider gradeDescriptorDao;
		private Provider gradeDescriptorService;
		private Provider syncWorkerInjector;
		private Provider authenticator;
		private Provider sharedState;
		private Provider versionRetrofit;
		private Provider versionService;
		private Provider sessionStore;
		private Provider organizationDao;
		private Provider database;
		private Provider authDetails;
		private Provider gson;
		private Provider signInRetrofit;
		private Provider signInService;
		private Provider syncTimeDao;
		private Provider studentDao;
		private Provider apiRetrofit;
		private Provider studentService;
		private Provider groupDao;
		private Provider groupService;
		private Provider enrollmentDao;
		private Provider enrollmentService;
		private Provider chapterDao;
		private Provider chapterService;
		private Provider organizationService;
		private Provider subjectDao;
		private Provider subjectService;
		private Provider assignmentDao;
		private Provider assignmentService;
		private Provider skillDao;

		private AppComponentImpl(ApplicationContextModule appModule, DatabaseModule databaseModule, NetworkModule networkModule, StoreModule storeModule) {
			this.databaseModule = databaseModule;
			this.appModule = appModule;
			this.networkModule = networkModule;
			this.storeModule = storeModule;
			// initialize() must finish before this object is handed out. Providers read sibling
			// fields only when get() runs, and a field still null at that point would throw
			// NullPointerException.
			initialize(appModule, databaseModule, networkModule, storeModule);
		}

		/**
		 * Each create*Resource call builds a new resource object, while the SyncTimeDao, DAO and
		 * service it receives are the shared cached instances. For example, two SyncWorker runs
		 * get two AssignmentResource objects over the same AssignmentDao.
		 */
		private AssignmentResource createAssignmentResource() {
			return new AssignmentResource((SyncTimeDao)syncTimeDao.get(), (AssignmentDao)assignmentDao.get(), (AssignmentService)assignmentService.get());
		}

		private ChapterResource createChapterResource() {
			return new ChapterResource((SyncTimeDao)syncTimeDao.get(), (ChapterDao)chapterDao.get(), (ChapterService)chapterService.get());
		}

		/**
		 * Needs both the lesson and the grade DAO, unlike most resources here, which take a single
		 * DAO plus the SyncTimeDao.
		 */
		private DeletedLessonResource createDeletedLessonResource() {
			return new DeletedLessonResource((SyncTimeDao)syncTimeDao.get(), (LessonDao)lessonDao.get(), (GradeDao)gradeDao.get(), (DeletedLessonService)deletedLessonService.get());
		}

		private EnrollmentResource createEnrollmentResource() {
			return new EnrollmentResource((SyncTimeDao)syncTimeDao.get(), (EnrollmentDao)enrollmentDao.get(), (EnrollmentService)enrollmentService.get());
		}

		private GradeDescriptorResource createGradeDescriptorResource() {
			return new GradeDescriptorResource((SyncTimeDao)syncTimeDao.get(), (GradeDescriptorDao)gradeDescriptorDao.get(), (GradeDescriptorService)gradeDescriptorService.get());
		}

		/**
		 * Argument order differs from the other resources: grade DAO first, then SyncTimeDao, then
		 * the service and the shared Gson, matching this constructor's parameter order.
		 */
		private GradeResource createGradeResource() {
			return new GradeResource((GradeDao)gradeDao.get(), (SyncTimeDao)syncTimeDao.get(), (GradeService)gradeService.get(), (Gson)gson.get());
		}

		private GroupResource createGroupResource() {
			return new GroupResource((SyncTimeDao)syncTimeDao.get(), (GroupDao)groupDao.get(), (GroupService)groupService.get());
		}

		/**
		 * Builds a new HiltWorkerFactory on each call, over a worker map with one entry for
		 * SyncWorker.
		 */
		private HiltWorkerFactory createWorkerFactory() {
			return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
		}

		/**
		 * Assigns every provider before any is used. Assignment order is free because
		 * SwitchingProvider reads other fields only inside get(). Ids do not follow field order:
		 * for example, signInRetrofit is id 4 and signInService is id 3. DoubleCheck caches the
		 * first result under a lock, so concurrent first calls still share one instance.
		 */
		private void initialize(ApplicationContextModule appModule, DatabaseModule databaseModule, NetworkModule networkModule, StoreModule storeModule)  {
			this.database = DoubleCheck.provider(new SwitchingProvider(component, 1));
			this.authDetails = DoubleCheck.provider(new SwitchingProvider(component, 2));
			this.gson = DoubleCheck.provider(new SwitchingProvider(component, 5));
			this.signInRetrofit = DoubleCheck.provider(new SwitchingProvider(component, 4));
			this.signInService = DoubleCheck.provider(new SwitchingProvider(component, 3));
			this.syncTimeDao = DoubleCheck.provider(new SwitchingProvider(component, 6));
			this.studentDao = DoubleCheck.provider(new SwitchingProvider(component, 7));
			this.apiRetrofit = DoubleCheck.provider(new SwitchingProvider(component, 9));
			this.studentService = DoubleCheck.provider(new SwitchingProvider(component, 8));
			this.groupDao = DoubleCheck.provider(new SwitchingProvider(component, 10));
			this.groupService = DoubleCheck.provider(new SwitchingProvider(component, 11));
			this.enrollmentDao = DoubleCheck.provider(new SwitchingProvider(component, 12));
			this.enrollmentService = DoubleCheck.provider(new SwitchingProvider(component, 13));
			this.chapterDao = DoubleCheck.provider(new SwitchingProvider(component, 14));
			this.chapterService = DoubleCheck.provider(new SwitchingProvider(component, 15));
			this.organizationService = DoubleCheck.provider(new SwitchingProvider(component, 16));
			this.subjectDao = DoubleCheck.provider(new SwitchingProvider(component, 17));
			this.subjectService = DoubleCheck.provider(new SwitchingProvider(component, 18));
			this.assignmentDao = DoubleCheck.provider(new SwitchingProvider(component, 19));
			this.assignmentService = DoubleCheck.provider(new SwitchingProvider(component, 20));
			this.skillDao = DoubleCheck.provider(new SwitchingProvider(component, 21));
			this.skillService = DoubleCheck.provider(new SwitchingProvider(component, 22));
			this.lessonDao = DoubleCheck.provider(new SwitchingProvider(component, 23));
			this.lessonService = DoubleCheck.provider(new SwitchingProvider(component, 24));
			this.gradeDao = DoubleCheck.provider(new SwitchingProvider(component, 25));
			this.deletedLessonService = DoubleCheck.provider(new SwitchingProvider(component, 26));
			this.gradeService = DoubleCheck.provider(new SwitchingProvider(component, 27));
			this.gradeDescriptorDao = DoubleCheck.provider(new SwitchingProvider(component, 28));
			this.gradeDescriptorService = DoubleCheck.provider(new SwitchingProvider(component, 29));
			// The worker factory uses SingleCheck, which caches without locking, so concurrent
			// first calls may each build one. Each factory only holds a reference back to its
			// provider, and all of them resolve dependencies from the same root.
			this.syncWorkerInjector = SingleCheck.provider(new SwitchingProvider(component, 0));
			this.authenticator = DoubleCheck.provider(new SwitchingProvider(component, 30));
			this.sharedState = DoubleCheck.provider(new SwitchingProvider(component, 31));
			this.versionRetrofit = DoubleCheck.provider(new SwitchingProvider(component, 33));
			this.versionService = DoubleCheck.provider(new SwitchingProvider(component, 32));
			this.sessionStore = DoubleCheck.provider(new SwitchingProvider(component, 34));
			this.organizationDao = DoubleCheck.provider(new SwitchingProvider(component, 35));
		}

		/**
		 * Sets the application object's worker factory, so SyncWorker instances can be created
		 * with their dependencies. A new HiltWorkerFactory is made per call.
		 */
		private EvveRelTracker injectTracker(EvveRelTracker tracker) {
			EvveRelTrackerInjector.injectWorkerFactory(tracker, createWorkerFactory());
			return tracker;
		}

		private LessonResource createLessonResource() {
			return new LessonResource((SyncTimeDao)syncTimeDao.get(), (LessonDao)lessonDao.get(), (LessonService)lessonService.get(), (Gson)gson.get());
		}

		/**
		 * Keyed by SyncWorker's fully qualified class name, which is how HiltWorkerFactory finds
		 * the assisted factory for a worker class it is asked to create. The value is the
		 * provider, so the assisted factory is resolved only on lookup.
		 */
		private Map createWorkerMap() {
			return Collections.singletonMap("org.evverel.tracker.SyncWorker", syncWorkerInjector);
		}

		/**
		 * Unlike the other resources, this one takes the whole database rather than a SyncTimeDao
		 * and a specific DAO.
		 */
		private OrganizationResource createOrganizationResource() {
			return new OrganizationResource((EvveRelDatabase)database.get(), (OrganizationService)organizationService.get());
		}

		private SkillResource createSkillResource() {
			return new SkillResource((SyncTimeDao)syncTimeDao.get(), (SkillDao)skillDao.get(), (SkillService)skillService.get());
		}

		private StudentResource createStudentResource() {
			return new StudentResource((SyncTimeDao)syncTimeDao.get(), (StudentDao)studentDao.get(), (StudentService)studentService.get());
		}

		private SubjectResource createSubjectResource() {
			return new SubjectResource((SyncTimeDao)syncTimeDao.get(), (SubjectDao)subjectDao.get(), (SubjectService)subjectService.get());
		}

		@Override
		public void inject(EvveRelTracker tracker) {
			injectTracker(tracker);
		}

		@Override
		public Set subcomponentKeys() {
			// No subcomponent keys are registered, so callers always receive an empty immutable
			// set.
			return Collections.emptySet();
		}

		@Override
		public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
			// Returns a new builder bound to this root on each call. The caller must still supply
			// the SavedStateHandleHolder before build().
			return new ActivityRetainedBuilder(component);
		}

		// Each id selects one binding of the application component.
		private static final class SwitchingProvider implements Provider {
			private final AppComponentImpl component;
			private final int providerId;

			SwitchingProvider(AppComponentImpl component, int providerId) {
				this.component = component;
				this.providerId = providerId;
			}

			@Override
			public Object get() {
				switch (this.providerId) {
					case 0:
						// Returns an assisted factory rather than a worker. Context and
						// WorkerParameters arrive per run in create(). The database, auth details
						// and sign-in service are shared, while the twelve resources are built new
						// for each worker.
						return new WorkerAssistedFactory() {
							@Override
							public SyncWorker create(Context context, WorkerParameters parameters) {
								AppComponentImpl owner = SwitchingProvider.this.component;
								// Argument order must match SyncWorker's constructor.
								return new SyncWorker(context, parameters, (EvveRelDatabase)owner.database.get(), (AuthDetails)owner.authDetails.get(), (SignInService)owner.signInService.get(), owner.createStudentResource(), owner.createGroupResource(), owner.createEnrollmentResource(), owner.createChapterResource(), owner.createOrganizationResource(), owner.createSubjectResource(), owner.createAssignmentResource(), owner.createSkillResource(), owner.createLessonResource(), owner.createDeletedLessonResource(), owner.createGradeResource(), owner.createGradeDescriptorResource());
							}
						};
					case 1:
						// The database is built from the application context and cached by
						// DoubleCheck, so every DAO binding in this switch comes from this one
						// database instance.
						return component.databaseModule.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
					case 2:
						return component.networkModule.provideAuthDetails(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
					// The sign-in service uses the Retrofit from id 4, built from Gson alone. The
					// data services use the authenticated client from id 9 instead.
					case 3:
						return component.networkModule.provideSignInService((Retrofit)component.signInRetrofit.get());
					case 4:
						return component.networkModule.provideRetrofit((Gson)component.gson.get());
					case 5:
						return component.networkModule.provideGson();
					case 6:
						return component.databaseModule.provideSyncTimeDao((EvveRelDatabase)component.database.get());
					case 7:
						return component.databaseModule.provideStudentDao((EvveRelDatabase)component.database.get());
					case 8:
						return component.networkModule.provideStudentService((Retrofit)component.apiRetrofit.get());
					// The authenticated client needs both Gson and AuthDetails. The first
					// data-service request therefore also forces creation of the auth details from
					// the context.
					case 9:
						return component.networkModule.provideAuthenticatedRetrofit((Gson)component.gson.get(), (AuthDetails)component.authDetails.get());
					case 10:
						return component.databaseModule.provideGroupDao((EvveRelDatabase)component.database.get());
					case 11:
						return component.networkModule.provideGroupService((Retrofit)component.apiRetrofit.get());
					case 12:
						return component.databaseModule.provideEnrollmentDao((EvveRelDatabase)component.database.get());
					case 13:
						return component.networkModule.provideEnrollmentService((Retrofit)component.apiRetrofit.get());
					case 14:
						return component.databaseModule.provideChapterDao((EvveRelDatabase)component.database.get());
					case 15:
						return component.networkModule.provideChapterService((Retrofit)component.apiRetrofit.get());
					case 16:
						return component.networkModule.provideOrganizationService((Retrofit)component.apiRetrofit.get());
					case 17:
						return component.databaseModule.provideSubjectDao((EvveRelDatabase)component.database.get());
					case 18:
						return component.networkModule.provideSubjectService((Retrofit)component.apiRetrofit.get());
					case 19:
						return component.databaseModule.provideAssignmentDao((EvveRelDatabase)component.database.get());
					case 20:
						return component.networkModule.provideAssignmentService((Retrofit)component.apiRetrofit.get());
					case 21:
						return component.databaseModule.provideSkillDao((EvveRelDatabase)component.database.get());
					case 22:
						return component.networkModule.provideSkillService((Retrofit)component.apiRetrofit.get());
					case 23:
						return component.databaseModule.provideLessonDao((EvveRelDatabase)component.database.get());
					case 24:
						return component.networkModule.provideLessonService((Retrofit)component.apiRetrofit.get());
					case 25:
						return component.databaseModule.provideGradeDao((EvveRelDatabase)component.database.get());
					case 26:
						return component.networkModule.provideDeletedLessonService((Retrofit)component.apiRetrofit.get());
					case 27:
						return component.networkModule.provideGradeService((Retrofit)component.apiRetrofit.get());
					case 28:
						return component.databaseModule.provideGradeDescriptorDao((EvveRelDatabase)component.database.get());
					case 29:
						return component.networkModule.provideGradeDescriptorService((Retrofit)component.apiRetrofit.get());
					// Supplies a GoogleAuthenticator wherever an Authenticator is requested. It
					// shares the same cached AuthDetails as the authenticated Retrofit client.
					case 30:
						return new GoogleAuthenticator((AuthDetails)component.authDetails.get());
					// One SharedState is kept for the whole component, so MainActivity and
					// GradesFragment receive the same object.
					case 31:
						return new SharedState();
					// The version service has its own Retrofit from id 33, built with no Gson or
					// auth arguments and separate from the API and sign-in clients.
					case 32:
						return component.networkModule.provideVersionService((Retrofit)component.versionRetrofit.get());
					case 33:
						return component.networkModule.provideReleaseRetrofit();
					case 34:
						return component.storeModule.provideSessionStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
					case 35:
						return component.databaseModule.provideOrganizationDao((EvveRelDatabase)component.database.get());
					// Only ids 0 to 35 are handled. Any other value fails fast with an
					// AssertionError carrying the id.
					default:
						throw new AssertionError(this.providerId);
				}
			}
		}
	}

	/**
	 * Collects the Activity for one activity component. build() throws IllegalStateException if
	 * activity() was not called first.
	 */
	private static final class ActivityBuilder implements ActivityComponentBuilder {
		private Activity activity;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ActivityBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		@Override
		public ActivityBuilder activity(Activity activity) {
			this.activity = (Activity)Preconditions.checkNotNull(activity);
			return this;
		}

		@Override
		public ActivitySubcomponent build() {
			Preconditions.checkBuilderRequirement(activity, Activity.class);
			return new ActivitySubcomponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
		}
	}

	/**
	 * Per-activity component that caches nothing of its own. It fills activity fields from the
	 * root's cached providers and hands out view model and fragment builders.
	 */
	private static final class ActivitySubcomponentImpl extends ActivitySubcomponent {
		private final ActivitySubcomponentImpl activitySubcomponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		/**
		 * GradeActivity receives the shared database itself rather than a DAO.
		 */
		private GradeActivity injectGradeActivityFields(GradeActivity activity) {
			GradeActivityInjector.injectDatabase(activity, (EvveRelDatabase)appComponentImpl.database.get());
			return activity;
		}

		/**
		 * MainActivity receives four root singletons. The SharedState here is the same instance
		 * GradesFragment receives, and the AuthDetails and Authenticator match those given to
		 * SyncFragment.
		 */
		private MainActivity injectMainActivityFields(MainActivity activity) {
			MainActivityInjector.injectSyncTime(activity, (SyncTimeDao)appComponentImpl.syncTimeDao.get());
			MainActivityInjector.injectAuthDetails(activity, (AuthDetails)appComponentImpl.authDetails.get());
			MainActivityInjector.injectAuthenticator(activity, (Authenticator)appComponentImpl.authenticator.get());
			MainActivityInjector.injectSharedState(activity, (SharedState)appComponentImpl.sharedState.get());
			return activity;
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createViewModelMap(), new ViewModelSubcomponentBuilder(appComponentImpl, activityRetainedComponentImpl));
		}

		@Override
		public FragmentComponentBuilder fragmentComponentBuilder() {
			// Each fragment component built here shares this activity component, its retained
			// component and the root.
			return new FragmentComponentImplBuilder(appComponentImpl, activityRetainedComponentImpl, activitySubcomponentImpl);
		}

		@Override
		public void injectGradeActivity(GradeActivity activity) {
			injectGradeActivityFields(activity);
		}

		@Override
		public void injectMainActivity(MainActivity activity) {
			injectMainActivityFields(activity);
		}

		/**
		 * Keys are class-name strings, and LazyClassKeyMap keys by those strings so the view model
		 * classes are resolved only when looked up. Each value comes from the matching factory's
		 * create().
		 */
		public Map createViewModelMap() {
			return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(2).put(ActivityViewModelKeys.selectionKey, SelectionViewModelFactory.create()).put(ActivityViewModelKeys.syncKey, SyncViewModelFactory.create()).build());
		}

		// Keys are the class names of the view models.
		private abstract static class ActivityViewModelKeys {
			/**
			 * Must stay equal to ViewModelKeys.syncKey. Likewise, selectionKey must equal
			 * ViewModelKeys.selectionKey, so both maps name the same view models.
			 */
			static String syncKey = "app.di.SyncViewModel";
			static String selectionKey = "org.evverel.tracker.SelectionViewModel";
		}
	}

	/**
	 * Per retained-activity scope. It holds one cached ActivityRetainedLifecycle and builds
	 * activity components on request.
	 */
	private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
		private Provider lifecycleProvider;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
		private final AppComponentImpl appComponentImpl;

		private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder holder) {
			this.appComponentImpl = appComponentImpl;
			initialize(holder);
		}

		private void initialize(SavedStateHandleHolder holder) {
			// DoubleCheck keeps one lifecycle per retained component, so every call to
			// activityRetainedLifecycle() returns the same object.
			lifecycleProvider = DoubleCheck.provider(new LifecycleProvider(appComponentImpl, activityRetainedComponentImpl, 0));
		}

		@Override
		public ActivityComponentBuilder activitySubcomponentBuilder() {
			// Returns a new builder on each call. The activity component it makes reads root
			// singletons through appComponentImpl.
			return new ActivityBuilder(appComponentImpl, activityRetainedComponentImpl);
		}

		@Override
		public ActivityRetainedLifecycle activityRetainedLifecycle() {
			// The cast is needed because lifecycleProvider is a raw Provider.
			return (ActivityRetainedLifecycle)lifecycleProvider.get();
		}

		private static final class LifecycleProvider implements Provider {
			private final AppComponentImpl appComponentImpl;
			private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
			private final int providerId;

			LifecycleProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId) {
				this.appComponentImpl = appComponentImpl;
				this.activityRetainedComponentImpl = activityRetainedComponentImpl;
				this.providerId = providerId;
			}

			@Override
			public Object get() {
				// Only id 0 exists in this scope; any other id throws AssertionError.
				switch (this.providerId) {
					case 0:
						return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
					default:
						throw new AssertionError(this.providerId);
				}
			}
		}
	}

	/**
	 * build() throws IllegalStateException unless fragment() was called first. fragment() itself
	 * rejects null with NullPointerException.
	 */
	private static final class FragmentComponentImplBuilder implements FragmentComponentBuilder {
		private Fragment fragment;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
		private final ActivitySubcomponentImpl activitySubcomponentImpl;

		private FragmentComponentImplBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			this.activitySubcomponentImpl = activitySubcomponentImpl;
		}

		@Override
		public FragmentComponent build() {
			Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
			return new FragmentComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.activitySubcomponentImpl, this.fragment);
		}

		@Override
		public FragmentComponentImplBuilder fragment(Fragment fragment) {
			this.fragment = (Fragment)Preconditions.checkNotNull(fragment);
			return this;
		}
	}

	private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
		/**
		 * Must be set through savedStateHandleHolder() before build(). A null holder is rejected
		 * at the setter with NullPointerException.
		 */
		private SavedStateHandleHolder holder;
		private final AppComponentImpl appComponentImpl;

		private ActivityRetainedBuilder(AppComponentImpl appComponentImpl) {
			this.appComponentImpl = appComponentImpl;
		}

		@Override
		public ActivityRetainedComponent build() {
			Preconditions.checkBuilderRequirement(this.holder, SavedStateHandleHolder.class);
			return new ActivityRetainedComponentImpl(this.appComponentImpl, this.holder);
		}

		@Override
		public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
			this.holder = (SavedStateHandleHolder)Preconditions.checkNotNull(holder);
			return this;
		}
	}

	/**
	 * Per-fragment component. It fills fragment fields from root singletons and reuses the owning
	 * activity's view model factories.
	 */
	private static final class FragmentComponentImpl extends FragmentComponent {
		private final FragmentComponentImpl fragmentComponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
		private final ActivitySubcomponentImpl activitySubcomponentImpl;

		private FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl, Fragment fragment) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			this.activitySubcomponentImpl = activitySubcomponentImpl;
		}

		/**
		 * GradesFragment receives the shared database and the same SharedState instance as
		 * MainActivity.
		 */
		private GradesFragment injectGradesFragmentFields(GradesFragment fragment) {
			GradesFragmentInjector.injectDatabase(fragment, (EvveRelDatabase)appComponentImpl.database.get());
			GradesFragmentInjector.injectSharedState(fragment, (SharedState)appComponentImpl.sharedState.get());
			return fragment;
		}

		/**
		 * The dialog receives only the shared database.
		 */
		private LessonDateDialog injectLessonDateDialogFields(LessonDateDialog dialog) {
			LessonDateDialogInjector.injectDatabase(dialog, (EvveRelDatabase)appComponentImpl.database.get());
			return dialog;
		}

		/**
		 * SyncFragment receives the same AuthDetails and Authenticator as MainActivity, plus the
		 * version service on its own Retrofit client.
		 */
		private SyncFragment injectSyncFragmentFields(SyncFragment fragment) {
			SyncFragmentInjector.injectAuthDetails(fragment, (AuthDetails)appComponentImpl.authDetails.get());
			SyncFragmentInjector.injectAuthenticator(fragment, (Authenticator)appComponentImpl.authenticator.get());
			SyncFragmentInjector.injectVersionService(fragment, (VersionService)appComponentImpl.versionService.get());
			return fragment;
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
			// Delegates so fragments use the activity's view model keys. Each call still builds a
			// new map and builder through the activity's method.
			return activitySubcomponentImpl.viewModelFactories();
		}

		@Override
		public void injectLessonDateDialog(LessonDateDialog dialog) {
			injectLessonDateDialogFields(dialog);
		}

		@Override
		public void injectSyncFragment(SyncFragment fragment) {
			injectSyncFragmentFields(fragment);
		}

		@Override
		public void injectGroupListFragment(GroupListFragment fragment) {
		}

		@Override
		public void injectGradesFragment(GradesFragment fragment) {
			injectGradesFragmentFields(fragment);
		}
	}

	/**
	 * Per-view-model component. Its two providers are not cached, so each get() builds a new view
	 * model, while the DAOs and session store passed in are the root's shared instances.
	 */
	private static final class ViewModelSubcomponentImpl extends ViewModelSubcomponent {
		private Provider selectionProvider;
		private Provider syncProvider;
		private final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ViewModelSubcomponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle stateHandle, ViewModelLifecycle viewModelLifecycle) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			initialize(stateHandle, viewModelLifecycle);
		}

		private void initialize(SavedStateHandle stateHandle, ViewModelLifecycle viewModelLifecycle) {
			// Id 0 selects the selection view model and id 1 the sync view model in
			// ViewModelProvider.get().
			selectionProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelSubcomponentImpl, 0);
			syncProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelSubcomponentImpl, 1);
		}

		@Override
		public Map emptyViewModelMap() {
			// Collections.emptyMap is immutable, so a caller that tries to put into it gets
			// UnsupportedOperationException.
			return Collections.emptyMap();
		}

		@Override
		public Map viewModelMap() {
			// The keys match ActivityViewModelKeys, and providers 0 and 1 are registered under
			// selectionKey and syncKey respectively.
			return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(2).put(ViewModelKeys.selectionKey, selectionProvider).put(ViewModelKeys.syncKey, syncProvider).build());
		}

		private static final class ViewModelProvider implements Provider {
			private final AppComponentImpl appComponentImpl;
			private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
			private final ViewModelSubcomponentImpl viewModelSubcomponentImpl;
			private final int providerId;

			ViewModelProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelSubcomponentImpl viewModelSubcomponentImpl, int providerId) {
				this.appComponentImpl = appComponentImpl;
				this.activityRetainedComponentImpl = activityRetainedComponentImpl;
				this.viewModelSubcomponentImpl = viewModelSubcomponentImpl;
				this.providerId = providerId;
			}

			@Override
			public Object get() {
				switch (this.providerId) {
					case 0:
						// Argument order (session store, organization, chapter, group DAOs) must
						// match this view model's constructor.
						return new org.evverel.tracker.SelectionViewModel((SessionStore)appComponentImpl.sessionStore.get(), (OrganizationDao)appComponentImpl.organizationDao.get(), (ChapterDao)appComponentImpl.chapterDao.get(), (GroupDao)appComponentImpl.groupDao.get());
					// SyncViewModel receives the Application object from the context module rather
					// than a plain Context, plus the shared grade, lesson and sync time DAOs.
					case 1:
						return new SyncViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule), (GradeDao)appComponentImpl.gradeDao.get(), (LessonDao)appComponentImpl.lessonDao.get(), (SyncTimeDao)appComponentImpl.syncTimeDao.get());
				}
				throw new AssertionError(this.providerId);
			}
		}

		// Keys are the class names of the view models.
		private abstract static class ViewModelKeys {
			/**
			 * Same strings as ActivityViewModelKeys, listed in the opposite order. Order does not
			 * affect lookups in the built map.
			 */
			static String selectionKey = "org.evverel.tracker.SelectionViewModel";
			static String syncKey = "app.di.SyncViewModel";
		}
	}

	/**
	 * Collects the SavedStateHandle and ViewModelLifecycle for one view model component. Each
	 * setter rejects null immediately.
	 */
	private static final class ViewModelSubcomponentBuilder implements ViewModelComponentBuilder {
		private SavedStateHandle stateHandle;
		private ViewModelLifecycle viewModelLifecycle;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ViewModelSubcomponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		@Override
		public ViewModelSubcomponent build() {
			// Both the state handle and the lifecycle have to be set before build() is called.
			Preconditions.checkBuilderRequirement(this.stateHandle, SavedStateHandle.class);
			Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
			return new ViewModelSubcomponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.stateHandle, this.viewModelLifecycle);
		}

		@Override
		public ViewModelSubcomponentBuilder savedStateHandle(SavedStateHandle stateHandle) {
			// checkNotNull throws NullPointerException here, so a null handle fails at the setter
			// rather than in build().
			this.stateHandle = (SavedStateHandle)Preconditions.checkNotNull(stateHandle);
			return this;
		}

		@Override
		public ViewModelSubcomponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
			this.viewModelLifecycle = (ViewModelLifecycle)Preconditions.checkNotNull(viewModelLifecycle);
			return this;
		}
	}
}
