/*
 * Holds the creation and last-update timestamps as offset date-times.
 */
package com.alvefen.memowidget.core.db;

import java.time.OffsetDateTime;

public class BaseEntity {
    public static final int $stable = 8;

    public OffsetDateTime createdTime;

    public OffsetDateTime updatedTime;
}
