/*
 * Declares the organization operations that the Room implementation fills in: removing and
 * batch-inserting organizations, a flow of all of them, lookups that exclude given ids or return
 * every id, and resolving the organization that a group belongs to.
 */
package app.dao;

public abstract class OrganizationDao {

    public abstract void deleteList(java.util.List<org.evverel.tracker.model.Organization> organizations);

    public abstract long[] insertAll(java.util.List<org.evverel.tracker.model.Organization> organizations);
    
    @org.jetbrains.annotations.NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.util.List<org.evverel.tracker.model.Organization>> observeAll();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<org.evverel.tracker.model.Organization> getOrganizationsExcluding(
            @org.jetbrains.annotations.NotNull()
            java.util.List<java.lang.Long> ids);
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<java.lang.Long> getAllIds();
    
    /**
     * Null when no organization can be resolved for the group id.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract org.evverel.tracker.model.Organization getByGroupId(long groupId);
    
    public OrganizationDao() {
        super();
    }
}
