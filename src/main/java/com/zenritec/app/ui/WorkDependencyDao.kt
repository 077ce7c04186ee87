/*
 * Implements the dependency DAO by running each operation through ConnectionHelper.runOnConnection
 * on the held database, passing a task object chosen by an integer code.
 */
package com.zenritec.app.ui

internal class WorkDependencyDao(__db: LocalDatabase) : DependencyDao {
  val database: LocalDatabase = __db
  val insertAdapter = DependencyInsertAdapter(0)

  override fun insertDependency(dependency: DeleteAllParams) {
    // The insert runs on a writable connection inside a transaction, while the three lookups below
    // run read-only and without one.
    ConnectionHelper.runOnConnection(database, isReadOnly = false, inTransaction = true, IndexedTask(15, this, dependency))
  }

  override fun hasDependents(id: String): Boolean {
    // The result comes back untyped and is cast to the declared return type, so the task must
    // produce a Boolean here.
    return ConnectionHelper.runOnConnection(database, isReadOnly = true, inTransaction = false, IdQuery(id, 5)) as Boolean
  }

  override fun hasPrerequisites(id: String): Boolean {
    return ConnectionHelper.runOnConnection(database, isReadOnly = true, inTransaction = false, IdQuery(id, 3)) as Boolean
  }

  override fun getPrerequisiteIds(id: String): List<String> {
    return ConnectionHelper.runOnConnection(database, isReadOnly = true, inTransaction = false, IdQuery(id, 4)) as List<String>
  }

  companion object

}
