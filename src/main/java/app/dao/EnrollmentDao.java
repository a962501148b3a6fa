/*
 * Abstract enrollments DAO adding one bulk delete by group ids.
 */
package app.dao;

import java.util.List;

public abstract class EnrollmentDao extends BaseDao {

  public abstract int deleteByGroupIds(List groupIds);

  public EnrollmentDao() {
  }
}
