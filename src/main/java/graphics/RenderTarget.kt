package graphics

/** The surface a render node draws into. */
interface RenderTarget
