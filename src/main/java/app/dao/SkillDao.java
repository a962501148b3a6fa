/*
 * Declares batch skill insertion and the read that returns a subject's skills with their grade
 * descriptors attached.
 */
package app.dao;

public abstract class SkillDao {

    public abstract long[] insertAll(java.util.List<org.evverel.tracker.model.Skill> skills);
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<org.evverel.tracker.model.SkillWithGradeDescriptors> getSkillsBySubject(
            long subjectId);
    
    public SkillDao() {
        super();
    }
}
