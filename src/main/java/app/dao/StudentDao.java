package app.dao;

public abstract class StudentDao extends BaseDao  {
    
    @org.jetbrains.annotations.Nullable()
    public abstract V.v_2 getById(@org.jetbrains.annotations.NotNull()
    java.lang.String id);
    
    /**
     * getById may return null for an unknown id. getByIds returns a raw List, so its elements come
     * back as Object and need a cast.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List getByIds(
            @org.jetbrains.annotations.NotNull()
            java.util.List<java.lang.String> studentIds);
    
    public abstract int deleteByIds(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> studentIds);
    
    public abstract void deleteAll();
    
    public abstract void updateName(long studentId, @org.jetbrains.annotations.NotNull()
    java.lang.String studentName);
    
    public StudentDao() {
        super();
    }
}
