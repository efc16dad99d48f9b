/*
 * Renders a one-dimensional barcode into a bit grid. Subclasses turn the contents into a row of
 * bar bits, and encode checks the input, chooses the margin and scales that row across the
 * requested size. appendPattern helps subclasses lay down runs of bars and spaces.
 */
package unnamed;

import com.google.zxing.WriterException;

import java.util.Map;

public abstract class OneDimensionalWriter implements CodeWriter {

  // Writes alternating runs of the given widths starting at pos; returns the total width written.
  protected static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
    // The target needs room for the sum of the widths from pos; pattern {2, 1} starting true
    // writes true, true, false and returns 3.
    boolean color = startColor;
    int numAdded = 0;
    for (int len : pattern) {
      for (int j = 0; j < len; j++) {
        target[pos++] = color;
      }
      numAdded += len;
      color = !color;
    }
    return numAdded;
  }

  @Override
  public BitGrid encode(String contents,
                                CodeFormat format,
                                int width,
                                int height,
                                Map<EncodeHint,?> hints) throws WriterException {

    if (contents.isEmpty()) {
      ErrorLog.fail("Found empty contents");
      return null;
    }

    if (width < 0 || height < 0) {
      SizeErrors.fail("Negative size is not allowed. Input: ", width, height);
      return null;
    }

    int sidesMargin = getDefaultMargin();
    if (hints != null && hints.containsKey(EncodeHint.MARGIN)) {
      // A MARGIN hint overrides the default through its string form; a non-numeric value throws
      // NumberFormatException.
      sidesMargin = Integer.parseInt(hints.get(EncodeHint.MARGIN).toString());
    }

    boolean[] code = encodeBits(contents);
    return renderMatrix(code, width, height, sidesMargin);
  }

  public abstract boolean[] encodeBits(String contents);

  private static BitGrid renderMatrix(boolean[] code, int width, int height, int sidesMargin) {
    int inputWidth = code.length;
    // The margin is counted once in the total width and split between both sides by the centring
    // below.
    int fullWidth = inputWidth + sidesMargin;
    int outputWidth = Math.max(width, fullWidth);
    // A height below 1 becomes 1, so the grid always has a row.
    int outputHeight = Math.max(1, height);

    // With 95 bits, margin 10 and width 300: fullWidth 105, multiple 2, padding (300 - 190) / 2 =
    // 55, so the bars span x 55 to 244.
    int multiple = outputWidth / fullWidth;
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

    BitGrid outputMatrix = new BitGrid(outputWidth, outputHeight);
    int outputX = leftPadding;
    for (int inputX = 0; inputX < inputWidth; inputX++, outputX += multiple) {
      if (code[inputX]) {
        outputMatrix.setRegion( outputX, 0, multiple, outputHeight);
      }
    }

    return outputMatrix;
  }


  public int getDefaultMargin() {
    return 10;
  }
}
