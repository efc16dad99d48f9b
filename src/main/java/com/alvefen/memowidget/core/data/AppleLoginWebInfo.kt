package com.alvefen.memowidget.core.data

/**
 * 애플 로그인 저장 공간
 */
data class AppleLoginWebInfo(var id: String = "", var email: String = "")
