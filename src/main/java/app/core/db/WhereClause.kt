package app.core.db

/**
 * @param selection
 *  A filter declaring which rows to return, formatted as an SQL WHERE
 *  clause (excluding the WHERE itself).
 *  @param selectionArgs
 *  Values for the ?s in selection, in the order that they appear in the selection.
 */
internal class WhereClause(val selection: String?, val selectionArgs: Array<String>?)
