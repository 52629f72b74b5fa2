/*
 * Runs database work against the given connection. runSuspending opens a transaction in the
 * requested mode and passes the block a scope bound to this collector. It marks the transaction
 * successful only if the block returns normally, and always ends it in finally. runQuery opens a
 * cursor for the SQL and closes it through use, even when the block throws.
 */
package app.flow

import functions.QueryBlock
import functions.SuspendBlock
import pool.Source
import sqlite.SqliteConnection
import transactor.Flow
import transactor.StartMode

class ScopedCollector(val connection: Database) : Flow, Source {

    override val database: SqliteConnection get() = connection

    /**
     * Reports whether the connection's transaction is currently open.
     */
    override suspend fun prepare(): Boolean = connection.transaction.isOpen

    override suspend fun runSuspending(mode: StartMode, block: SuspendBlock): Any? {
        val transaction = connection.transaction
        transaction.isOpen
        when (mode) {
            StartMode.DEFERRED -> transaction.beginDeferred()
            StartMode.IMMEDIATE -> transaction.beginImmediate()
            StartMode.EXCLUSIVE -> transaction.beginExclusive()
        }
        try {
            val result = block(CollectorScope(0, this))
            transaction.setSuccessful()
            return result
        } finally {
            transaction.end()
            if (!transaction.isOpen) {
                this::class.java
            }
        }
    }

    override suspend fun runQuery(sql: String, block: QueryBlock): Any? =
        connection.openCursor(sql).use { block(it) }
}
