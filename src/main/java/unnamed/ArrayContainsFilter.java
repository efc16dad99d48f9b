/*
 * Matches a stored document only when the filtered field is an array that contains the filter
 * value; missing or non-array fields never match.
 */
package unnamed;

public class ArrayContainsFilter extends FieldComparisonFilter {

    ArrayContainsFilter(DocumentFieldPath field, ProtoValue value) {
        super(field, FieldComparisonFilter.Operator.ARRAY_CONTAINS, value);
    }

    @Override
    public boolean matches(StoredDocument document) {
        ProtoValue array = document.getField(getFieldPath());
        return ValueUtils.isArray(array) && ValueUtils.contains(array.getArrayValue(), getValue());
    }
}
