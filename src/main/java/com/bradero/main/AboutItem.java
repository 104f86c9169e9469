/*
 * Immutable holder tying a display label, summary and URL to the AboutActivity that created it;
 * toString returns the label, so any list that renders items through toString shows the label
 * text.
 */
package com.bradero.main;

class AboutItem {

    final String url;
    final String summary;
    final AboutActivity activity;
    final String label;

    public AboutItem(AboutActivity activity, String label, String summary, String url) {
        this.activity = activity;
        this.label = label;
        this.summary = summary;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String toString() {
        return label;
    }

}
