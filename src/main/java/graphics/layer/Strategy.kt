package graphics.layer

/** How a graphics layer is recorded: disabled, idle, or not at all. */
internal interface Strategy
