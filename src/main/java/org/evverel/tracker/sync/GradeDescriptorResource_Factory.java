/*
 * Builds GradeDescriptorResource objects for Dagger from providers of the sync-time DAO, the
 * grade-descriptor DAO and the grade-descriptor service. The constructor and create only store the
 * providers. get fetches one value from each, in constructor order, and forwards them to
 * newInstance. newInstance calls the constructor, so other code can build the resource from
 * ready-made objects without providers.
 */
package org.evverel.tracker.sync;

import app.dao.GradeDescriptorDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.GradeDescriptorService;

public final class GradeDescriptorResource_Factory
    implements Factory<GradeDescriptorResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<GradeDescriptorDao> gradeDescriptorDaoProvider;

  private final Provider<GradeDescriptorService> gradeDescriptorServiceProvider;

  /**
   * No provider is checked here; a null one only fails later, when get calls it.
   */
  public GradeDescriptorResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GradeDescriptorDao> gradeDescriptorDaoProvider,
      Provider<GradeDescriptorService> gradeDescriptorServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.gradeDescriptorDaoProvider = gradeDescriptorDaoProvider;
    this.gradeDescriptorServiceProvider = gradeDescriptorServiceProvider;
  }

  @Override
  public GradeDescriptorResource get() {
    // A new GradeDescriptorResource is constructed on every call.
    return newInstance(
        syncTimeDaoProvider.get(),
        gradeDescriptorDaoProvider.get(),
        gradeDescriptorServiceProvider.get());
  }

  public static GradeDescriptorResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GradeDescriptorDao> gradeDescriptorDaoProvider,
      Provider<GradeDescriptorService> gradeDescriptorServiceProvider) {
    return new GradeDescriptorResource_Factory(
        syncTimeDaoProvider, gradeDescriptorDaoProvider, gradeDescriptorServiceProvider);
  }

  public static GradeDescriptorResource newInstance(
      SyncTimeDao syncTimeDao,
      GradeDescriptorDao gradeDescriptorDao,
      GradeDescriptorService gradeDescriptorService) {
    return new GradeDescriptorResource(syncTimeDao, gradeDescriptorDao, gradeDescriptorService);
  }
}
