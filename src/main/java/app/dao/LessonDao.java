package app.dao;

import java.util.List;

import org.evverel.tracker.db.EvveRelDatabase;
import org.evverel.tracker.model.Lesson;

/**
 * DAO for the lessons table.
 */
public abstract class LessonDao {
  private final EvveRelDatabase database;

  public LessonDao(EvveRelDatabase database) {
    this.database = database;
  }

  public abstract void delete(Lesson lesson);

  public abstract long insert(Lesson lesson);

  public abstract long[] insertAll(List<Lesson> lessons);

  public abstract void update(Lesson lesson);

  /**
   * Number of lessons waiting for upload, emitted again whenever the lessons table changes.
   */
  public abstract kotlinx.coroutines.flow.Flow<Integer> observeUnsyncedCount();

  public abstract int deleteLessonsByIds(List<String> lessonIds);

  public abstract Lesson getLessonById(String id);

  public abstract Lesson findByGroupSubjectDate(long groupId, long subjectId, String date);

  public abstract List<String> getIdsByGroupIds(List<Long> groupIds);

  public abstract void deleteDeleted();

  public abstract List<Lesson> getUnsynced();

  /**
   * Puts newLesson in the place of oldLesson; the grades given in the old lesson move to the new
   * one.
   */
  public void replaceLesson(Lesson oldLesson, Lesson newLesson) {
    delete(oldLesson);
    insert(newLesson);
    database.getGradeDao().changeLessonId(oldLesson.getId(), newLesson.getId());
  }
}
