// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (Matisse is not served by any registry
// reached here): the image loader Matisse's own grid would use. The stand-in picker is the system's, which
// loads its own thumbnails, so nothing is asked of an engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
