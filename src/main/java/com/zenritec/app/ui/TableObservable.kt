/*
 * Observes the named database tables and fetches by running the stored block through
 * ConnectionHelper.performQuery.
 */
package com.zenritec.app.ui

class TableObservable(
    database: RoomDatabaseHandle,
    container: ObserverContainer,
    tableNames: Array<String>,
    val lambdaFunction: Function1<Any?, Any?>,
) : TableObserver(database, container, true, tableNames) {
    override fun fetch(continuation: QueryContinuation?): Any? {
        // The transaction flag is read again on every fetch.
        val inTx = inTransaction
        val block = lambdaFunction
        return ConnectionHelper.performQuery(database, true, inTx, block, continuation)
    }
}
