/*
 * Declares a resolver mapping a receiver, class info, codegen and block info to a slot key and
 * value pair; the companion exposes one shared no-op resolver.
 */
package unnamed;

public interface ValueResolver {
   ValueResolver.Companion COMPANION = Companion.INSTANCE;

   Pair2<Slots.Key<?>, Object> resolve(InstanceReceiver receiver, ClassInfo descriptor, Codegen codegen, BlockInfo blockInfo);

   public static final class Companion {
      static final ValueResolver.Companion INSTANCE = new ValueResolver.Companion();
      private static final ValueResolver noOpResolver = new ValueResolver() {
         @Override
         public Pair2 resolve(InstanceReceiver receiver, ClassInfo descriptor, Codegen codegen, BlockInfo blockInfo) {
            // Returns null for every input, so callers never get a key and value pair.
            return null;
         }
      };

      private Companion() {
      }

      public final ValueResolver getNoOpResolver() {
         return noOpResolver;
      }
   }
}
