package app.dao;

import org.evverel.tracker.model.SyncTime;

/**
 * DAO for the sync_time table.
 */
public abstract class SyncTimeDao {

    public abstract long insertRow(Object info);

    public abstract void updateRow(Object info);

    public abstract long insert(SyncTime info);

    public abstract void update(SyncTime info);

    /**
     * Returns the sync time entry corresponding to the given entity.
     * <p>Parameters: entity = The name of the entity for which last sync time is required.</p>
     */
    public abstract SyncTime getByEntity(String entity);

    /**
     * Returns all sync time entries from the table, ordered by entity.
     */
    public abstract kotlinx.coroutines.flow.Flow<java.util.List<SyncTime>> observeAll();

    /**
     * Deletes all the sync time records.
     */
    public abstract void purge();
}
