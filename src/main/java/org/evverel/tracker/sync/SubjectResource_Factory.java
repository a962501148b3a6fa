/*
 * Creates SubjectResource objects for Dagger from providers of the sync-time DAO, the subject DAO
 * and the subject service. create wraps the providers in a new factory without resolving them.
 * Each get call pulls one value from every provider and passes the three to newInstance, which
 * invokes the SubjectResource constructor.
 */
package org.evverel.tracker.sync;

import app.dao.SubjectDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.SubjectService;

public final class SubjectResource_Factory implements Factory<SubjectResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<SubjectDao> subjectDaoProvider;

  private final Provider<SubjectService> subjectServiceProvider;

  public SubjectResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<SubjectDao> subjectDaoProvider,
      Provider<SubjectService> subjectServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.subjectDaoProvider = subjectDaoProvider;
    this.subjectServiceProvider = subjectServiceProvider;
  }

  @Override
  public SubjectResource get() {
    // Every call constructs a fresh SubjectResource; whether dependencies are shared depends only
    // on the providers.
    return newInstance(
        syncTimeDaoProvider.get(), subjectDaoProvider.get(), subjectServiceProvider.get());
  }

  public static SubjectResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<SubjectDao> subjectDaoProvider,
      Provider<SubjectService> subjectServiceProvider) {
    return new SubjectResource_Factory(
        syncTimeDaoProvider, subjectDaoProvider, subjectServiceProvider);
  }

  /**
   * Usable to build a SubjectResource from ready dependencies without any providers.
   */
  public static SubjectResource newInstance(
      SyncTimeDao syncTimeDao, SubjectDao subjectDao, SubjectService subjectService) {
    return new SubjectResource(syncTimeDao, subjectDao, subjectService);
  }
}
