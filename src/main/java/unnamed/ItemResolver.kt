/*
 * Resolves a Key to a ResolveResult through a memoized loader. Factories are tried first.
 * Otherwise, unless the key is skipped, a request's definition builds a top-level item from a
 * candidate, or an inner item taken from the resolved outer key.
 */
package unnamed

class ItemResolver(private val host: PluginHost) {
   /**
    * Equality and hash use only key, so a lookup with a different request shares the cached entry
    * of the same key.
    */
   private class CacheKey(val key: Key, val request: Request2?) {
      override fun equals(other: Any?): Boolean = other is CacheKey && key == other.key

      override fun hashCode(): Int = key.hashCode()
   }

   private val loader = host.cacheFactory().memoize { cacheKey: CacheKey ->
      resolve(cacheKey)
   }

   companion object {
      val skippedKeys: Set<Key> = setOf(
         Key.of(KnownNames.Defaults.reserved.normalized())
      )
   }

   private fun resolve(cacheKey: CacheKey): ResolveResult? {
      val key = cacheKey.key

      // The first non-null factory result wins, even for skipped keys.
      for (factory in host.factories()) {
         val created = factory.create(key)
         if (created != null) {
            return created
         }
      }

      if (key in skippedKeys) {
         return null
      } else {
         // A request passed to lookup takes precedence over the request source.
         val request = cacheKey.request ?: host.requestSource().find(key)
         return if (request != null) {
            val item: Item2
            val names = request.names()
            val definition = request.definition()
            val attributes = request.attributes()
            val source = request.source()
            val outerKey = key.outer()
            if (outerKey == null) {
               // first entry that is not a Candidate, or a Candidate carrying the key's simple name
               val candidate = host.candidateProvider().candidatesFor(key.group()).asSequence().firstOrNull { entry -> entry !is Candidate || entry.hasName(key.simpleName()) }
                  ?: return null
               // Throws if the definition has no table.
               val table = ValueHolder(definition.table()!!)
               val converters = Converters.Companion
               val requirements = definition.requirements()
               item = host.createItem(candidate, names, table, converters.from(requirements), attributes, null)
            } else {
               // Goes back through the same memoized loader, and yields null unless the outer key
               // resolves to a ResolvedItem that has a child with this simple name.
               val outer = lookup(outerKey) as? ResolvedItem ?: return null
               if (!outer.hasChild(key.simpleName())) {
                  return null
               }
               item = outer.innerItem()
            }

            ResolvedItem(item, definition, names, attributes, source)
         } else {
            null
         }
      }
   }

   fun lookup(key: Key, request: Request2? = null): ResolveResult? = loader(CacheKey(key, request))
}
