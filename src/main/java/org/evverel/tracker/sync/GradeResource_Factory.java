/*
 * Produces GradeResource objects for Dagger from providers of the grade DAO, the sync-time DAO,
 * the grade service and a Gson instance. Unlike the other factories here, it puts the grade DAO
 * first and the sync-time DAO second, matching GradeResource's constructor. get resolves each
 * provider on every call and hands the four values to newInstance, which invokes the constructor.
 */
package org.evverel.tracker.sync;

import com.google.gson.Gson;

import app.dao.GradeDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.GradeService;

public final class GradeResource_Factory implements Factory<GradeResource> {
  private final Provider<GradeDao> gradeDaoProvider;

  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<GradeService> gradeServiceProvider;

  private final Provider<Gson> gsonProvider;

  public GradeResource_Factory(
      Provider<GradeDao> gradeDaoProvider,
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GradeService> gradeServiceProvider,
      Provider<Gson> gsonProvider) {
    this.gradeDaoProvider = gradeDaoProvider;
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.gradeServiceProvider = gradeServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GradeResource get() {
    // The order here must match newInstance. The grade DAO and sync-time DAO have different types,
    // so the compiler catches a swap.
    return newInstance(
        gradeDaoProvider.get(),
        syncTimeDaoProvider.get(),
        gradeServiceProvider.get(),
        gsonProvider.get());
  }

  public static GradeResource_Factory create(
      Provider<GradeDao> gradeDaoProvider,
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<GradeService> gradeServiceProvider,
      Provider<Gson> gsonProvider) {
    return new GradeResource_Factory(
        gradeDaoProvider, syncTimeDaoProvider, gradeServiceProvider, gsonProvider);
  }

  public static GradeResource newInstance(
      GradeDao gradeDao,
      SyncTimeDao syncTimeDao,
      GradeService gradeService,
      Gson gson) {
    return new GradeResource(gradeDao, syncTimeDao, gradeService, gson);
  }
}
