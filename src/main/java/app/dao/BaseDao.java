package app.dao;

import java.util.List;

/**
 * Write contract shared by the assignment, chapter and enrollment DAOs.
 */
public abstract class BaseDao {

  public abstract long insertAndReturnId(Object item);

  public abstract long[] insertAll(List items);

  public abstract void insert(Object item);

  public abstract void insert(List items);

  public abstract void delete(Object item);

  public BaseDao() {
  }
}
