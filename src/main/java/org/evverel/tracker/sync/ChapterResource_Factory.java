/*
 * Supplies ChapterResource instances through Dagger's Factory interface, holding providers for the
 * sync-time DAO, the chapter DAO and the chapter service. The static create method builds the
 * factory from those providers. get resolves all three at call time before passing them to
 * newInstance. newInstance calls the ChapterResource constructor directly, so it can also be used
 * without any providers.
 */
package org.evverel.tracker.sync;

import app.dao.ChapterDao;
import app.dao.SyncTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.sync.rest.ChapterService;

public final class ChapterResource_Factory implements Factory<ChapterResource> {
  private final Provider<SyncTimeDao> syncTimeDaoProvider;

  private final Provider<ChapterDao> chapterDaoProvider;

  private final Provider<ChapterService> chapterServiceProvider;

  public ChapterResource_Factory(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<ChapterDao> chapterDaoProvider,
      Provider<ChapterService> chapterServiceProvider) {
    this.syncTimeDaoProvider = syncTimeDaoProvider;
    this.chapterDaoProvider = chapterDaoProvider;
    this.chapterServiceProvider = chapterServiceProvider;
  }

  @Override
  public ChapterResource get() {
    // Every get call constructs a fresh ChapterResource; a null provider stored here would only
    // fail at this point.
    return newInstance(
        syncTimeDaoProvider.get(), chapterDaoProvider.get(), chapterServiceProvider.get());
  }

  public static ChapterResource_Factory create(
      Provider<SyncTimeDao> syncTimeDaoProvider,
      Provider<ChapterDao> chapterDaoProvider,
      Provider<ChapterService> chapterServiceProvider) {
    return new ChapterResource_Factory(
        syncTimeDaoProvider, chapterDaoProvider, chapterServiceProvider);
  }

  public static ChapterResource newInstance(
      SyncTimeDao syncTimeDao, ChapterDao chapterDao, ChapterService chapterService) {
    return new ChapterResource(syncTimeDao, chapterDao, chapterService);
  }
}
