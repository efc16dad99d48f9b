/*
 * Calls function repeatedly, passing each result to retryDecider to get the next input. It returns
 * the last result once the decider gives null or the budget i is used up.
 */
package unnamed;

public final class IterateWhileNotNull
{
    public static <TInput, TResult, TException extends Throwable> TResult iterateUntilNull(int i, TInput tInput, final CheckedFunction<TInput, TResult, TException> function, final RetryDecider<TInput, TResult> retryDecider) throws TException {
        // An i below 1 still makes one call; i = 3 with a decider that never returns null makes
        // exactly three calls.
        if (i < 1) {
            return function.apply(tInput);
        }
        TResult apply;
        while (true) {
            apply = function.apply(tInput);
            tInput = retryDecider.nextInput(tInput, apply);
            if (tInput == null) {
                break;
            }
            i += -1;
            if (i < 1) {
                return apply;
            }
        }
        return apply;
    }
}
