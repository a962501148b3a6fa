package app.dao;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.evverel.tracker.model.Constants;
import org.evverel.tracker.model.Grade;

/**
 * DAO for the grades table.
 */
public abstract class GradeDao {

  public abstract long[] insertAll(List<Grade> grades);

  /**
   * Saves the grades given on this device; an unchanged grade among them is marked updated, so
   * each goes to the server with the next sync. A grade made here that has no mark is not kept, as
   * the server never had it.
   */
  public void insertGrades(List<Grade> grades) {
    final List<Grade> kept = new ArrayList<>();
    for (Grade grade : grades) {
      // delete matches only student, lesson and skill, so it also removes a row with that key
      // stored earlier.
      if (grade.getUpdatedStatus() == Constants.CREATED && grade.getMark() == null) {
        delete(grade);
        continue;
      }
      if (grade.getUpdatedStatus() == Constants.UNCHANGED) {
        grade.setUpdatedStatus(Constants.UPDATED);
      }
      kept.add(grade);
    }
    // Runs even when every grade was dropped, with an empty list. Kept grades overwrite stored
    // rows with the same key.
    insertAll(kept);
  }

  public abstract void delete(Grade grade);

  public abstract List<Grade> getGrades(long studentId, String lessonId);

  /**
   * Grades not yet uploaded, i.e. with any status other than unchanged.
   */
  public abstract List<Grade> getUnsynced();

  /**
   * Number of grades waiting for upload, emitted again whenever the grades table changes.
   */
  public abstract Flow<Integer> observeUnsyncedCount();

  /**
   * Number of marks given and uploaded, emitted again whenever the grades table changes.
   */
  public abstract Flow<Integer> observeSyncedCount();

  /**
   * Deletes the grades of the lessons with the given ids.
   */
  public abstract int deleteByLessonIds(List<String> lessonIds);

  /**
   * Moves the grades of one lesson to another, as when the server's lesson replaces a local one.
   */
  public abstract void changeLessonId(String oldLessonId, String newLessonId);
}
