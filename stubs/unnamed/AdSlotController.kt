// TEMPORARY until src/main/java/unnamed/AdSlotController.java enters the build (it lacks resume): fills nothing
package unnamed
class AdSlotController(a: android.app.Activity, v: android.view.View?, depth: Int) { fun load() {}; fun destroy() {}; fun pause() {}; fun resume() {} }
