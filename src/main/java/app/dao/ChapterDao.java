package app.dao;

import java.util.List;

public abstract class ChapterDao extends BaseDao {

  public abstract List findByOrganizationId(long organizationId);

  public abstract int deleteByIds(List chapterIds);

  public abstract List findIdsByOrganizationIds(List organizationIds);

  public ChapterDao() {
  }
}
