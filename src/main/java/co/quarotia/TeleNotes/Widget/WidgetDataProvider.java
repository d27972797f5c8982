/*
 * Supplies the rows of a collection widget. onCreate loads the User list from DBHandler.SortbyDate
 * along with the session details, getCount and getViewAt read that list, and onDataSetChanged
 * reloads it. Each row shows a name and a description and carries a fill-in intent holding the
 * description.
 */
package co.quarotia.TeleNotes.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class WidgetDataProvider implements RemoteViewsService.RemoteViewsFactory {
    Context mContext = null;
    ArrayList<User> users = null;
    private DBHandler dbHandler;

    UserSessionManager sessionManager;

    HashMap<String, String> user = null;

    /**
     * Only stores the context; users stays null until onCreate runs, so getCount must not be
     * called before it.
     */
    public WidgetDataProvider(Context context, Intent intent) {
        mContext = context;



    }

    @Override
    public int getCount() {

        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, and hasStableIds reports those ids as stable.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final RemoteViews mView = new RemoteViews(
                mContext.getPackageName(), R.layout.widget_listview);

        mView.setTextViewText(R.id.tvtitle, users.get(position).getName());

        mView.setTextViewText(R.id.tvdetails, users.get(position).getDescription());



        Intent fillInIntent = new Intent();
        // The fill-in extras hold the description under the EXTRA_STRING key and "flage" set to 1;
        // both text views carry the same intent.
        fillInIntent.setAction("com.example.widgets.ACTION_TOAST");

        Bundle bundle = new Bundle();

        bundle.putString("com.example.widgets.EXTRA_STRING", users.get(position).getDescription());
        bundle.putInt("flage", 1);
        fillInIntent.putExtras(bundle);

        mView.setOnClickFillInIntent(R.id.tvtitle, fillInIntent);
        mView.setOnClickFillInIntent(R.id.tvdetails, fillInIntent);


        return mView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {

        dbHandler = new DBHandler(mContext);
        users = dbHandler.SortbyDate();
        sessionManager = new UserSessionManager(mContext);
        user = sessionManager.getUserDetails();


    }

    @Override
    public void onDataSetChanged() {
        initData();


    }

    private void initData() {
        // Clears the old list, then replaces it with a fresh sorted query result.
        users.clear();
        users = dbHandler.SortbyDate();

    }

    @Override
    public void onDestroy() {


    }

}
