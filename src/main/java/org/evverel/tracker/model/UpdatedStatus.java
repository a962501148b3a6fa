package org.evverel.tracker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Entity holds information what type of changes are being recorded since the last sync
 * 0 - no change
 * 1 - new entity, needs to be added
 * 2 - needs to be updated
 * 3 - marked for deletion
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UpdatedStatus {}
