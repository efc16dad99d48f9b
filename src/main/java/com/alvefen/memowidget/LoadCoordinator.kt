/*
 * Lets concurrent callers share one load: the first caller of acquire becomes Leader with a new
 * Ticket, and later callers get a Waiter on the same ticket that suspends in awaitResult until the
 * ticket is completed. invalidate raises the generation, so isCurrent lets a holder see that its
 * ticket predates the latest invalidation.
 */
package com.alvefen.memowidget

import kotlinx.coroutines.CompletableDeferred

class LoadCoordinator {
    sealed class Acquisition {
        abstract val ticket: Ticket

        class Leader(override val ticket: Ticket) : Acquisition()
        class Waiter(override val ticket: Ticket) : Acquisition()
    }

    class Ticket(
        val generation: Long
    ) {
        private val result = CompletableDeferred<Int?>()

        suspend fun awaitResult(): Int? = result.await()

        fun complete(value: Int?) {
            result.complete(value)
        }

        val isCompleted: Boolean
            get() = result.isCompleted
    }

    private var generation = 0L
    private var current: Ticket? = null

    // Joins the pending ticket if one exists, otherwise starts a new one for the current generation.
    @Synchronized
    fun acquire(): Acquisition {
        current?.let { return Acquisition.Waiter(it) }
        return Ticket(generation).also {
            current = it
        }.let { Acquisition.Leader(it) }
    }

    fun complete(ticket: Ticket, value: Int) {
        ticket.complete(value)
    }

    @Synchronized
    fun release(ticket: Ticket) {
        // A completed ticket returns here with current untouched. An unfinished one is detached
        // and its waiters resume with null.
        if (ticket.isCompleted) return
        if (current === ticket) current = null
        ticket.complete(null)
    }

    @Synchronized
    fun isCurrent(ticket: Ticket): Boolean = ticket.generation == generation

    @Synchronized
    fun clearIfCurrent(ticket: Ticket) {
        if (current === ticket) current = null
    }

    @Synchronized
    fun invalidate() {
        // Every earlier ticket then fails isCurrent: a ticket made at generation 3 compares
        // against 4 after one call.
        generation++
        current = null
    }
}
