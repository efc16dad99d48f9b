/*
 * Builds lazy iterators and sequences from a suspending block that yields values. iteratorOf
 * passes one new iterator as both the block's yielder and its completion, then stores the created
 * coroutine as the iterator's next step. asSequence calls iteratorOf afresh on each iterator()
 * call, so every iteration runs the block again.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

class SequenceBuilders {

  public static <T> Iterator<T> iteratorOf(Function2<? super Yielder<? super T>, ? super SuspendContinuation<? super Unit2>, ? extends Object> block) {
    final SequenceIterator<T> iterator = new SequenceIterator<>();
    iterator.setNextStep(CoroutineSuspendedHolder.createCoroutine(block, iterator, iterator));
    return iterator;
  }


  public static <T> Sequence<T> asSequence(Function2<? super Yielder<? super T>, ? super SuspendContinuation<? super Unit2>, ? extends Object> block) {
    return new Sequence<T>() {
        @Override
      public Iterator<T> iterator() {
        return iteratorOf(block);
      }
    };
  }
}
