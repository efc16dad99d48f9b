package com.alvefen.memowidget.provider;

import androidx.core.content.FileProvider;

/**
 * ShareFileProvider: 파일 공유용 FileProvider
 * AndroidManifest.xml에 provider로 등록 필요
 */
public final class ShareFileProvider extends FileProvider {
    // FileProvider 동작을 그대로 사용 (별도 코드 없음)
}
