/*
 * Reads one gradient stroke shape from a JSON object whose fields are picked by short keys,
 * building each animated value through ValueParsers against the shared composition. Unknown keys
 * are skipped by name and value. The method neither begins nor ends the enclosing object, so the
 * caller must. After the loop, a missing opacity gets a default before the shape is built.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GradientParser {

  /**
   * Each key's position in this list is the case number the switch below handles, so reordering
   * the keys changes which branch reads them.
   */
  private static JsonTokenReader.Options gradientKeys = JsonTokenReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
  private static final JsonTokenReader.Options pointKeys = JsonTokenReader.Options.of("p", "k");
  private static final JsonTokenReader.Options entryKeys = JsonTokenReader.Options.of("n", "v");

  static GradientStrokeShape parse(JsonTokenReader reader, Composition composition) throws IOException {
    String name = null;
    GradientKind gradientType = null;
    GradientColorValue gradientColor = null;
    PointValue startPoint = null;
    PointValue endPoint = null;
    FloatValue width = null;
    StrokeShape.LineCap capType = null;
    StrokeShape.LineJoin joinType = null;
    float miterLimit = 0;
    List<FloatValue> lineDashPattern = new ArrayList<>();
    FloatValue dashOffset = null;
    IntegerValue opacity = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(gradientKeys)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // The color stop count stays -1 unless "p" comes before "k", because the color is parsed
          // as soon as "k" is read.
          int points = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(pointKeys)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                gradientColor = ValueParsers.parseGradientColor(reader, composition, points);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = ValueParsers.parseInteger(reader, composition);
          break;
        case 3:
          // Type 1 gives linear; any other number, such as 2, gives radial.
          gradientType = reader.nextInt() == 1 ? GradientKind.LINEAR : GradientKind.RADIAL;
          break;
        case 4:
          startPoint = ValueParsers.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = ValueParsers.parsePoint(reader, composition);
          break;
        case 6:
          width = ValueParsers.parseFloat(reader, composition);
          break;
        case 7:
          // Cap and join codes are 1-based, so code 1 picks the first constant; 0 or a code above
          // the constant count throws ArrayIndexOutOfBoundsException.
          capType = StrokeShape.LineCap.values()[reader.nextInt() - 1];
          break;
        case 8:
          joinType = StrokeShape.LineJoin.values()[reader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float) reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          while (reader.hasNext()) {
            reader.beginObject();
            String n = null;
            FloatValue val = null;
            while (reader.hasNext()) {
              switch (reader.selectName(entryKeys)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = ValueParsers.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Each entry must carry an "n" field, since n is dereferenced here; "o" sets the
            // offset, "d" and "g" add a dash or gap length and flag the composition, and other
            // names are dropped.
            if (n.equals("o")) {
              dashOffset = val;
            } else
            if (n.equals("d") || n.equals("g")) {
              composition.setHasDashPattern(true);
              lineDashPattern.add(val);
            }
          }
          reader.endArray();
          // A single length is repeated, so [4] becomes [4, 4] and the pattern has both an on and
          // an off length.
          if (lineDashPattern.size() == 1) {
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // An absent opacity becomes one unanimated frame of 100.
    if (opacity == null) {
      opacity = new IntegerValue(Collections.singletonList(new ValueFrame<Integer>(100)));
    }

    return new GradientStrokeShape(
        name,
        gradientType,
        gradientColor,
        opacity,
        startPoint,
        endPoint,
        width,
        capType,
        joinType,
        miterLimit,
        lineDashPattern,
        dashOffset,
        hidden);
  }
}
