/*
 * Builds a module descriptor for a given class loader, wired to a storage manager, dependencies, a
 * package scope, a provider and a resolver. It then exposes the resulting plugin host and a class
 * data source. The constructor is private, so create is the only way to get an instance. Steps in
 * create must keep their order, because some holders start empty and are filled only once the
 * objects that need them exist.
 */
package unnamed

import java.util.Objects

class RuntimeModuleData private constructor(
    val pluginHost: PluginHost,
    val classDataSource: ClassDataSource
) {

    /**
     * Read through pluginHost on each access rather than stored.
     */
    val configHolder: ConfigHolder
        get() = pluginHost.configHolder

    companion object {
        /**
         * Creates the runtime module and its components for classes loaded by [loader].
         */
        fun create(loader: ClassLoader): RuntimeModuleData {
            // A one-slot array filled with stdLibModule just before setDependencyModules, so the
            // module lists only itself as a dependency.
            val dependencyModules = arrayOfNulls<ModuleDescriptorImpl>(1)
            val storageManager = StorageManager("RuntimeModuleData")

            val dependencies = ModuleDependencies(storageManager, ModuleDependencies.Kind.FROM_DEPENDENCIES)
            val identifier = Identifier.special("<runtime module for $loader>")
            val stdLibModule = ModuleDescriptorImpl(identifier, storageManager, dependencies)
            // The module and its dependencies refer to each other, so the module is built first
            // and then registered as both the module and a dependency module.
            dependencies.setModule(stdLibModule)
            dependencies.setDependencyModule(stdLibModule, true)
            val classLoaderWrapper = ClassLoaderWrapper(loader)

            // Both holders are passed to createPackageScope while still empty. providerHolder
            // later receives pluginHostProvider and resolverHolder receives classResolver, which
            // breaks the circular construction.
            val providerHolder = ClassProviderHolder()
            val resolverHolder = ResolverHolder()

            val moduleFinder = ModuleFinder(storageManager, stdLibModule)
            val packageScope = ModuleComponents.createPackageScope(
                loader,
                stdLibModule,
                storageManager,
                moduleFinder,
                classLoaderWrapper,
                providerHolder,
                resolverHolder
            )
            val pluginHostProvider = ModuleComponents.createProvider(
                stdLibModule,
                storageManager,
                moduleFinder,
                packageScope,
                classLoaderWrapper,
                providerHolder
            )
            providerHolder.setDelegate(pluginHostProvider)

            val classResolver = ClassResolver(packageScope, SourceResolverSettings)
            resolverHolder.setResolver(classResolver)

            // A second finder searches the class loader of StdlibMarker instead of loader, so
            // classes visible to that loader are also reachable.
            val stdlibJarModule =
                ClassFinder(
                    storageManager,
                    ClassLoaderWrapper(Objects.requireNonNull(StdlibMarker::class.java.classLoader)),
                    stdLibModule,
                    moduleFinder,
                    dependencies.modules,
                    dependencies.modules,
                    LookupTracker.Disabled,
                    ContractDeserializerProvider.Default.get()
                )
            dependencyModules[0] = stdLibModule
            stdLibModule.setDependencyModules(dependencyModules)
            // The module's provider combines classResolver's package provider with
            // stdlibJarModule, so package lookups consult both.
            stdLibModule.setProvider(PackageProviderList(CollectionUtils.listOf(classResolver.packageProvider, stdlibJarModule)))

            return RuntimeModuleData(
                pluginHostProvider.pluginHost,
                ClassDataSource(providerHolder, classLoaderWrapper)
            )
        }
    }
}
