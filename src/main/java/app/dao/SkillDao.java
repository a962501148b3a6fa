package app.dao;

public abstract class SkillDao extends BaseDao  {
    
    /**
     * Never null; empty when no skill is assigned to the subject.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<org.evverel.tracker.model.SkillWithGradeDescriptors> getSkillsBySubject(
            long subjectId);
    
    public SkillDao() {
        super();
    }
}
