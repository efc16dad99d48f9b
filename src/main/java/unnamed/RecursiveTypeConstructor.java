/*
 * Type constructor whose supertypes are computed once through a lazy value built by the
 * StorageManager and then cleared of supertype loops. The lazy value runs computeSupertypes into a
 * SupertypeHolder and is given DefaultSupertypeProvider as a fallback. After computing, it runs
 * DisconnectLoops, which asks the loop checker to filter the raw supertypes and stores the
 * survivors for getSupertypes. While checking, collectSupertypes lets the checker walk through
 * other constructors of this class, using their raw supertypes plus neighbor types. RefinedType
 * wraps this constructor, keeping its identity and refining only its supertype list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RecursiveTypeConstructor implements TypeConstructor {
    /**
     * The holder keeps the raw computed supertypes and, once DisconnectLoops has run, the filtered
     * list that getSupertypes returns.
     */
    private final NotNullLazyValue<SupertypeHolder> cachedSupertypes;

    /**
     * Extra types appended to a constructor's raw supertypes when the loop checker walks through
     * it; isPost is false in the first pass and true in the second. By default nothing is added.
     */
    protected Collection<AdRequest2> getNeighborTypes(boolean isPost) {
        return CollectionsKt.emptyList();
    }

    protected void onSupertypeAdded(AdRequest2 supertype) {
        // Default hook only rejects null; overrides receive each type the first-pass checker hands
        // to its handler.
        supertype.getClass();
    }

    protected void reportSupertypeLoop(AdRequest2 type) {
        // Default hook only rejects null; overrides receive each type the second-pass checker
        // hands to its handler.
        type.getClass();
    }

    protected abstract Collection<AdRequest2> computeSupertypes();

    protected abstract AdRequest2 getDefaultSupertype();

    protected abstract SupertypeLoopChecker getSupertypeLoopChecker();

    @Override
    public abstract ClassifierDescriptor getDeclarationDescriptor();

    public RecursiveTypeConstructor(StorageManager storageManager) {
        // getClass here and in the calls below throws NullPointerException on a null argument.
        storageManager.getClass();
        // Produces the raw holder; its visible list starts as the error type until DisconnectLoops
        // replaces it.
        final class ComputeSupertypes extends LambdaBase<SupertypeHolder> implements Function0<SupertypeHolder> {
            ComputeSupertypes() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final SupertypeHolder invoke() {
                return new SupertypeHolder(RecursiveTypeConstructor.this.computeSupertypes());
            }
        }
        final class DisconnectLoops extends LambdaBase implements Function1 {
            DisconnectLoops() {
                super(1);
            }

            /**
             * Runs on the freshly computed holder and turns its raw supertypes into the list
             * getSupertypes returns.
             */
            public final void handle(SupertypeHolder supertypeHolder) {
                supertypeHolder.getClass();
                final class FirstPassNeighbors extends LambdaBase<Collection<? extends AdRequest2>> implements Function1<TypeConstructor, Collection<? extends AdRequest2>> {
                    FirstPassNeighbors() {
                        super(1);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public final Collection<AdRequest2> invoke(TypeConstructor typeConstructor) {
                        typeConstructor.getClass();
                        return RecursiveTypeConstructor.getSupertypesOf(RecursiveTypeConstructor.this, typeConstructor, false);
                    }
                }
                final class FirstPassLoopHandler extends LambdaBase implements Function1 {
                    FirstPassLoopHandler() {
                        super(1);
                    }

                    public final void handle(AdRequest2 type) {
                        type.getClass();
                        RecursiveTypeConstructor.this.onSupertypeAdded(type);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public Object invoke(Object obj) {
                        handle((AdRequest2) obj);
                        return Unit2.INSTANCE;
                    }
                }

                // First pass: checks the raw supertypes, walking other constructors with isPost
                // false, and keeps the collection the checker returns.
                Collection<AdRequest2> result = RecursiveTypeConstructor.this.getSupertypeLoopChecker().checkSupertypeLoops(RecursiveTypeConstructor.this, supertypeHolder.getAllSupertypes(), new FirstPassNeighbors(), new FirstPassLoopHandler());
                // When nothing survives the check, the default supertype stands in: with a default
                // X the result becomes [X], and with a null default it stays empty.
                if (result.isEmpty()) {
                    AdRequest2 defaultSupertype = RecursiveTypeConstructor.this.getDefaultSupertype();
                    Collection<AdRequest2> emptyList = CollectionsKt.emptyList();
                    if (defaultSupertype != null) {
                        List<AdRequest2> listOf = CollectionsKt.listOf(defaultSupertype);
                        if (listOf != null) {
                            emptyList = listOf;
                        }
                    }
                    result = (Collection) emptyList;
                }
                final class SecondPassNeighbors extends LambdaBase<Collection<? extends AdRequest2>> implements Function1<TypeConstructor, Collection<? extends AdRequest2>> {
                    SecondPassNeighbors() {
                        super(1);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public final Collection<AdRequest2> invoke(TypeConstructor typeConstructor) {
                        typeConstructor.getClass();
                        return RecursiveTypeConstructor.getSupertypesOf(RecursiveTypeConstructor.this, typeConstructor, true);
                    }
                }
                final class SecondPassLoopHandler extends LambdaBase implements Function1 {
                    SecondPassLoopHandler() {
                        super(1);
                    }

                    public final void handle(AdRequest2 type) {
                        type.getClass();
                        RecursiveTypeConstructor.this.reportSupertypeLoop(type);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public Object invoke(Object obj) {
                        handle((AdRequest2) obj);
                        return Unit2.INSTANCE;
                    }
                }
                // The second pass only reports loops; the stored supertypes come from the first pass
                RecursiveTypeConstructor.this.getSupertypeLoopChecker().checkSupertypeLoops(RecursiveTypeConstructor.this, result, new SecondPassNeighbors(), new SecondPassLoopHandler());
                SupertypeHolder supertypeHolder2 = supertypeHolder;
                // A List result is stored as it is; any other collection is first copied with
                // toList.
                List<AdRequest2> supertypes = (List<AdRequest2>) (!(result instanceof List) ? null : result);
                if (supertypes == null) {
                    supertypes = CollectionsKt.toList((Iterable) result);
                }
                supertypeHolder2.setSupertypes(supertypes);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                handle((SupertypeHolder) obj);
                return Unit2.INSTANCE;
            }
        }
        // The arguments are, in order, the computing function, the fallback function and the step
        // that writes the filtered list into the computed holder.
        this.cachedSupertypes = storageManager.createRecursionTolerantLazyValue(new ComputeSupertypes(), DefaultSupertypeProvider.INSTANCE, new DisconnectLoops());
    }

    /**
     * Static bridge that lets the local function classes reach the private collectSupertypes.
     */
    public static final Collection getSupertypesOf(RecursiveTypeConstructor recursiveTypeConstructor, TypeConstructor typeConstructor, boolean isPost) {
        return recursiveTypeConstructor.collectSupertypes(typeConstructor, isPost);
    }

    /**
     * For a constructor of this class with a non-null holder, returns its raw supertypes followed
     * by its neighbor types. Any other constructor contributes its public getSupertypes. Reading
     * another constructor's lazy value may start that constructor's own computation.
     */
    private final Collection<AdRequest2> collectSupertypes(TypeConstructor typeConstructor, boolean isPost) {
        SupertypeHolder holder;
        RecursiveTypeConstructor self;
        if (!(typeConstructor instanceof RecursiveTypeConstructor)) {
            self = null;
        } else {
            self = (RecursiveTypeConstructor) typeConstructor;
        }
        if (!(self == null || (holder = (SupertypeHolder) self.cachedSupertypes.invoke()) == null)) {
            Collection<AdRequest2> supertypes = CollectionsKt.plus((Iterable) holder.getAllSupertypes(), (Iterable) self.getNeighborTypes(isPost));
            if (supertypes != null) {
                return supertypes;
            }
        }
        Collection<AdRequest2> supertypes2 = typeConstructor.getSupertypes();
        supertypes2.getClass();
        return supertypes2;
    }

    public List<AdRequest2> getSupertypes() {
        // The first call forces the lazy computation, and the result is the holder's filtered
        // list.
        return this.cachedSupertypes.invoke().getSupertypes();
    }

    public TypeConstructor refine(AdSettings refiner) {
        refiner.getClass();
        // Each call creates a new wrapper, whose supertypes are refined on first access.
        return new RefinedType(refiner);
    }

    /**
     * View of the outer constructor under a refiner: equality, hash, string form, descriptors,
     * denotability and parameters all come from the outer instance, and only getSupertypes
     * differs.
     */
    private final class RefinedType implements TypeConstructor {
        private final AdSettings refiner;
        private final Lazy<List<AdRequest2>> supertypesLazy;

        public boolean isDenotable() {
            return RecursiveTypeConstructor.this.isDenotable();
        }

        public FunctionDescriptor getFunctionDescriptor() {
            FunctionDescriptor functionDescriptor = RecursiveTypeConstructor.this.getFunctionDescriptor();
            functionDescriptor.getClass();
            return functionDescriptor;
        }

        public ClassifierDescriptor getDeclarationDescriptor() {
            return RecursiveTypeConstructor.this.getDeclarationDescriptor();
        }

        public boolean equals(Object obj) {
            return RecursiveTypeConstructor.this.equals(obj);
        }

        public int hashCode() {
            return RecursiveTypeConstructor.this.hashCode();
        }

        public TypeConstructor refine(AdSettings refiner) {
            refiner.getClass();
            // Refining again refines the outer constructor rather than this view, so refiners are
            // never stacked.
            return RecursiveTypeConstructor.this.refine(refiner);
        }

        public String toString() {
            return RecursiveTypeConstructor.this.toString();
        }

        public RefinedType(AdSettings refiner) {
            refiner.getClass();
            this.refiner = refiner;
            final class RefineSupertypes extends LambdaBase<List<? extends AdRequest2>> implements Function0<List<? extends AdRequest2>> {
                RefineSupertypes() {
                    super(0);
                }

                @Override // kotlin.jvm.functions.Function0
                public final List<AdRequest2> invoke() {
                    // Refines the outer constructor's supertypes as they are when getSupertypes is
                    // first called here.
                    return TypeRefinerKt.refineTypes(RefinedType.getRefiner(RefinedType.this), RecursiveTypeConstructor.this.getSupertypes());
                }
            }
            this.supertypesLazy = LazyFactory.createLazy(LazyMode.PUBLICATION, new RefineSupertypes());
        }

        public static final AdSettings getRefiner(RefinedType refinedType) {
            return refinedType.refiner;
        }

        public List<AdRequest2> getSupertypes() {
            return this.supertypesLazy.getValue();
        }

        public List<TypeParameter> getParameters() {
            List<TypeParameter> parameters = RecursiveTypeConstructor.this.getParameters();
            parameters.getClass();
            return parameters;
        }
    }

    /**
     * Pairs the raw computed supertypes with the list exposed after loop removal. allSupertypes is
     * fixed at construction, while supertypes starts as a one-element error-type list until
     * setSupertypes replaces it.
     */
    static final class SupertypeHolder {
        private final Collection<AdRequest2> allSupertypes;
        private List<? extends AdRequest2> supertypes;

        public SupertypeHolder(Collection<? extends AdRequest2> returnTypes) {
            returnTypes.getClass();
            this.allSupertypes = (Collection<AdRequest2>) returnTypes;
            this.supertypes = CollectionsKt.listOf(ErrorUtils.ERROR_TYPE);
        }

        public final Collection<AdRequest2> getAllSupertypes() {
            return this.allSupertypes;
        }

        public final List<AdRequest2> getSupertypes() {
            return (List) this.supertypes;
        }

        public final void setSupertypes(List<? extends AdRequest2> returnTypes) {
            returnTypes.getClass();
            this.supertypes = returnTypes;
        }
    }
}
