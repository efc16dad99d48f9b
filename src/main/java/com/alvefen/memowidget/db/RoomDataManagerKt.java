/*
 * Holds private constants for support diagnostics: 3000 ms timeouts for the main list and for
 * single values, and the "ok", "error" and "timeout" result strings.
 */
package com.alvefen.memowidget.db;

public final class RoomDataManagerKt {
   private static final long SUPPORT_MAIN_LIST_DIAGNOSTIC_TIMEOUT_MILLIS = 3000L;
   private static final long SUPPORT_VALUE_DIAGNOSTIC_TIMEOUT_MILLIS = 3000L;
   private static final String SUPPORT_DIAGNOSTIC_OK_VALUE = "ok";
   private static final String SUPPORT_DIAGNOSTIC_ERROR_VALUE = "error";
   private static final String SUPPORT_DIAGNOSTIC_TIMEOUT_VALUE = "timeout";
}
