package unnamed;

/**
 * Implementations map a ConverterInput to one ConverterOutput subtype T.
 */
public interface Converter2<T extends ConverterOutput> {

    /**
     * Converts the given input.
     * @param block The input to convert.
     * @return The converted value.
     */
    public T convert(final ConverterInput block);

}
