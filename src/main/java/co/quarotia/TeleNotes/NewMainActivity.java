/*
 * Lists the entries returned by DBHandler in a RecyclerView through MultiSelectRecyclerViewAdapter
 * and receives row taps as its ClickListener. A long press toggles that row's selection and turns
 * on multi-select mode; while at least one row is selected, taps toggle further rows. The list
 * background shows the selection count: green for one, blue for more, transparent for none.
 */
package co.quarotia.TeleNotes;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class NewMainActivity extends AppCompatActivity implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {
    private RecyclerView mRecyclerView;
    private MultiSelectRecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<User> users = null;

    private DBHandler dbHandler;
    private LinearLayoutManager layoutManager;
    boolean isMultiple = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiselect);
        // permitAll lets disk and network access on the main thread, like the database read just
        // below, run without StrictMode penalties.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        dbHandler = new DBHandler(this);
        users = dbHandler.SortbyDate();

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes this activity as the click listener, so row taps arrive in onItemClicked and
        // onItemLongClicked.
        mAdapter = new MultiSelectRecyclerViewAdapter(this, users, R.layout.activity_view_record, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onItemClicked(int position) {
        // Example: long-press row 2 (count 1, green), tap row 5 (count 2, blue), tap row 5 again
        // (1, green), tap row 2 (0, transparent); after that, taps show the toast again because
        // the count is 0, even though isMultiple stays true.
        if (isMultiple && mAdapter.getSelectedItemCount() != 0) {
            toggleSelection(position);

            if (mAdapter.getSelectedItemCount() != 0 && mAdapter.getSelectedItemCount() == 1) {
                mRecyclerView.setBackgroundColor(Color.GREEN);
                Log.e("in", "l one");

            } else if (mAdapter.getSelectedItemCount() > 1) {
                mRecyclerView.setBackgroundColor(Color.BLUE);
                Log.e("in", "l More one");

            } else {
                mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
                Log.e("in", "l default");
            }


        } else {
            // Outside selection mode a tap only shows a toast with the position.
            Toast.makeText(getApplicationContext(), "yo" + position, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public boolean onItemLongClicked(int position) {
        toggleSelection(position);
        isMultiple = true;


        if (mAdapter.getSelectedItemCount() != 0 && mAdapter.getSelectedItemCount() == 1) {
            mRecyclerView.setBackgroundColor(Color.GREEN);
            Log.e("in", "long one");
        } else if (mAdapter.getSelectedItemCount() > 1) {
            mRecyclerView.setBackgroundColor(Color.BLUE);
            Log.e("in", "long More one");
        } else {
            mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            Log.e("in", "long default");
        }

        // Returning true consumes the long press, so the row's onClick does not fire as well.
        return true;
    }


    /**
     * Hands the toggle to the adapter's inherited SelectableAdapter method.
     */
    private void toggleSelection(int position) {
        mAdapter.toggleSelection(position);


    }


}
