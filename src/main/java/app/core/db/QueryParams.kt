/*
 * Bundles the projection, filter, grouping, ordering and row limit for one query.
 */
package app.core.db

internal class QueryParams(
    val projection: Array<String>,
    val whereClause: WhereClause?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: Int = -1
)
