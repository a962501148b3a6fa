/*
 * Checks OrganizationAccess as a small state machine. lostAccess and gainedAccess move between
 * four states and combine, and getTimestampToUse then decides whether the stored timestamp is
 * passed on.
 */
package org.evverel.tracker.sync

import org.evverel.tracker.sync.OrganizationAccess.GAINED_ACCESS_TO_SOME_ORGANIZATION
import org.evverel.tracker.sync.OrganizationAccess.LOST_ACCESS_TO_SOME_ORGANIZATION
import org.evverel.tracker.sync.OrganizationAccess.LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS
import org.evverel.tracker.sync.OrganizationAccess.UNCHANGED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The sync asks for a delta while access is unchanged or only lost, and for everything once an organization is gained. */
class OrganizationAccessTest {
    @Test
    fun transitionsAccumulate() {
        // Repeating a loss keeps the lost state. A loss and a gain in either order both reach the
        // combined state, and the combined state absorbs further losses and gains.
        assertEquals(LOST_ACCESS_TO_SOME_ORGANIZATION, UNCHANGED.lostAccess())
        assertEquals(GAINED_ACCESS_TO_SOME_ORGANIZATION, UNCHANGED.gainedAccess())
        assertEquals(LOST_ACCESS_TO_SOME_ORGANIZATION, UNCHANGED.lostAccess().lostAccess())
        assertEquals(LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS, UNCHANGED.lostAccess().gainedAccess())
        assertEquals(LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS, UNCHANGED.gainedAccess().lostAccess())
        assertEquals(LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS,
                LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS.lostAccess().gainedAccess())
    }

    @Test
    fun timestampIsKeptUntilAccessIsGained() {
        // "2024-01-01" passes through for UNCHANGED and for lost access, but becomes null in each
        // state that includes a gain.
        assertEquals("2024-01-01", UNCHANGED.getTimestampToUse("2024-01-01"))
        assertEquals("2024-01-01", LOST_ACCESS_TO_SOME_ORGANIZATION.getTimestampToUse("2024-01-01"))
        assertNull(GAINED_ACCESS_TO_SOME_ORGANIZATION.getTimestampToUse("2024-01-01"))
        assertNull(LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS.getTimestampToUse("2024-01-01"))
    }
}
