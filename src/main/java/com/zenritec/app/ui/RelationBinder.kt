/*
 * A one-argument function that fills the given RelationMap from the DAO through the stored
 * connection. A flag of 0 calls fetchFirstRelation, and any other flag calls fetchSecondRelation.
 */
package com.zenritec.app.ui

class RelationBinder(
    private val `$binding`: RelationDao,
    private val `$value`: DbConnection,
    private val `$flag`: Int
) : Function1<RelationMap, Unit> {
    override operator fun invoke(_tmpMap: RelationMap) {
        val p = this
        when (p.`$flag`) {
            0 -> {
                p.`$binding`.fetchFirstRelation(p.`$value`, _tmpMap)
            }

            else -> {
                p.`$binding`.fetchSecondRelation(p.`$value`, _tmpMap)
            }
        }
    }
}
