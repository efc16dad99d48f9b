/*
 * Supplier of a simple type reference, with a singleton implementation that always supplies null.
 */
package unnamed;

public interface NullableSupplier {
	SimpleTypeRef get();
	
	final class NullSupplier implements NullableSupplier {
		
		public static final NullSupplier INSTANCE = new NullSupplier();
		
		private NullSupplier() {
		}
		
		@Override
		public SimpleTypeRef get() {
			return null;
		}
	}
}
