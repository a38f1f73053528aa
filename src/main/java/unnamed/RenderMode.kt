/*
 * Lists three render modes: override, open, and open with override.
 */
package unnamed

enum class RenderMode {
        RENDER_OVERRIDE,
        RENDER_OPEN,
        RENDER_OPEN_OVERRIDE
    }
