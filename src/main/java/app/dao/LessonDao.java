package app.dao;

import java.util.List;

public abstract class LessonDao extends BaseDao {

  public abstract int deleteByGroupIds(List groupIds);

  public LessonDao() {
  }
}
