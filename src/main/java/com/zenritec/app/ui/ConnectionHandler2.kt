package com.zenritec.app.ui

/**
 * Kind 0 updates [signatureLambda] through the DAO, any other kind inserts it.
 */
class ConnectionHandler2(
    val definitions: LibraryDao,
    val signatureLambda: SubscriptionEntity,
    val patterns: Int,
) : (Connection) -> Unit {
    override fun invoke(_connection: Connection) {
        // Only 0 selects the update path; every other value, including negatives, inserts.
        when (patterns) {
            0 -> definitions.updateAdapter.handle(_connection, signatureLambda)
            else -> definitions.insertAdapter.insert(_connection, signatureLambda)
        }
    }
}
