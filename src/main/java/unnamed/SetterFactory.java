/*
 * A zero-argument function whose invoke returns a new Setter for the stored MutableProperty, which
 * hands it to LazyRefs.lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

final class SetterFactory extends Lambda implements Function0 {
   final MutableProperty property;

   SetterFactory(MutableProperty property) {
      super(0);
      this.property = property;
   }

   @Override
   public final MutableProperty.Setter invoke() {
      return new MutableProperty.Setter<>(this.property);
   }
}
