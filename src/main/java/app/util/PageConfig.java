package app.util;

/**
 * How the preview shows a page: the zoom it starts from.
 */
public class PageConfig {
    public float defaultZoom = 1f;
}
