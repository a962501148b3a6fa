/*
 * Converts a Joda LocalDate to and from its ISO yyyy-MM-dd text, mapping null to null both ways.
 */
package org.evverel.tracker.model.converters;

import org.joda.time.LocalDate;

/**
 * Object responsible for converting database types to LocalDate objects
 */
public final class LocalDateTypeConverter {
  public static final LocalDateTypeConverter INSTANCE = new LocalDateTypeConverter();

  private LocalDateTypeConverter() {
  }

  public final LocalDate toLocalDate(String value) {
    // Text in another format makes parse throw.
    return value == null ? null : LocalDate.parse(value);
  }

  public final String toString(LocalDate value) {
    return value != null ? value.toString() : null;
  }
}
