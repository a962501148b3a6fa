/*
 * Creates LessonResource objects as a Dagger Factory, holding providers for the sync-time DAO, the
 * lesson DAO, the lesson service and Gson. create and the constructor store the providers without
 * resolving them. get resolves all four on each call and passes them to newInstance, which runs
 * the LessonResource constructor.
 */
package org.evverel.tracker.sync;

import com.google.gson.Gson;

import app.dao.LessonDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.LessonService;

public final class LessonResource_Factory implements Factory<LessonResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<LessonDao> lessonDaoProvider;

  private final Provider<LessonService> lessonServiceProvider;

  private final Provider<Gson> gsonProvider;

  public LessonResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<LessonService> lessonServiceProvider,
      Provider<Gson> gsonProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.lessonServiceProvider = lessonServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LessonResource get() {
    // Values are read in the constructor's order. Every call builds a new LessonResource, and a
    // null provider throws NullPointerException here.
    return newInstance(
        syncTimeDaoProvider.get(),
        lessonDaoProvider.get(),
        lessonServiceProvider.get(),
        gsonProvider.get());
  }

  public static LessonResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<LessonService> lessonServiceProvider,
      Provider<Gson> gsonProvider) {
    return new LessonResource_Factory(
        syncTimeDaoProvider, lessonDaoProvider, lessonServiceProvider, gsonProvider);
  }

  /**
   * Lets callers build a LessonResource from existing objects, bypassing the providers.
   */
  public static LessonResource newInstance(
      SyncTimeDao syncTimeDao,
      LessonDao lessonDao,
      LessonService lessonService,
      Gson gson) {
    return new LessonResource(syncTimeDao, lessonDao, lessonService, gson);
  }
}
