package unnamed

class SocialProviderFilter {
    companion object {
        private val providers = listOf("gg", "fb", "ap")
    }

    /**
     * build properly provider list
     */
    fun buildProviderConfig(): ProviderConfig {
        // Keeps every provider except "gg" in list order, giving ["fb", "ap"]; "gg" is passed
        // separately as the first argument.
        val filteredList = ArrayList<String>()
        providers.forEach {

            // 구글은 목록에 포함되지 않습니다.
            if(it != "gg") {
                filteredList.add(it)
            }
        }

        // 구글 설정을 사용합니다.
        return ProviderConfig("gg", filteredList)
    }
}
