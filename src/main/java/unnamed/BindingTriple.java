package unnamed;

/**
 * The header, content and buttons sections of a sheet, in that order.
 */
public record BindingTriple(BindingSpec<?> first, BindingSpec<?> second, BindingSpec<?> third) {
}
