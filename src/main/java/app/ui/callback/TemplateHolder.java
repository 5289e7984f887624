package app.ui.callback;

import com.pelvevia.sz.ui.activity.TemplateActivity;

/**
 * Holds the template screen for the steps that import a template into it.
 */
public abstract class TemplateHolder {
    public final TemplateActivity activity;

    public TemplateHolder(TemplateActivity activity) {
        this.activity = activity;
    }
}
