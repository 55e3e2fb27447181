package stamp

/** The stamp feature's data source, as the dependency graph provides it; its use case calls none of it yet. */
interface StampRepository
