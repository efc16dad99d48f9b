/*
 * Three severity levels, with a list of the enum's entries built once.
 */
package unnamed;

public enum Severity {
    WARNING,

    ERROR,

    HIDDEN;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.create(values());
}
