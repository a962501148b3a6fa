/*
 * Checks that LocalDate converts to and from ISO text and Date to and from epoch milliseconds,
 * with null passing through as null in both directions.
 */
package org.evverel.tracker.model.converters

import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** The DAOs store dates through these converters: values must come back as they went in. */
class TypeConvertersTest {
    @Test
    fun localDateRoundTripsThroughIsoText() {
        val date = LocalDate(2024, 3, 5)
        assertEquals("2024-03-05", LocalDateTypeConverter.INSTANCE.toString(date))
        assertEquals(date, LocalDateTypeConverter.INSTANCE.toLocalDate("2024-03-05"))
        assertNull(LocalDateTypeConverter.INSTANCE.toString(null))
        assertNull(LocalDateTypeConverter.INSTANCE.toLocalDate(null))
    }

    /**
     * Text that is not ISO form throws rather than giving null, so only a null column maps to a
     * null date.
     */
    @Test(expected = IllegalArgumentException::class)
    fun localDateRejectsTextThatIsNoDate() {
        LocalDateTypeConverter.INSTANCE.toLocalDate("5 March")
    }

    @Test
    fun dateRoundTripsThroughEpochMillis() {
        // The milliseconds part is not zero, so the round trip would fail if the value were cut to
        // whole seconds.
        val date = Date(1_700_000_000_123L)
        assertEquals(1_700_000_000_123L, DateTypeConverter.INSTANCE.toLong(date))
        assertEquals(date, DateTypeConverter.INSTANCE.toDate(1_700_000_000_123L))
        assertNull(DateTypeConverter.INSTANCE.toLong(null))
        assertNull(DateTypeConverter.INSTANCE.toDate(null))
    }
}
