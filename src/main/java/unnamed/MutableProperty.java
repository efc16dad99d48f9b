/*
 * A property reference that can also be written: reads come from ReadOnlyPropertyImpl, and writes
 * go through a Setter bound back to this property.
 */
package unnamed;

public final class MutableProperty<T, R> extends ReadOnlyPropertyImpl<T, R> implements WritableProperty<T, R> {
   private final LazyRefs.LazyRef<MutableProperty.Setter<T, R>> setterLazy;

   public MutableProperty(DeclarationContainer container, String name, String signature, Object boundReceiver) {
      super(container, name, signature, boundReceiver);
      // getSetter reads its value from this lazy reference, which SetterFactory fills with a
      // Setter bound to this property.
      LazyRefs.LazyRef lazyRef = LazyRefs.lazy(new SetterFactory(this));
      this.setterLazy = lazyRef;
   }

   public MutableProperty(DeclarationContainer container, PropertyInfo descriptor) {
      super(container, descriptor);
      LazyRefs.LazyRef lazyRef = LazyRefs.lazy(new SetterFactory(this));
      this.setterLazy = lazyRef;
   }

   @Override
   public MutableProperty.Setter<T, R> getSetter() {
      Object value = this.setterLazy.getValue();
      return (MutableProperty.Setter)value;
   }

   /**
    * Passes receiver and value to the setter's call method as a two-element argument array.
    */
   public void assignValue(T receiver, R value) {
      this.getSetter().call(new Object[]{receiver, value});
   }

   public static final class Setter<T, R> extends PropertyImplBase.Setter<R> implements WritableProperty.Setter {
      private final MutableProperty<T, R> property;

      public Setter(MutableProperty<T, R> property) {
         super();
         this.property = property;
      }

      @Override
      public MutableProperty<T, R> getProperty() {
         return this.property;
      }

      public void invokeSetter(T receiver, R value) {
         this.getProperty().assignValue(receiver, value);
      }

      @Override
      public Object invoke(Object receiver, Object value) {
         this.invokeSetter((T)receiver, (R)value);
         return Unit2.INSTANCE;
      }
   }
}
