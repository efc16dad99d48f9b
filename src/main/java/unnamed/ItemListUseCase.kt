/*
 * Runs as a UseCase that loads items from the given ItemSource and yields either an ApiResult or
 * the item list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ItemListUseCase(private val source: ItemSource) : UseCase<List<Item>, ItemListUseCase.RequestParams>() {

    /**
     * The params are not passed on, so each call returns whatever source.load() gives.
     */
    override suspend fun runSuspend(params: RequestParams): Either<ApiResult, List<Item>> {
        return source.load()
    }

    data class RequestParams(
        @SerializedName("mode") var mode: String = "",
        @SerializedName("lang") var lang: String = "",
        @SerializedName("platform") var platform: String = "aos",
        @SerializedName("version") var version: String = "1"
    ) {
        override fun toString(): String {
            return "Params(mode=$mode, lang=$lang, platform=$platform, version=$version)"
        }
    }
}
