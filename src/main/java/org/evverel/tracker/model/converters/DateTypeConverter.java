package org.evverel.tracker.model.converters;

import java.util.Date;

/**
 *Object responsible for converting databse types to Date objects
 */

public final class DateTypeConverter {
  /**
   * Single shared instance; the private constructor keeps it the only one.
   */
  public static final DateTypeConverter INSTANCE = new DateTypeConverter();

  private DateTypeConverter() {
  }

  /**
   * Null maps to null so an empty column stays empty; otherwise the value is epoch milliseconds,
   * e.g. 0 gives 1970-01-01T00:00:00Z.
   */
  public final Date toDate(Long value) {
    return value == null ? null : new Date(value);
  }

  /**
   * Inverse of toDate; round-tripping keeps millisecond precision.
   */
  public final Long toLong(Date value) {
    return value != null ? value.getTime() : null;
  }
}
