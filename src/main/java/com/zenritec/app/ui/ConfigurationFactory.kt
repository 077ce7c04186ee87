package com.zenritec.app.ui

class ConfigurationFactory : DatabaseHelper.Factory {

    /**
     * Creates a [DatabaseHelper] for the given configuration.
     */
    override fun create(configuration: DatabaseHelper.Configuration): DatabaseHelper {
        // Every configuration field, including allowDataLossOnRecovery and journalMode, is passed
        // through unchanged.
        return DatabaseConfig(
            context = configuration.context,
            name = configuration.name,
            callback = configuration.callback,
            allowDataLossOnRecovery = configuration.allowDataLossOnRecovery,
            journalMode = configuration.journalMode
        )
    }
}
