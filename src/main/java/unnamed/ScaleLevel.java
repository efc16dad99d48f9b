/*
 * Three scale levels that hold the factors 0.5, 1.0 and 1.5.
 */
package unnamed;

public enum ScaleLevel {
   LOW(0.5f),
   NORMAL(1.0f),
   HIGH(1.5f);

   private final float scale;

   private ScaleLevel(float scale) {
      this.scale = scale;
   }
}
