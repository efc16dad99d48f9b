/*
 * Holds a width and height together as one immutable value.
 */
package me.thedaybefore.memowidget.core.data

/**
 * Equality and hashing compare both fields, so equal sizes match.
 */
data class WidgetSize(val width: Int, val height: Int)
