/*
 * Each nested object checks that a function's return type equals one built-in type, looked up from
 * the descriptor's own built-ins.
 */
package unnamed

sealed class ReturnTypeRule(
    private val name: String,
    private val returnTypeCheck: (KotlinBuiltIns) -> KotlinType
) : NameRule {
    override val description: String = "must return $name"

    override fun matches(descriptor: FunctionDescriptor): Boolean {
        // Plain equality, so a nullable type such as Boolean? does not match.
        return descriptor.returnType == returnTypeCheck(descriptor.builtIns)
    }

    object BooleanReturnRule : ReturnTypeRule("Boolean", { it.booleanType })

    object IntReturnRule : ReturnTypeRule("Int", { it.intType })

    object UnitReturnRule : ReturnTypeRule("Unit", { it.unitType })
}
