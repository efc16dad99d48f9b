package unnamed

/** The main screen's binding under the names its delegates use. */
typealias ScreenBinding = ActivityMemoMainBinding
typealias ViewBinding = ActivityMemoMainBinding
