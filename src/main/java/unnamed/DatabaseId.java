/*
 * Immutable pair of a project id and a database id, built with of or parsed from a resource path.
 * Equality, hashing and ordering all use both parts, with the project compared first.
 */
package unnamed;

public final class DatabaseId implements Comparable<DatabaseId> {
    public static final DatabaseId EMPTY = of("", "");
    private final String projectId;
    private final String databaseId;

    public static DatabaseId of(String projectId, String databaseId) {
        return new DatabaseId(projectId, databaseId);
    }

    public static DatabaseId parse(String resourceName) {
        ResourcePathSegments segments = PathParser.parseResourcePath(resourceName);
        // Requires more than three segments, with segment 0 equal to "projects" and segment 2
        // equal to "databases"; segments 1 and 3 become the ids, and any later segments are
        // ignored.
        Assertions.check(segments.length() > 3 && segments.getSegment(0).equals("projects") && segments.getSegment(2).equals("databases"), "Tried to parse an invalid resource name: %s", segments);
        return of(segments.getSegment(1), segments.getSegment(3));
    }

    @Override
    public int compareTo(DatabaseId other) {
        // The project decides the order and the database only breaks ties, so (a, z) sorts before
        // (b, a).
        int res = this.projectId.compareTo(other.projectId);
        return res != 0 ? res : this.databaseId.compareTo(other.databaseId);
    }

    private DatabaseId(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    public String getDatabase() {
        return this.databaseId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && DatabaseId.class == o.getClass()) {
            DatabaseId that = (DatabaseId) o;
            return this.projectId.equals(that.projectId) && this.databaseId.equals(that.databaseId);
        } else {
            return false;
        }
    }

    public String getProject() {
        return this.projectId;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the project hash plus the database hash, which keeps it consistent
        // with equals over the same two fields.
        return this.projectId.hashCode() * 31 + this.databaseId.hashCode();
    }

    @Override
    public String toString() {
        return "DatabaseId(" + this.projectId + ", " + this.databaseId + ")";
    }
}
