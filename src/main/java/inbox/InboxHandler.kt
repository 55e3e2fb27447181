package inbox

import app.module.ModuleContract

/**
 * Adds nothing beyond ModuleContract; the inbox core module implements it.
 */
internal interface InboxHandler : ModuleContract
