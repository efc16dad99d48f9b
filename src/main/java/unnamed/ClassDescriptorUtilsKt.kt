/*
 * Extension helpers over descriptors and types, covering sealed-subclass collection, searches over
 * override chains through GraphSearch, fully-qualified name and class ID derivation, parent
 * chains, and module capability lookups. The shared lambdas childrenProvider,
 * declaresDefaultValueFunction and parentDeclarationGetter supply the neighbour, predicate and
 * parent steps these helpers run on.
 */
package unnamed

/**
 * Returns all class descriptors that are part of sealed class, or emptyList() in other cases
 */
fun sealedSubclasses(descriptor: Result): Collection<Result> {
    // A class that is not sealed returns at once, without scanning any scope.
    if (descriptor.extensibility() != Extensibility.SEALED) return emptyList()

    // A set, so a subclass reached by both the sibling scan and the nested scan is kept once.
    val result = mutableSetOf<Result>()

    // With deep set, the scan also descends into the inner scope of each class found, whether or
    // not it is a subclass.
    fun visit(scope: MemberScope, deep: Boolean) {
        for (item in scope.contributedDescriptors(KindFilter.CLASSIFIERS)) {
            if (item is Result) {
                if (DescriptorUtils.isDirectSubclass(item, descriptor)) result.add(item)
                if (deep) visit(item.innerScope(), deep)
            }
        }
    }

    val container = descriptor.containingDeclaration()
    // Siblings are scanned one level deep, and only when the sealed class sits directly in an
    // Entry container.
    if (container is Entry) {
        visit(container.memberScope(), false)
    }

    // Classes nested inside the sealed class are scanned at every depth.
    visit(descriptor.innerScope(), true)
    return result
}

private val valueName = ClassName.identifier("value")

/**
 * Starts from this descriptor and searches through the originals of overridden descriptors, using
 * declaresDefaultValue as the test.
 */
val CallableDescriptor.allOverriddenDeclareDefaultValue: Boolean
    get() = GraphSearch.ifAny(listOf(this), childrenProvider, declaresDefaultValueFunction)

/**
 * @return the first of the holder's current settings.
 */
fun ValueParameterHolder.firstMapValue(): BaseSetting<*> =
    currentSettings().values.first()

/**
 * Class of the holder's type, or null if it is not a class
 */
fun ValueParameterHolder.typeClass(): Result? = type.typeConstructor().classifier() as? Result

fun AbstractType.findFirstInTree(excludeRoot: Boolean = false, p: (AbstractType) -> Boolean): AbstractType? {
    var result: AbstractType? = null
    // The search visits nodes depth-first, and the shared result variable carries the answer out
    // of the handler.
    return GraphSearch.dfs(listOf(this), object : GraphSearch.Neighbors<AbstractType> {
        private fun AbstractType?.childrenOf(): Iterable<AbstractType> {
            // With excludeRoot, the children come from the original() of each visited node.
            val type = (if (excludeRoot) this?.original() else this)
            return type?.overriddenDescriptors() ?: emptyList()
        }

        override fun neighbors(current: AbstractType?): Iterable<AbstractType> {
            return current.childrenOf()
        }
    }, object : GraphSearch.NodeHandler<AbstractType, AbstractType> {
        override fun beforeChildren(current: AbstractType): Boolean {
            // Once a match is recorded, no later node has its children visited.
            return result == null
        }

        override fun afterChildren(current: AbstractType) {
            // The test runs after a node's children, so a matching descendant is found before its
            // ancestor and the start node is tested last.
            if (result == null && p(current)) result = current
        }

        override fun result(): AbstractType? {
            return result
        }
    })
}

val DeclarationDescriptor.fqNameOrNull: TypeRef?
    get() {
        val fqName = getPackageViewOf
        // Returns null when the name cannot be converted to its safe form.
        return if (fqName.isSafe()) fqName.toSafe() else null
    }

val ClassifierDescriptor?.getClassIdOf: Key?
    get() {
        if (this == null) return null
        val owner = containingDeclaration() ?: return null
        // A class directly in an Entry gives Key(package name, name); for example, C in package p
        // gives Key(p, C).
        if (owner is Entry) return Key(owner.fqName(), name)
        // For a nested class, the outer class ID is built first and then extended; for example, B
        // inside A in p gives Key(p, A).nested(B).
        if (owner is ClassifierWithTypeParameters) return (owner as ClassifierDescriptor).getClassIdOf?.nested(name)
        return null
    }

val DeclarationDescriptor.getFieldFqName: TypeRef get() = DescriptorUtils.fqNameSafe(this)

val DeclarationDescriptor.getPackageViewOf: PackageViewDescriptor get() = DescriptorUtils.fqNameUnsafe(this)

val DeclarationDescriptor.getModuleOf: ConfigHolder get() = DescriptorUtils.containingModule(this)

val ConfigHolder.getVisibilityOf: AdSettings
    get() {
        // With no capability stored, AdSettings.Default is used.
        val visibility = capability(getRefinerKey)?.value() as AdSettings?
        return visibility ?: AdSettings.Default
    }

fun DeclarationDescriptor.getParentDeclarations(): Sequence<DeclarationDescriptor> {
    // Drops the receiver, so only the enclosing declarations remain.
    return getSelfAndParents().drop(1)
}

fun DeclarationDescriptor.getSelfAndParents(): Sequence<DeclarationDescriptor> {
    // The sequence ends at the first declaration whose container is null.
    return generateSequence(this, parentDeclarationGetter)
}

/**
 * Unlike getVisibilityOf, no Default is substituted, so this tells whether a value is actually
 * set.
 */
fun ConfigHolder.hasVisibility(): Boolean = (capability(getRefinerKey)?.value() as AdSettings?) != null


/**
 * Returns non-any supertype of given class or null otherwise.
 */
val Result.superClassNotAny: Result?
    get() {
        // Supertypes are checked in the order the type constructor lists them, and the first one
        // that is a class and not Any is returned.
        for (supertype in defaultType().typeConstructor().supertypes()) {
            if (FunctionDescriptor.isAny(supertype)) continue

            val supertypeClassDescriptor = supertype.typeConstructor().classifier()
            if (!DescriptorUtils.isClass(supertypeClassDescriptor)) continue

            return supertypeClassDescriptor as Result
        }

        return null
    }

val DeclarationDescriptor.packageFqName: FunctionDescriptor
    get() = getModuleOf.builtIns()

/**
 * Looks up the class named by [fqName] in the member scope of its parent package.
 */
fun ConfigHolder.findClassByFqName(fqName: TypeRef, location: LookupLocation): Result? {
    fqName.isRoot()
    // For a.b.C, the package a.b is searched for the short name C.
    val parentFqName = fqName.parent()
    val scope = packageView(parentFqName).memberScope()
    val classifier = scope.contributedClassifier(fqName.shortName(), location)
    // A classifier that is not a Result yields null.
    return classifier as? Result
}

/**
 * For an [AbbreviatedType], the declaration it corresponds to; otherwise the receiver itself
 */
val AbstractType.unwrapAbbreviation: AbstractType
    get() = if (this is AbbreviatedType) correspondingDeclaration() else this
