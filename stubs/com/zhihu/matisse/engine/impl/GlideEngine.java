// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine (Matisse is not served by any registry
// reached here): the Glide-backed image loader handed to the picker. The stand-in picker is the system's,
// which loads its own thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
