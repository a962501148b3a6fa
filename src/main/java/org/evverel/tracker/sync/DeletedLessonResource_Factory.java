/*
 * Produces DeletedLessonResource objects for Dagger from four providers: the sync-time DAO, the
 * lesson DAO, the grade DAO and the deleted-lesson service. create and the public constructor both
 * just store the providers, and nothing is resolved until get runs. get asks each provider once
 * per call and passes the results to newInstance, which invokes the resource's constructor.
 */
package org.evverel.tracker.sync;

import app.dao.GradeDao;
import app.dao.LessonDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.DeletedLessonService;

public final class DeletedLessonResource_Factory implements Factory<DeletedLessonResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<LessonDao> lessonDaoProvider;

  private final Provider<GradeDao> gradeDaoProvider;

  private final Provider<DeletedLessonService> deletedLessonServiceProvider;

  /**
   * Providers are kept as given, with no null check.
   */
  public DeletedLessonResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<GradeDao> gradeDaoProvider,
      Provider<DeletedLessonService> deletedLessonServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.gradeDaoProvider = gradeDaoProvider;
    this.deletedLessonServiceProvider = deletedLessonServiceProvider;
  }

  @Override
  public DeletedLessonResource get() {
    // Arguments follow the constructor's order: sync-time DAO, lesson DAO, grade DAO, service. The
    // two entity DAOs differ in type, so swapping them would not compile. Each call builds a new
    // resource.
    return newInstance(
        syncTimeDaoProvider.get(),
        lessonDaoProvider.get(),
        gradeDaoProvider.get(),
        deletedLessonServiceProvider.get());
  }

  public static DeletedLessonResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<GradeDao> gradeDaoProvider,
      Provider<DeletedLessonService> deletedLessonServiceProvider) {
    return new DeletedLessonResource_Factory(
        syncTimeDaoProvider, lessonDaoProvider, gradeDaoProvider, deletedLessonServiceProvider);
  }

  public static DeletedLessonResource newInstance(
      SyncTimeDao syncTimeDao,
      LessonDao lessonDao,
      GradeDao gradeDao,
      DeletedLessonService deletedLessonService) {
    return new DeletedLessonResource(syncTimeDao, lessonDao, gradeDao, deletedLessonService);
  }
}
