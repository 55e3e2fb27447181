package base

import android.app.Application

/**
 * Base of the app's Application: the Application object that Android creates first; subclasses
 * start their services in onCreate.
 */
open class BaseApplication : Application()
