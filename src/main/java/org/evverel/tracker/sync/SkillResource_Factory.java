/*
 * Supplies SkillResource objects through Dagger's Factory interface from providers of the
 * sync-time DAO, the skill DAO and the skill service. Nothing is resolved at construction. get
 * queries each provider once per call and forwards the values to newInstance, which invokes the
 * SkillResource constructor.
 */
package org.evverel.tracker.sync;

import app.dao.SkillDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.SkillService;

public final class SkillResource_Factory implements Factory<SkillResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<SkillDao> skillDaoProvider;

  private final Provider<SkillService> skillServiceProvider;

  public SkillResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<SkillDao> skillDaoProvider,
      Provider<SkillService> skillServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.skillDaoProvider = skillDaoProvider;
    this.skillServiceProvider = skillServiceProvider;
  }

  @Override
  public SkillResource get() {
    // Each call returns a newly constructed SkillResource, with arguments in the constructor's
    // order.
    return newInstance(
        syncTimeDaoProvider.get(), skillDaoProvider.get(), skillServiceProvider.get());
  }

  public static SkillResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<SkillDao> skillDaoProvider,
      Provider<SkillService> skillServiceProvider) {
    return new SkillResource_Factory(
        syncTimeDaoProvider, skillDaoProvider, skillServiceProvider);
  }

  /**
   * Builds the resource directly when the dependencies are already at hand.
   */
  public static SkillResource newInstance(
      SyncTimeDao syncTimeDao, SkillDao skillDao, SkillService skillService) {
    return new SkillResource(syncTimeDao, skillDao, skillService);
  }
}
