/*
 * Scores a module matrix with four separate penalty rules, and tests which cells a mask pattern
 * number selects. Each scorer reads the byte grid indexed [y][x]. The finder and balance rules
 * treat the value 1 as dark. isRowClear and isColumnClear support the finder rule by checking a
 * clamped window for dark cells.
 */
package unnamed;

/** QR code mask pattern and penalty calculation. */
final class QrMaskPenalty {

  static int penaltyScore(ModuleMatrix matrix) {
    // Sums only the run rule, over rows and then over columns. The block, finder and balance
    // scores are separate methods.
    return runPenalty(matrix, true) + runPenalty(matrix, false);
  }

  private static int runPenalty(ModuleMatrix matrix, boolean isHorizontal) {
    int majorCnt = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int minorCnt = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] bits = matrix.getArray();
    int penaltyScore = 0;

    for (int i = 0; i < majorCnt; ++i) {
      // Starting at -1 makes the first cell of each line open a new run, unless that cell itself
      // holds -1.
      byte last = -1;
      int runLength = 0;

      for (int j = 0; j < minorCnt; ++j) {
        byte cur = isHorizontal ? bits[i][j] : bits[j][i];
        if (cur == last) {
          ++runLength;
        } else {
          if (runLength >= 5) {
            // A run of n equal cells with n at least 5 costs n - 2, so a run of 5 adds 3 and a run
            // of 7 adds 5.
            penaltyScore += runLength - 2;
          }
          runLength = 1;
          last = cur;
        }
      }

      // Counts the run that reaches the end of the line, which the inner loop never closes.
      if (runLength >= 5) {
        penaltyScore += runLength - 2;
      }
    }

    return penaltyScore;
  }

  static int blockPenalty(ModuleMatrix matrix) {
    int penaltyScore = 0;
    byte[][] bits = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    // Stopping one short of each edge keeps x + 1 and y + 1 in range. Overlapping 2x2 squares all
    // count, so a 3x3 area of one value holds 4 squares and scores 12.
    for (int y = 0; y < height - 1; ++y) {
      byte[] arrayY = bits[y];
      for (int x = 0; x < width - 1; ++x) {
        byte value = arrayY[x];
        if (value == arrayY[x + 1] && value == bits[y + 1][x] && value == bits[y + 1][x + 1]) {
          ++penaltyScore;
        }
      }
    }

    return 3 * penaltyScore;
  }

  static int finderPenalty(ModuleMatrix matrix) {
    int penaltyScore = 0;
    byte[][] bits = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        byte[] arrayY = bits[y];
        // Matches dark, light, dark, dark, dark, light, dark starting at x, with four clear cells
        // on at least one side. The windows are clamped at the edge, so a pattern at x = 0 has an
        // empty left window that counts as clear. Each hit, in either direction, adds 40.
        if (x + 6 < width
            && arrayY[x] == 1
            && arrayY[x + 1] == 0
            && arrayY[x + 2] == 1
            && arrayY[x + 3] == 1
            && arrayY[x + 4] == 1
            && arrayY[x + 5] == 0
            && arrayY[x + 6] == 1
            && (isRowClear(arrayY, x - 4, x) || isRowClear(arrayY, x + 7, x + 11))) {
          ++penaltyScore;
        }
        if (y + 6 < height
            && bits[y][x] == 1
            && bits[y + 1][x] == 0
            && bits[y + 2][x] == 1
            && bits[y + 3][x] == 1
            && bits[y + 4][x] == 1
            && bits[y + 5][x] == 0
            && bits[y + 6][x] == 1
            && (isColumnClear(bits, x, y - 4, y) || isColumnClear(bits, x, y + 7, y + 11))) {
          ++penaltyScore;
        }
      }
    }

    return 40 * penaltyScore;
  }

  static int balancePenalty(ModuleMatrix matrix) {
    int numDarkCells = 0;
    byte[][] bits = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    for (int y = 0; y < height; ++y) {
      byte[] arrayY = bits[y];
      for (int x = 0; x < width; ++x) {
        if (arrayY[x] == 1) {
          ++numDarkCells;
        }
      }
    }

    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // Integer steps, left to right: a 21x21 matrix with 250 dark cells gives |500 - 441| = 59,
    // then 590 / 441 = 1, then 10. An empty matrix divides by zero.
    return Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells * 10;
  }

  static boolean isMaskedBit(int maskPattern, int x, int y) {
    // & binds more loosely than + and %, so (y + x & 1) tests whether y + x is even: pattern 0
    // with x = 1, y = 1 gives true. Unknown patterns are reported and select no cell.
    switch (maskPattern) {
      case 0:
        return (y + x & 1) == 0;
      case 1:
        return (y & 1) == 0;
      case 2:
        return x % 3 == 0;
      case 3:
        return (y + x) % 3 == 0;
      case 4:
        return (y / 2 + x / 3 & 1) == 0;
      case 5:
        return (y * x & 1) + y * x % 3 == 0;
      case 6:
        return ((y * x & 1) + y * x % 3 & 1) == 0;
      case 7:
        return (y * x % 3 + (y + x & 1) & 1) == 0;
      default:
        ErrorLog.report("Invalid mask pattern: " + maskPattern);
        return false;
    }
  }

  /**
   * Checks the half-open range [start, end) after clamping it to the row. An empty range counts as
   * clear.
   */
  private static boolean isRowClear(byte[] row, int start, int end) {
    start = Math.max(start, 0);
    end = Math.min(end, row.length);

    for (int i = start; i < end; ++i) {
      if (row[i] == 1) {
        return false;
      }
    }

    return true;
  }

  private static boolean isColumnClear(byte[][] matrix,
                                       int column,
                                       int start,
                                       int end) {
    start = Math.max(start, 0);
    end = Math.min(end, matrix.length);

    for (int i = start; i < end; ++i) {
      if (matrix[i][column] == 1) {
        return false;
      }
    }

    return true;
  }

}
