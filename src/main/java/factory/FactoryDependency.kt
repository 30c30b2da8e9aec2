package factory

/**
 * A dependency registered as a Koin factory, so each injection gets a new one.
 */
class FactoryDependency
