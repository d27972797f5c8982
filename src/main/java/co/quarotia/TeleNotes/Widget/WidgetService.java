package co.quarotia.TeleNotes.Widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the widget list its rows from WidgetDataProvider.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetDataProvider(getApplicationContext(), intent);
    }
}
