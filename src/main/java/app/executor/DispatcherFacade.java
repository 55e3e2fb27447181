package app.executor;

import java.util.concurrent.Executor;

/** The executor background tasks are handed to. */
public interface DispatcherFacade extends Executor {
}
