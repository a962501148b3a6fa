/*
 * Adds chapter lookups by organization id and a bulk delete by chapter id to BaseDao's writes.
 */
package app.dao;

import java.util.List;

public abstract class ChapterDao extends BaseDao {

  public abstract List<org.evverel.tracker.model.Chapter> findByOrganizationId(long organizationId);

  public abstract int deleteByIds(List chapterIds);

  public abstract List<Long> findIdsByOrganizationIds(List<Long> organizationIds);

  public ChapterDao() {
  }
}
