/*
 * Creates EnrollmentResource objects as a Dagger Factory backed by providers for the sync-time
 * DAO, the enrollment DAO and the enrollment service. Resolution is deferred: the providers are
 * only queried inside get, once each per call. Their values go to newInstance, which runs the
 * EnrollmentResource constructor. create is a static shortcut for the constructor.
 */
package org.evverel.tracker.sync;

import app.dao.EnrollmentDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.EnrollmentService;

public final class EnrollmentResource_Factory implements Factory<EnrollmentResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<EnrollmentDao> enrollmentDaoProvider;

  private final Provider<EnrollmentService> enrollmentServiceProvider;

  public EnrollmentResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<EnrollmentDao> enrollmentDaoProvider,
      Provider<EnrollmentService> enrollmentServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.enrollmentDaoProvider = enrollmentDaoProvider;
    this.enrollmentServiceProvider = enrollmentServiceProvider;
  }

  @Override
  public EnrollmentResource get() {
    // Each call yields a separate EnrollmentResource; whether its dependencies are shared depends
    // on what the providers return.
    return newInstance(
        syncTimeDaoProvider.get(),
        enrollmentDaoProvider.get(),
        enrollmentServiceProvider.get());
  }

  public static EnrollmentResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<EnrollmentDao> enrollmentDaoProvider,
      Provider<EnrollmentService> enrollmentServiceProvider) {
    return new EnrollmentResource_Factory(
        syncTimeDaoProvider, enrollmentDaoProvider, enrollmentServiceProvider);
  }

  /**
   * Usable on its own to build a resource from already-made dependencies.
   */
  public static EnrollmentResource newInstance(
      SyncTimeDao syncTimeDao,
      EnrollmentDao enrollmentDao,
      EnrollmentService enrollmentService) {
    return new EnrollmentResource(syncTimeDao, enrollmentDao, enrollmentService);
  }
}
