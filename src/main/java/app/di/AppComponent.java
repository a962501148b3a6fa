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

import modules.DataModule;
import modules.NetworkModule;
import modules.RemoteModule;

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
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private J1.a_2 appModule;
		private DataModule dataModule;
		private NetworkModule networkModule;
		private RemoteModule remoteModule;

		public Builder setAppModule(J1.a_2 appModule){
			this.appModule = (J1.a_2) L1.e_2.b(appModule);
			return this;
		}

		/**
		 * Only the app module has no default. The data, network and remote modules are created
		 * here when they were not set, and this builder offers no setters for them.
		 */
		public AppComponentBase build() {
			L1.e_2.a(appModule, J1.a_2.class);
			if (dataModule == null) {
				this.dataModule = new DataModule();
			}
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			if (remoteModule == null) {
				this.remoteModule = new RemoteModule();
			}
			return new AppComponentImpl(this.appModule, this.dataModule, this.networkModule, this.remoteModule);
		}

		private Builder() {
		}
	}

	private static final class AppComponentImpl extends AppComponentBase {
		private final DataModule dataModule;
		private final J1.a_2 appModule;
		private final NetworkModule networkModule;
		private final RemoteModule remoteModule;
		private final AppComponentImpl component = this;
		private L1.f_2 skillService;
		private L1.f_2 lessonRepository;
		private L1.f_2 lessonService;
		private L1.f_2 gradeRepository;
		private L1.f_2 deletedLessonService;
		private L1.f_2 gradeService;
		private L1.f_2 gradeDescriptorRepository;
		private L1.f_2 gradeDescriptorService;
		private L1.f_2 syncWorkerInjector;
		private L1.f_2 authenticator;
		private L1.f_2 signInClient;
		private L1.f_2 versionRetrofit;
		private L1.f_2 versionService;
		private L1.f_2 tokenStore;
		private L1.f_2 organizationRepository;
		private L1.f_2 database;
		private L1.f_2 authDetails;
		private L1.f_2 gson;
		private L1.f_2 signInRetrofit;
		private L1.f_2 signInService;
		private L1.f_2 syncContext;
		private L1.f_2 studentRepository;
		private L1.f_2 apiRetrofit;
		private L1.f_2 studentService;
		private L1.f_2 groupRepository;
		private L1.f_2 groupService;
		private L1.f_2 enrollmentRepository;
		private L1.f_2 enrollmentService;
		private L1.f_2 chapterRepository;
		private L1.f_2 chapterService;
		private L1.f_2 organizationService;
		private L1.f_2 subjectDao;
		private L1.f_2 subjectService;
		private L1.f_2 assignmentRepository;
		private L1.f_2 assignmentService;
		private L1.f_2 skillDao;

		private AppComponentImpl(J1.a_2 appModule, DataModule dataModule, NetworkModule networkModule, RemoteModule remoteModule) {
			this.dataModule = dataModule;
			this.appModule = appModule;
			this.networkModule = networkModule;
			this.remoteModule = remoteModule;
			initialize(appModule, dataModule, networkModule, remoteModule);
		}

		private AssignmentResource createAssignmentResource() {
			SyncTimeDao syncTimeDao = (SyncTimeDao)syncContext.get();
			AssignmentDao assignmentDao = (AssignmentDao)assignmentRepository.get();
			AssignmentService service = (AssignmentService)assignmentService.get();
			return new AssignmentResource(syncTimeDao, assignmentDao, service);
		}

		private ChapterResource createChapterResource() {
			return new ChapterResource((SyncTimeDao)syncContext.get(), (ChapterDao)chapterRepository.get(), (ChapterService)chapterService.get());
		}

		private DeletedLessonResource createDeletedLessonResource() {
			return new DeletedLessonResource((SyncTimeDao)syncContext.get(), (LessonDao)lessonRepository.get(), (GradeDao)gradeRepository.get(), (DeletedLessonService)deletedLessonService.get());
		}

		private EnrollmentResource createEnrollmentResource() {
			return new EnrollmentResource((SyncTimeDao)syncContext.get(), (EnrollmentDao)enrollmentRepository.get(), (EnrollmentService)enrollmentService.get());
		}

		private GradeDescriptorResource createGradeDescriptorResource() {
			return new GradeDescriptorResource((SyncTimeDao)syncContext.get(), (GradeDescriptorDao)gradeDescriptorRepository.get(), (GradeDescriptorService)gradeDescriptorService.get());
		}

		private GradeResource createGradeResource() {
			// Unlike the other resources, the grade DAO comes before the sync-time DAO here, and
			// the Gson instance is passed as a fourth argument; keep this order in line with the
			// GradeResource constructor.
			return new GradeResource((GradeDao)gradeRepository.get(), (SyncTimeDao)syncContext.get(), (GradeService)gradeService.get(), (u1.e_2)gson.get());
		}

		private GroupResource createGroupResource() {
			return new GroupResource((SyncTimeDao)syncContext.get(), (GroupDao)groupRepository.get(), (GroupService)groupService.get());
		}

		/**
		 * Wraps the worker map built on each call; only SyncWorker is registered, so other worker
		 * classes get no entry here.
		 */
		private T.a_2 createWorkerFactory() {
			return T.d_2.a(createWorkerMap());
		}

		/**
		 * The ids passed to SwitchingProvider need not follow the order in which fields are
		 * assigned. What matters is that each id's case in SwitchingProvider.get returns the type
		 * that readers of this field cast it to. All fields must be set before any binding is
		 * read, which holds because the constructor calls this method last.
		 */
		private void initialize(J1.a_2 appModule, DataModule dataModule, NetworkModule networkModule, RemoteModule remoteModule)  {
			this.database = L1.b_2.a(new SwitchingProvider(component, 1));
			this.authDetails = L1.b_2.a(new SwitchingProvider(component, 2));
			this.gson = L1.b_2.a(new SwitchingProvider(component, 5));
			this.signInRetrofit = L1.b_2.a(new SwitchingProvider(component, 4));
			this.signInService = L1.b_2.a(new SwitchingProvider(component, 3));
			this.syncContext = L1.b_2.a(new SwitchingProvider(component, 6));
			this.studentRepository = L1.b_2.a(new SwitchingProvider(component, 7));
			this.apiRetrofit = L1.b_2.a(new SwitchingProvider(component, 9));
			this.studentService = L1.b_2.a(new SwitchingProvider(component, 8));
			this.groupRepository = L1.b_2.a(new SwitchingProvider(component, 10));
			this.groupService = L1.b_2.a(new SwitchingProvider(component, 11));
			this.enrollmentRepository = L1.b_2.a(new SwitchingProvider(component, 12));
			this.enrollmentService = L1.b_2.a(new SwitchingProvider(component, 13));
			this.chapterRepository = L1.b_2.a(new SwitchingProvider(component, 14));
			this.chapterService = L1.b_2.a(new SwitchingProvider(component, 15));
			this.organizationService = L1.b_2.a(new SwitchingProvider(component, 16));
			this.subjectDao = L1.b_2.a(new SwitchingProvider(component, 17));
			this.subjectService = L1.b_2.a(new SwitchingProvider(component, 18));
			this.assignmentRepository = L1.b_2.a(new SwitchingProvider(component, 19));
			this.assignmentService = L1.b_2.a(new SwitchingProvider(component, 20));
			this.skillDao = L1.b_2.a(new SwitchingProvider(component, 21));
			this.skillService = L1.b_2.a(new SwitchingProvider(component, 22));
			this.lessonRepository = L1.b_2.a(new SwitchingProvider(component, 23));
			this.lessonService = L1.b_2.a(new SwitchingProvider(component, 24));
			this.gradeRepository = L1.b_2.a(new SwitchingProvider(component, 25));
			this.deletedLessonService = L1.b_2.a(new SwitchingProvider(component, 26));
			this.gradeService = L1.b_2.a(new SwitchingProvider(component, 27));
			this.gradeDescriptorRepository = L1.b_2.a(new SwitchingProvider(component, 28));
			this.gradeDescriptorService = L1.b_2.a(new SwitchingProvider(component, 29));
			// The worker injector uses a different wrapper from the other bindings; its case 0
			// returns a factory rather than the worker itself.
			this.syncWorkerInjector = L1.g_2.a(new SwitchingProvider(component, 0));
			this.authenticator = L1.b_2.a(new SwitchingProvider(component, 30));
			this.signInClient = L1.b_2.a(new SwitchingProvider(component, 31));
			this.versionRetrofit = L1.b_2.a(new SwitchingProvider(component, 33));
			this.versionService = L1.b_2.a(new SwitchingProvider(component, 32));
			this.tokenStore = L1.b_2.a(new SwitchingProvider(component, 34));
			this.organizationRepository = L1.b_2.a(new SwitchingProvider(component, 35));
		}

		private EvveRelTracker injectTracker(EvveRelTracker tracker) {
			EvveRelTrackerInjector.injectWorkerFactory(tracker, createWorkerFactory());
			return tracker;
		}

		private LessonResource createLessonResource() {
			SyncTimeDao syncTimeDao = (SyncTimeDao)syncContext.get();
			LessonDao lessonDao = (LessonDao)lessonRepository.get();
			LessonService service = (LessonService)lessonService.get();
			u1.e_2 gsonInstance = (u1.e_2)gson.get();
			return new LessonResource(syncTimeDao, lessonDao, service, gsonInstance);
		}

		private Map createWorkerMap() {
			// The key must stay equal to the fully qualified name of the imported SyncWorker
			// class; if that class is renamed or moved, this string must change with it or the
			// worker will not be found under its name.
			return Collections.singletonMap("org.evverel.tracker.SyncWorker", syncWorkerInjector);
		}

		private OrganizationResource createOrganizationResource() {
			EvveRelDatabase db = (EvveRelDatabase)database.get();
			OrganizationService service = (OrganizationService)organizationService.get();
			// This resource takes the whole database rather than a single DAO, so it depends on
			// the database binding (id 1) directly.
			return new OrganizationResource(db, service);
		}

		private SkillResource createSkillResource() {
			SyncTimeDao syncTimeDao = (SyncTimeDao)syncContext.get();
			SkillDao dao = (SkillDao)skillDao.get();
			SkillService service = (SkillService)skillService.get();
			return new SkillResource(syncTimeDao, dao, service);
		}

		private StudentResource createStudentResource() {
			return new StudentResource((SyncTimeDao)syncContext.get(), (StudentDao)studentRepository.get(), (StudentService)studentService.get());
		}

		private SubjectResource createSubjectResource() {
			SyncTimeDao syncTimeDao = (SyncTimeDao)syncContext.get();
			SubjectDao dao = (SubjectDao)subjectDao.get();
			SubjectService service = (SubjectService)subjectService.get();
			return new SubjectResource(syncTimeDao, dao, service);
		}

		@Override
		public void inject(EvveRelTracker tracker) {
			injectTracker(tracker);
		}

		@Override
		public Set subcomponentKeys() {
			return Collections.emptySet();
		}

		@Override
		public G1.b_2 activityRetainedComponentBuilder() {
			return new ActivityRetainedBuilder(component);
		}

		// Each id selects one binding of the application component.
		private static final class SwitchingProvider implements L1.f_2 {
			private final AppComponentImpl component;
			private final int providerId;

			SwitchingProvider(AppComponentImpl component, int providerId) {
				this.component = component;
				this.providerId = providerId;
			}

			@Override
			public Object get() {
				// Several cases read other fields (database, gson, apiRetrofit, authDetails,
				// versionRetrofit), so those fields must already be assigned when get() runs;
				// initialize sets them all in the constructor.
				switch (this.providerId) {
					case 0:
						return new T.b_2() {
							@Override
							public SyncWorker a(Context context, WorkerParameters parameters) {
								AppComponentImpl owner = SwitchingProvider.this.component;
								// Each call builds a new set of resource objects through the
								// create methods, while the database, auth details and sign-in
								// service come from the shared fields. The argument order must
								// match the SyncWorker constructor exactly.
								return new SyncWorker(context, parameters, (EvveRelDatabase)owner.database.get(), (AuthDetails)owner.authDetails.get(), (SignInService)owner.signInService.get(), owner.createStudentResource(), owner.createGroupResource(), owner.createEnrollmentResource(), owner.createChapterResource(), owner.createOrganizationResource(), owner.createSubjectResource(), owner.createAssignmentResource(), owner.createSkillResource(), owner.createLessonResource(), owner.createDeletedLessonResource(), owner.createGradeResource(), owner.createGradeDescriptorResource());
							}
						};
					case 1:
						return modules.ProvideDatabaseFactory.provide(component.dataModule, J1.c_2.a(component.appModule));
					case 2:
						return modules.ProvideAuthDetailsFactory.provide(component.networkModule, J1.c_2.a(component.appModule));
					case 3:
						return modules.ProvideSignInServiceFactory.provide(component.networkModule, (N2.s_2)component.signInRetrofit.get());
					case 4:
						return modules.ProvideSignInRetrofitFactory.provide(component.networkModule, (u1.e_2)component.gson.get());
					case 5:
						return modules.ProvideGsonFactory.provide(component.networkModule);
					case 6:
						return modules.ProvideSyncTimeDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 7:
						return modules.ProvideStudentDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 8:
						return modules.ProvideStudentServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 9:
						// The API Retrofit depends on both Gson and the auth details, while the
						// sign-in Retrofit (id 4) uses only Gson.
						return modules.ProvideApiRetrofitFactory.provide(component.networkModule, (u1.e_2)component.gson.get(), (AuthDetails)component.authDetails.get());
					case 10:
						return modules.ProvideGroupDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 11:
						return modules.ProvideGroupServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 12:
						return modules.ProvideEnrollmentDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 13:
						return modules.ProvideEnrollmentServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 14:
						return modules.ProvideChapterDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 15:
						return modules.ProvideChapterServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 16:
						return modules.ProvideOrganizationServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 17:
						return modules.ProvideSubjectDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 18:
						return modules.ProvideSubjectServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 19:
						return modules.ProvideAssignmentDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 20:
						return modules.ProvideAssignmentServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 21:
						return modules.ProvideSkillDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 22:
						return modules.ProvideSkillServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 23:
						return modules.ProvideLessonDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 24:
						return modules.ProvideLessonServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 25:
						return modules.ProvideGradeDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 26:
						return modules.ProvideDeletedLessonServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 27:
						return modules.ProvideGradeServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 28:
						return modules.ProvideGradeDescriptorDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					case 29:
						return modules.ProvideGradeDescriptorServiceFactory.provide(component.networkModule, (N2.s_2)component.apiRetrofit.get());
					case 30:
						return new GoogleAuthenticator((AuthDetails)component.authDetails.get());
					case 31:
						return modules.ProvideSignInClientFactory.provide();
					case 32:
						return modules.ProvideVersionServiceFactory.provide(component.networkModule, (N2.s_2)component.versionRetrofit.get());
					case 33:
						// The version Retrofit is built from the network module alone, with no
						// Gson or auth details.
						return modules.ProvideVersionRetrofitFactory.provide(component.networkModule);
					case 34:
						return modules.ProvideTokenStoreFactory.provide(component.remoteModule, J1.c_2.a(component.appModule));
					case 35:
						return modules.ProvideOrganizationDaoFactory.provide(component.dataModule, (EvveRelDatabase)component.database.get());
					default:
						// Any id without a case is a wiring error between initialize and this
						// switch, so it fails loudly rather than returning null.
						throw new AssertionError(this.providerId);
				}
			}
		}
	}

	private static final class ActivityBuilder implements G1.a_2 {
		private Activity activity;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ActivityBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		@Override
		public ActivityBuilder b(Activity activity) {
			this.activity = (Activity)L1.e_2.b(activity);
			return this;
		}

		@Override
		public ActivitySubcomponent a() {
			L1.e_2.a(activity, Activity.class);
			return new ActivitySubcomponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
		}
	}

	private static final class ActivitySubcomponentImpl extends ActivitySubcomponent {
		private final ActivitySubcomponentImpl activitySubcomponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		/**
		 * The activity is accepted but not stored; no binding in this subcomponent reads it.
		 */
		private ActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		private GradeActivity injectGradeActivityFields(GradeActivity activity) {
			GradeActivityInjector.injectDatabase(activity, (EvveRelDatabase)appComponentImpl.database.get());
			return activity;
		}

		private MainActivity injectMainActivityFields(MainActivity activity) {
			MainActivityInjector.injectSyncTime(activity, (SyncTimeDao)appComponentImpl.syncContext.get());
			MainActivityInjector.injectAuthDetails(activity, (AuthDetails)appComponentImpl.authDetails.get());
			MainActivityInjector.injectAuthenticator(activity, (Authenticator)appComponentImpl.authenticator.get());
			MainActivityInjector.injectSignInClient(activity, (SignInClient)appComponentImpl.signInClient.get());
			return activity;
		}

		@Override
		public H1.a_2.c_2 viewModelFactories() {
			// The first map holds the view-model keys built in createViewModelMap; the view-model
			// subcomponent builder is passed alongside it to supply the providers.
			return H1.b_2.a(createViewModelMap(), new ViewModelSubcomponentBuilder(appComponentImpl, activityRetainedComponentImpl));
		}

		@Override
		public G1.c_2 fragmentComponentBuilder() {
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

		public Map createViewModelMap() {
			// The two keys must match those in ViewModelSubcomponentImpl.ViewModelKeys, since the
			// providers are registered under those same strings.
			return L1.c_2.a(L1.d_2.b(2).c(ActivityViewModelKeys.selectionKey, SelectionViewModelFactory.create()).c(ActivityViewModelKeys.otherKey, OtherViewModelFactory.create()).a());
		}

		// Keys are the class names of the view models.
		private abstract static class ActivityViewModelKeys {
			/**
			 * These values must stay identical to ViewModelKeys below; a mismatch would register a
			 * key here with no provider behind it.
			 */
			static String otherKey = "I2.U";
			static String selectionKey = "org.evverel.tracker.o";
		}
	}

	private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
		private L1.f_2 lifecycleProvider;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
		private final AppComponentImpl appComponentImpl;

		private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, I1.g_2 holder) {
			this.appComponentImpl = appComponentImpl;
			initialize(holder);
		}

		private void initialize(I1.g_2 holder) {
			// Only id 0 exists in LifecycleProvider; adding a binding means adding a case there
			// too.
			lifecycleProvider = L1.b_2.a(new LifecycleProvider(appComponentImpl, activityRetainedComponentImpl, 0));
		}

		@Override
		public G1.a_2 activitySubcomponentBuilder() {
			return new ActivityBuilder(appComponentImpl, activityRetainedComponentImpl);
		}

		@Override
		public C1.a_2 activityRetainedLifecycle() {
			return (C1.a_2)lifecycleProvider.get();
		}

		private static final class LifecycleProvider implements L1.f_2 {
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
				switch (this.providerId) {
					case 0:
						return I1.c_2.a();
					default:
						throw new AssertionError(this.providerId);
				}
			}
		}
	}

	private static final class FragmentComponentImplBuilder implements G1.c_2 {
		private R.o_2 fragment;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
		private final ActivitySubcomponentImpl activitySubcomponentImpl;

		private FragmentComponentImplBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			this.activitySubcomponentImpl = activitySubcomponentImpl;
		}

		@Override
		public FragmentComponent a() {
			L1.e_2.a(this.fragment, R.o_2.class);
			return new FragmentComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.activitySubcomponentImpl, this.fragment);
		}

		@Override
		public FragmentComponentImplBuilder b(R.o_2 fragment) {
			this.fragment = (R.o_2)L1.e_2.b(fragment);
			return this;
		}
	}

	private static final class ActivityRetainedBuilder implements G1.b_2 {
		private I1.g_2 holder;
		private final AppComponentImpl appComponentImpl;

		private ActivityRetainedBuilder(AppComponentImpl appComponentImpl) {
			this.appComponentImpl = appComponentImpl;
		}

		@Override
		public ActivityRetainedComponent a() {
			L1.e_2.a(this.holder, I1.g_2.class);
			return new ActivityRetainedComponentImpl(this.appComponentImpl, this.holder);
		}

		@Override
		public ActivityRetainedBuilder b(I1.g_2 holder) {
			this.holder = (I1.g_2)L1.e_2.b(holder);
			return this;
		}
	}

	private static final class FragmentComponentImpl extends FragmentComponent {
		private final FragmentComponentImpl fragmentComponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
		private final ActivitySubcomponentImpl activitySubcomponentImpl;

		/**
		 * The fragment is accepted but not stored; no binding here reads it.
		 */
		private FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivitySubcomponentImpl activitySubcomponentImpl, R.o_2 fragment) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			this.activitySubcomponentImpl = activitySubcomponentImpl;
		}

		private GradesFragment injectGradesFragmentFields(GradesFragment fragment) {
			GradesFragmentInjector.injectDatabase(fragment, (EvveRelDatabase)appComponentImpl.database.get());
			GradesFragmentInjector.injectSignInClient(fragment, (SignInClient)appComponentImpl.signInClient.get());
			return fragment;
		}

		private LessonDateDialog injectLessonDateDialogFields(LessonDateDialog dialog) {
			LessonDateDialogInjector.injectDatabase(dialog, (EvveRelDatabase)appComponentImpl.database.get());
			return dialog;
		}

		private SyncFragment injectSyncFragmentFields(SyncFragment fragment) {
			SyncFragmentInjector.injectAuthDetails(fragment, (AuthDetails)appComponentImpl.authDetails.get());
			SyncFragmentInjector.injectAuthenticator(fragment, (Authenticator)appComponentImpl.authenticator.get());
			SyncFragmentInjector.injectVersionService(fragment, (VersionService)appComponentImpl.versionService.get());
			return fragment;
		}

		@Override
		public H1.a_2.c_2 viewModelFactories() {
			// Fragments reuse the factories of their activity subcomponent instead of building
			// their own.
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

		/**
		 * GroupListFragment receives no fields from this component, so this method is
		 * intentionally empty.
		 */
		@Override
		public void injectGroupListFragment(GroupListFragment fragment) {
		}

		@Override
		public void injectGradesFragment(GradesFragment fragment) {
			injectGradesFragmentFields(fragment);
		}
	}

	private static final class ViewModelSubcomponentImpl extends ViewModelSubcomponent {
		private L1.f_2 selectionProvider;
		private L1.f_2 otherProvider;
		private final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ViewModelSubcomponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, V.G_2 stateHandle, C1.c_2 viewModelLifecycle) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
			initialize(stateHandle, viewModelLifecycle);
		}

		/**
		 * These two providers are assigned directly, unlike the app-level bindings, so every get()
		 * call builds a new view model. The state handle and lifecycle are accepted but not passed
		 * to either view model.
		 */
		private void initialize(V.G_2 stateHandle, C1.c_2 viewModelLifecycle) {
			selectionProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelSubcomponentImpl, 0);
			otherProvider = new ViewModelProvider(appComponentImpl, activityRetainedComponentImpl, viewModelSubcomponentImpl, 1);
		}

		@Override
		public Map emptyViewModelMap() {
			return Collections.emptyMap();
		}

		@Override
		public Map viewModelMap() {
			// The keys match ActivityViewModelKeys, and providers 0 and 1 are registered under
			// selectionKey and otherKey respectively.
			return L1.c_2.a(L1.d_2.b(2).c(ViewModelKeys.selectionKey, selectionProvider).c(ViewModelKeys.otherKey, otherProvider).a());
		}

		private static final class ViewModelProvider implements L1.f_2 {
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
						// Argument order (token store, organization, chapter, group DAOs) must
						// match this view model's constructor.
						return new org.evverel.tracker.o((TokenStore)appComponentImpl.tokenStore.get(), (OrganizationDao)appComponentImpl.organizationRepository.get(), (ChapterDao)appComponentImpl.chapterRepository.get(), (GroupDao)appComponentImpl.groupRepository.get());
					case 1:
						return new U(J1.b_2.a(appComponentImpl.appModule), (GradeDao)appComponentImpl.gradeRepository.get(), (LessonDao)appComponentImpl.lessonRepository.get(), (SyncTimeDao)appComponentImpl.syncContext.get());
				}
				// Reached only for an id other than 0 or 1, which initialize never creates.
				throw new AssertionError(this.providerId);
			}
		}

		// Keys are the class names of the view models.
		private abstract static class ViewModelKeys {
			/**
			 * Must stay identical to ActivitySubcomponentImpl.ActivityViewModelKeys.
			 */
			static String selectionKey = "org.evverel.tracker.o";
			static String otherKey = "I2.U";
		}
	}

	private static final class ViewModelSubcomponentBuilder implements G1.d_2 {
		private V.G_2 stateHandle;
		private C1.c_2 viewModelLifecycle;
		private final AppComponentImpl appComponentImpl;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

		private ViewModelSubcomponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
			this.appComponentImpl = appComponentImpl;
			this.activityRetainedComponentImpl = activityRetainedComponentImpl;
		}

		@Override
		public ViewModelSubcomponent a() {
			// Both the state handle and the lifecycle have to be set through c() and b() before
			// a() is called.
			L1.e_2.a(this.stateHandle, V.G_2.class);
			L1.e_2.a(this.viewModelLifecycle, C1.c_2.class);
			return new ViewModelSubcomponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.stateHandle, this.viewModelLifecycle);
		}

		@Override
		public ViewModelSubcomponentBuilder c(V.G_2 stateHandle) {
			this.stateHandle = (V.G_2)L1.e_2.b(stateHandle);
			return this;
		}

		@Override
		public ViewModelSubcomponentBuilder b(C1.c_2 viewModelLifecycle) {
			this.viewModelLifecycle = (C1.c_2)L1.e_2.b(viewModelLifecycle);
			return this;
		}
	}
}
