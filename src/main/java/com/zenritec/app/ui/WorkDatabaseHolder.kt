package com.zenritec.app.ui

import androidx.work.impl.WorkDatabase

// variant only selects the constructor path; it is not stored
class WorkDatabaseHolder(val workDatabase: WorkDatabase, variant: Int)
