/*
 * Produces StudentResource objects for Dagger using providers of the sync-time DAO, the student
 * DAO and the student service. The constructor and create keep the providers unresolved. get asks
 * each provider for a value once per call, in constructor order, then newInstance runs the
 * StudentResource constructor with them.
 */
package org.evverel.tracker.sync;

import app.dao.StudentDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.StudentService;

public final class StudentResource_Factory implements Factory<StudentResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<StudentDao> studentDaoProvider;

  private final Provider<StudentService> studentServiceProvider;

  /**
   * Providers are stored as passed; a null one surfaces only when get calls it.
   */
  public StudentResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<StudentDao> studentDaoProvider,
      Provider<StudentService> studentServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.studentDaoProvider = studentDaoProvider;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public StudentResource get() {
    // A separate StudentResource is built on each call.
    return newInstance(
        syncTimeDaoProvider.get(), studentDaoProvider.get(), studentServiceProvider.get());
  }

  public static StudentResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<StudentDao> studentDaoProvider,
      Provider<StudentService> studentServiceProvider) {
    return new StudentResource_Factory(
        syncTimeDaoProvider, studentDaoProvider, studentServiceProvider);
  }

  public static StudentResource newInstance(
      SyncTimeDao syncTimeDao, StudentDao studentDao, StudentService studentService) {
    return new StudentResource(syncTimeDao, studentDao, studentService);
  }
}
