/*
 * Extends the shared BaseDao writes with one bulk delete of assignments by subject id.
 */
package app.dao;

import java.util.List;

public abstract class AssignmentDao extends BaseDao {

  public abstract int deleteBySubjectIds(List subjectIds);

  public AssignmentDao() {
  }
}
