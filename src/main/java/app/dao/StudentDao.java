/*
 * Declares student operations: batch insert returning one row id per student, a LiveData of
 * student names with grade counts for a lesson id given as a string, the ids of students in given
 * groups, deletion by ids returning an int, a purge that takes no arguments, and changing one
 * student's nickname.
 */
package app.dao;

public abstract class StudentDao {

    public abstract long[] insertAll(java.util.List<org.evverel.tracker.model.Student> students);
    
    @org.jetbrains.annotations.NotNull()
    public abstract androidx.lifecycle.LiveData<java.util.List<org.evverel.tracker.model.StudentNameWithGradeCount>> getStudentsWithGradeCount(@org.jetbrains.annotations.NotNull()
    java.lang.String lessonId);
    
    /**
     * The ids of the students enrolled in the given groups, each once.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<java.lang.Long> getStudentIdsByGroups(
            @org.jetbrains.annotations.NotNull()
            java.util.List<java.lang.Long> groupIds);
    
    public abstract int deleteByIds(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.Long> studentIds);
    
    public abstract void purgeDeleted();
    
    public abstract void updateNickname(long studentId, @org.jetbrains.annotations.NotNull()
    java.lang.String nickname);
    
    public StudentDao() {
        super();
    }
}
