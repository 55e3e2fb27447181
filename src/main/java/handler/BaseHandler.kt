package handler

/** Marks an object that takes part in handling input for a view tree. */
interface BaseHandler
