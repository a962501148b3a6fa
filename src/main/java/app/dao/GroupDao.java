package app.dao;

import java.util.List;

import org.evverel.tracker.model.Group;

/**
 * DAO for the groups table.
 */
public abstract class GroupDao {

  public abstract long[] insertAll(List<Group> groups);

  /**
   * The chapter's groups that are not deleted, each with the number of students enrolled in it
   * and not yet inactive.
   */
  public abstract List<Group.GroupWithStudentCount> getGroupsWithStudentCount(long chapterId);

  /**
   * Includes groups that have a deletedAt, since the query does not filter on it.
   */
  public abstract List<Long> getIdsByChapterIds(List<Long> chapterIds);

  /**
   * Returns how many group rows were removed.
   */
  public abstract int deleteByIds(List<Long> groupIds);
}
