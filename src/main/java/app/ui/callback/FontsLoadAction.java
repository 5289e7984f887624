package app.ui.callback;

import com.pelvevia.sz.ui.activity.FontsActivity;

import core.kit.ui.ActionRunner;
import core.loader.ResourceLoader;

/**
 * Starts loading fonts for the activity. Nothing happens once fonts is set.
 */
public final class FontsLoadAction implements ActionRunner.Action {
    public final FontsActivity activity;
    public final ResourceLoader loader;

    public FontsLoadAction(FontsActivity activity, ResourceLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void perform() {
        // Load only once: the font data is still missing
        if (this.activity.fonts == null) {
            // The result arrives through FontsLoadedCallback, bound to the same activity.
            this.loader.load(this.activity, new FontsLoadedCallback(this.activity));
        }
    }
}
