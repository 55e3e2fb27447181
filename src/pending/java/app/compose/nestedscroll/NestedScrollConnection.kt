package app.compose.nestedscroll

import j1.x_2

import u0.e_2

// Every callback consumes nothing by default.
interface NestedScrollConnection {
    fun onPreScroll(available: Long, source: Int): Long = e_2.b.c()

    fun onPostScroll(consumed: Long, available: Long, source: Int): Long = e_2.b.c()

    /**
     * Suspending, so an override may wait before returning what it used.
     */
    suspend fun onPreFling(available: Long): x_2 = x_2.b(x_2.b.a())

    suspend fun onPostFling(consumed: Long, available: Long): x_2 = x_2.b(x_2.b.a())
}
