package packages

/** A quota bucket of the main package the user selected. */
class PackageBucket
