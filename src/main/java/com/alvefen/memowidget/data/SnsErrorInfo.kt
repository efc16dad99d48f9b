/*
 * Holds the name, type, message and code of an SNS error.
 */
package com.alvefen.memowidget.data

data class SnsErrorInfo(var snsName: String = "", var snsType: String = "", var snsMessage: String = "", var snsErrorCode: String = "")
