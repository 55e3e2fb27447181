/*
 * Builds a WorkGenerationalId, imported as WorkSpecId, from a spec's id and generation.
 */
package app.work.db

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkGenerationalId as WorkSpecId

fun WorkSpec.toWorkSpecId() = WorkSpecId(id, generation)
