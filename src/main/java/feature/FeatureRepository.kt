package feature

import inbox.repository.LocalRepository

/** The inbox data of one SDK instance, read through its local repository. */
class FeatureRepository(private val localRepository: LocalRepository) : LocalRepository by localRepository
