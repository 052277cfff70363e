/*
 * Runs one DELETE statement per named table, in array order, on the connection given when the
 * lambda starts. A statement may suspend. Before each call, the loop saves the table array, the
 * current index and the total in fields and sets state to 2. On resume it rebuilds the loop from
 * those fields and moves to the next table.
 */
package unnamed

/**
 * iterates through the table names and deletes the data in each of them.
 */
class DeleteStatementsSuspendLambda(
    val tableNames: Array<String>,
    completion: CoroutineStep
) : RestartableBlock(2, completion), TwoArgFunction {
    /**
     * Table array saved across a suspension and read back on resume as the list to continue with.
     */
    var pendingTables: Array<String>? = null

    /**
     * index of the table whose delete was running when the lambda suspended.
     */
    var index = 0

    /**
     * number of tables to delete.
     */
    var count = 0

    /** Resume point of the coroutine state machine. */
    var state: Byte = 0

    /**
     * Set by create from the start argument and passed unchanged to every statement, even when it
     * is null.
     */
    var connection: Any? = null

    override fun create(value: Any?, completion: CoroutineStep): CoroutineStep {
        val fc: DeleteStatementsSuspendLambda =
            DeleteStatementsSuspendLambda(tableNames, completion)
        fc.connection = value
        return fc
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as DbConnection?, p2 as CoroutineStep) as DeleteStatementsSuspendLambda).invokeSuspend(
            VoidResult.INSTANCE
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val total: Int
        val tables: Array<String>?
        val connection: DbConnection?
        var i: Int
        when (state.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                connection = this.connection as DbConnection?
                tables = tableNames
                total = tables.size
                i = 0
            }
            1 -> {
                connection = this.connection as DbConnection?
                ResultUtils.throwOnFailure(result)
                tables = tableNames
                total = tables.size
                i = 0
            }
            2 -> {
                total = count
                val resumedIndex = index
                tables = pendingTables
                connection = this.connection as DbConnection?
                ResultUtils.throwOnFailure(result)
                // A resume in state 2 means the statement at index has finished, so the loop goes
                // on at index + 1. For example, with three tables and a suspension at index 1, it
                // resumes with table 2.
                i = resumedIndex + 1
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (i < total) {
            // Each name is wrapped in backticks so it is read as an identifier.
            val s = "DELETE FROM `" + tables!![i] + '`'
            this.connection = connection
            pendingTables = tables
            index = i
            count = total
            state = 2
            if (StatementRunner.execute(connection, s, this) === suspended) {
                return suspended
            }
            i++
        }
        // An empty array issues no statement and returns unit at once.
        return VoidResult.INSTANCE
    }
}
