package unnamed;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import java.util.concurrent.TimeUnit;

public final class Stopwatch {
  private final Ticker ticker = Ticker.systemTicker();
  private boolean isRunning;
  private long elapsedNanos;
  private long startTick;

  Stopwatch() {}

  /** Creates (but does not start) a new stopwatch. */
  public static Stopwatch createUnstarted() {
    return new Stopwatch();
  }

  /**
   * Returns the current elapsed time shown on this stopwatch, expressed in the desired time unit,
   * with any fraction rounded down.
   */
  public long elapsed(TimeUnit desiredUnit) {
    // Rounds down: 1,999,999 ns in MILLISECONDS gives 1.
    return desiredUnit.convert(currentElapsed(), NANOSECONDS);
  }

  /** Returns elapsed time in nanos. */
  private long currentElapsed() {
    // While running, time since start is added to the stored total; startTick only matters while
    // running.
    return isRunning
        ? ticker.read() - startTick + elapsedNanos
        : elapsedNanos;
  }

  /**
   * Sets the elapsed time for this stopwatch to zero, and places it in a stopped state.
   *
   * @return this {@code Stopwatch} instance
   */
  public Stopwatch reset() {
    // startTick is left as is; the next start reads it again. Time from a running period is
    // discarded.
    elapsedNanos = 0;
    isRunning = false;
    return this;
  }

  /**
   * Starts the stopwatch.
   *
   * @return this {@code Stopwatch} instance
   */
  public Stopwatch start() {
    // Starting twice throws. There is no stop, so reset is the only way back to the stopped state.
    Preconditions.checkState(!isRunning, "This stopwatch is already running.");
    isRunning = true;
    startTick = ticker.read();
    return this;
  }

  /**
   * Returns a string representation of the current elapsed time.
   */
  @Override
  public String toString() {
    long nanos = currentElapsed();
    TimeUnit unit = chooseUnit(nanos);
    // Divides by nanos per unit: 90,000,000,000 ns picks MINUTES and gives 1.5 min.
    double value = (double) nanos / NANOSECONDS.convert(1, unit);

    return Formatting.format(value) + " " + unitSuffix(unit);
  }

  private static TimeUnit chooseUnit(long nanos) {
    // Largest unit first, so the first unit with at least one whole count wins; 0 ns falls through
    // to nanoseconds.
    if (DAYS.convert(nanos, NANOSECONDS) > 0) {
      return DAYS;
    }
    if (HOURS.convert(nanos, NANOSECONDS) > 0) {
      return HOURS;
    }
    if (MINUTES.convert(nanos, NANOSECONDS) > 0) {
      return MINUTES;
    }
    if (SECONDS.convert(nanos, NANOSECONDS) > 0) {
      return SECONDS;
    }
    if (MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
      return MILLISECONDS;
    }
    if (MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
      return MICROSECONDS;
    }
    return NANOSECONDS;
  }

  private static String unitSuffix(TimeUnit unit) {
    switch (unit) {
      case NANOSECONDS:
		  return "ns";
      case MICROSECONDS:
		  // Greek mu, the microsecond symbol.
		  return "\u03bcs";
      case MILLISECONDS:
		  return "ms";
      case SECONDS:
		  return "s";
      case MINUTES:
		  return "min";
      case HOURS:
		  return "h";
      case DAYS:
		  return "d";
      default:
        Assertions.unreachable();
        return null;
    }
  }
}
