package app.dao;

import java.util.List;

import org.evverel.tracker.model.GradeDescriptor;

/**
 * DAO for the grade_descriptors table.
 */
public abstract class GradeDescriptorDao {

  public abstract long[] insertAll(List<GradeDescriptor> gradeDescriptors);
}
