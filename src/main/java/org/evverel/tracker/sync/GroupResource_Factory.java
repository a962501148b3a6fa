/*
 * Supplies GroupResource objects for Dagger from providers of the sync-time DAO, the group DAO and
 * the group service. Providers are stored at construction and only queried when get runs, once
 * each per call. The results go to newInstance, which calls the GroupResource constructor.
 */
package org.evverel.tracker.sync;

import app.dao.GroupDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.GroupService;

public final class GroupResource_Factory implements Factory<GroupResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<GroupService> groupServiceProvider;

  public GroupResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GroupDao> groupDaoProvider,
      Provider<GroupService> groupServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public GroupResource get() {
    // Each call constructs a new GroupResource from whatever the providers return at that moment.
    return newInstance(
        syncTimeDaoProvider.get(), groupDaoProvider.get(), groupServiceProvider.get());
  }

  public static GroupResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GroupDao> groupDaoProvider,
      Provider<GroupService> groupServiceProvider) {
    return new GroupResource_Factory(
        syncTimeDaoProvider, groupDaoProvider, groupServiceProvider);
  }

  /**
   * Can build a GroupResource directly when the dependencies already exist.
   */
  public static GroupResource newInstance(
      SyncTimeDao syncTimeDao, GroupDao groupDao, GroupService groupService) {
    return new GroupResource(syncTimeDao, groupDao, groupService);
  }
}
