package unnamed

/** Where the notice list comes from. */
interface ItemSource {
    suspend fun load(): Either<ApiResult, List<Item>>
}
