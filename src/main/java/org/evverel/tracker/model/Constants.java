/*
 * Shared constants: the JSON key for ids and integer codes 0 to 3 for change status.
 */
package org.evverel.tracker.model;

/**
 * Constants related to model resources
 */

public final class Constants {

  public static final String JSON_ID = "id";

  public static final int UNCHANGED = 0;
  public static final int CREATED = 1;
  public static final int UPDATED = 2;
  public static final int DELETED = 3;
}
