/*
 * Interface for the inbox UI handler, based on ModuleContract.
 */
package inbox.ui

import app.module.ModuleContract

internal interface InboxUIHandler: ModuleContract
