package me.thedaybefore.memowidget.core.data;

/**
 * One placed home-screen widget of the legacy store: the memo id its "prefix_id_" preference links
 * it to, its app widget id and its size string ("2x1", "resize", ...).
 */
public class WidgetData {

    private final int id;

    private final int widgetId;

    private final String type;

    public WidgetData(int id, int widgetId, String type) {
        this.id = id;
        this.widgetId = widgetId;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public String getType() {
        return type;
    }
}
