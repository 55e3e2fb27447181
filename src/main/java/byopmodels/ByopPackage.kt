package byopmodels

/** The build-your-own package the user has put together. */
class ByopPackage
