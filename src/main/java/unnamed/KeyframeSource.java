/*
 * Supplies the current keyframe animation, the list of keyframes, and whether the source is empty.
 */
package unnamed;

import java.util.List;

public interface KeyframeSource<K, A> {
    KeyframeAnimation<K, A> getCurrentKeyframe();

    List<Keyframe<K>> getKeyframes();

    boolean isEmpty();
}
