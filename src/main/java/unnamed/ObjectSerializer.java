/*
 * Serializes one fixed instance as an empty structure. Encoding writes no elements, and decoding
 * checks that no element follows, then returns that same instance. The descriptor is built lazily
 * and once, as an object-kind descriptor with no element descriptors, named by the serial name and
 * carrying the serializer's annotation list at build time.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObjectSerializer<T> implements ValueSerializer<T> {
	
	/**
	 * Not final because the three-argument constructor replaces the empty list after delegating.
	 */
	private List<? extends Annotation> annotations;
	
	private final LazyValue descriptor;
	
	private final T value;
	
	public ObjectSerializer(String serialName, T objectInstance, Annotation[] classAnnotations) {
		this(serialName, objectInstance);
		this.annotations = ArrayExtensions.asList(classAnnotations);
	}
	
	public ObjectSerializer(String serialName, T objectInstance) {
		this.value = objectInstance;
		this.annotations = CollectionExtensions.emptyList();
		// The factory captures this serializer rather than the list, so the descriptor picks up
		// whatever annotations are set when it is first requested.
		descriptor = LazyFactory.create(LazyMode.PUBLICATION, new DescriptorFactory(serialName, this));
	}
	
	@Override
	public T deserialize(ValueDecoder decoder) {
		final SerialTypeDescriptor serialDescriptor = getDescriptor();
		StructureDecoder composite = decoder.beginStructure(serialDescriptor);
		// Sequential decoding skips the index read; otherwise the decoder must report -1, meaning
		// no element, and any other index fails.
		if (!composite.decodeSequentially()) {
			int index = composite.decodeElementIndex(getDescriptor());
			if (index != -1) {
				IndexErrors.fail("Unexpected index ", index);
				return null;
			}
		}
		UnitValue unit = UnitValue.INSTANCE;
		composite.endStructure(serialDescriptor);
		return value;
	}
	
	@Override
	public SerialTypeDescriptor getDescriptor() {
		return (SerialTypeDescriptor) descriptor.getValue();
	}
	
	@Override
	public void serialize(ValueEncoder encoder, T obj) {
		// Writes an empty structure; obj is not read, so no state of the instance is encoded.
		encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
	}
	
	static final class DescriptorFactory extends LambdaBase implements Function0 {
		
		private final String name;
		
		private final ObjectSerializer serializer;
		
		DescriptorFactory(String name, ObjectSerializer serializer) {
			super(0);
			this.name = name;
			this.serializer = serializer;
		}
		
		@Override
		public final SerialTypeDescriptor invoke() {
			return DescriptorBuilders.buildDescriptor(name, StructureKinds.ObjectKind.INSTANCE, new SerialTypeDescriptor[0],
					new AnnotationsBuilder(serializer));
		}

		
		static final class AnnotationsBuilder extends LambdaBase implements Function1 {
			final ObjectSerializer serializer;
			
			@Override
			public Object invoke(Object builder) {
				// Generic Function1 entry point: casts the argument, sets the annotations and
				// returns the unit value.
				invoke((DescriptorBuilder) builder);
				return UnitValue.INSTANCE;
			}
			
			AnnotationsBuilder(ObjectSerializer serializer) {
				super(1);
				this.serializer = serializer;
			}
			
			public final void invoke(DescriptorBuilder builder) {
				builder.setAnnotations(ObjectSerializer.getAnnotations(serializer));
			}
		}
	}
	
	/**
	 * Returns the serializer's current annotation list, which the descriptor builder reads.
	 */
	public static final List getAnnotations(ObjectSerializer serializer) {
		return serializer.annotations;
	}
}
