/*
 * Builds AssignmentResource objects for Dagger from three providers: the sync-time DAO, the
 * assignment DAO and the assignment service. create wraps the providers in a factory, and each get
 * call then asks every provider for a value. get hands the three values to newInstance, which
 * calls the constructor. Values are fetched when get runs, not when the factory is made.
 */
package org.evverel.tracker.sync;

import app.dao.AssignmentDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.AssignmentService;

public final class AssignmentResource_Factory implements Factory<AssignmentResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<AssignmentDao> assignmentDaoProvider;

  private final Provider<AssignmentService> assignmentServiceProvider;

  public AssignmentResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<AssignmentDao> assignmentDaoProvider,
      Provider<AssignmentService> assignmentServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.assignmentDaoProvider = assignmentDaoProvider;
    this.assignmentServiceProvider = assignmentServiceProvider;
  }

  @Override
  public AssignmentResource get() {
    // Providers are read in the constructor's parameter order, and a new AssignmentResource is
    // made on each call.
    return newInstance(
        syncTimeDaoProvider.get(), assignmentDaoProvider.get(), assignmentServiceProvider.get());
  }

  public static AssignmentResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<AssignmentDao> assignmentDaoProvider,
      Provider<AssignmentService> assignmentServiceProvider) {
    return new AssignmentResource_Factory(
        syncTimeDaoProvider, assignmentDaoProvider, assignmentServiceProvider);
  }

  public static AssignmentResource newInstance(
      SyncTimeDao syncTimeDao,
      AssignmentDao assignmentDao,
      AssignmentService assignmentService) {
    return new AssignmentResource(syncTimeDao, assignmentDao, assignmentService);
  }
}
