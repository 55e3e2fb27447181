package io.evdezo.core.logger;

/** The part of the SDK a log line comes from: PT = prompts and tasks, WS = the visualizer socket. */
public enum LogGroup {
    PT,
    WS
}
