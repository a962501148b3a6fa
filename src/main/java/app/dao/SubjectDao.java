package app.dao;

import java.util.List;

import org.evverel.tracker.model.Subject;

/**
 * DAO for the subjects table.
 */
public abstract class SubjectDao {

    public abstract long[] insertAll(List<Subject> subjects);

    /**
     * Returns all subjects within the given organization.
     */
    public abstract List<Subject> getByOrganization(long organizationId);

    /**
     * Returns the IDs of all subjects within the given organizations.
     */
    public abstract List<Long> getIdsByOrganizations(List<Long> organizationIds);

    /**
     * Deletes the subjects with the given IDs.
     */
    public abstract int deleteByIds(List<Long> ids);
}
