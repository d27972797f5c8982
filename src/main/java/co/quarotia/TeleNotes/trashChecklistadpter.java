/*
 * Shows a trashed note's checklist as read-only rows, taking each row's text from mDataSet and its
 * done state from num, where 0 is plain and any other value is struck through. The adapter keeps
 * the caller's lists by reference, so add and the checkbox listener change them in place, and
 * getModifyList and getStringlist hand back those same lists. checkedStates mirrors num by
 * position for the checkbox, and integerArrayList records positions checked through the listener.
 * The checkbox is disabled, so its listener runs only on programmatic setChecked calls.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Checkitem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class trashChecklistadpter extends RecyclerView.Adapter<trashChecklistadpter.UserViewHolder> {

    private List<String> mDataSet;
    private List<Integer> num;
    private Context mContext;
    private boolean isdelete= false;
    private DBHandler dbHandler;

    private ArrayList<Checkitem> ischacked;
    private ArrayList<Integer> list;
    private ArrayList<Integer> listget;
    List<Integer> integerArrayList = new ArrayList<>();
    ArrayList<Boolean> checkedStates = new ArrayList<>();


    public trashChecklistadpter(Context context, List<String> dataSet, List<Integer> num) {
        mDataSet = dataSet;
        mContext = context;
        this.num = num;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_checklist, parent, false);
        UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final   int pos = position;
        dbHandler = new DBHandler(mContext);

        holder.imedit.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);
        holder.image_delete.setTag(position);
        holder.textdescription.setText(mDataSet.get(position));

        for (int i = 0; i < num.size(); i++) {
        }
        // checkedStates is filled up to this row, so set(pos) below has its entry and a rebind adds none.
        while (checkedStates.size() <= pos) checkedStates.add(false);
        Log.e("booleen", "" + checkedStates);

        // num must be at least as long as mDataSet, because every position getItemCount reports is
        // read here.
        if (num.get(position) == 0) {

            // Setting plain text again drops any strikethrough left on a recycled row.
            checkedStates.set(pos, false);
            holder.textdescription.setText(mDataSet.get(pos));
            Log.e("booleen", "" + checkedStates);

            Log.e("NOTSelectes pod", "" + position);
            Log.e("NOTSelectes pod22", "" + mDataSet.get(position));
        } else {
            checkedStates.set(pos, true);
            // SPANNABLE makes getText return a Spannable, so the cast on the next line holds; for
            // "milk" the span covers characters 0 to 4.
            holder.textdescription.setText(mDataSet.get(pos), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.textdescription.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, mDataSet.get(pos).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.e("booleen", "" + checkedStates);
        }

        listget = new ArrayList<Integer>();

        holder.name_entry.setVisibility(View.GONE);

        Log.e("num*********", "" + num);
        // This runs before the new listener is attached, so on a recycled holder the listener from
        // its previous bind is still in place and fires if the state changes.
        holder.checkBox.setChecked(checkedStates.get(position));
        // Disabled, so the user cannot toggle items of a trashed note.
        holder.checkBox.setEnabled(false);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The current adapter position is read at event time rather than the captured one,
                // because the row may have moved since binding.
                int pos = holder.getAdapterPosition();

                if (isChecked == false) {
                    holder.textdescription.setText(mDataSet.get(pos));
                    Log.e("posi", "" + pos);

                    // Writing into num changes the caller's list directly, which getModifyList
                    // then returns.
                    num.set(pos, 0);
                    checkedStates.set(pos, false);
                    Log.e("num--", "" + String.valueOf(num));

                    // Only the first matching entry is removed, because of the break.
                    for (Iterator<Integer> iterator = integerArrayList.iterator(); iterator.hasNext(); ) {
                        Integer value = iterator.next();
                        if (pos == value) {
                            iterator.remove();
                            break;
                        }
                    }

                    Log.e("posi", "" + pos);
                    Log.e("integerArrayList", "" + integerArrayList);

                } else {

                    holder.textdescription.setText(mDataSet.get(pos), TextView.BufferType.SPANNABLE);
                    Log.e("posi", "" + pos);

                    Log.e("list", mDataSet.get(pos));
                    Spannable spannable = (Spannable) holder.textdescription.getText();
                    spannable.setSpan(new StrikethroughSpan(), 0, mDataSet.get(pos).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    num.set(pos, 1);
                    // Each check appends the position, and each uncheck removes one occurrence, so
                    // the list stays balanced per position.
                    integerArrayList.add(pos);
                    Log.e("integerArrayList", "" + integerArrayList);

                    checkedStates.set(pos, true);

                    Log.e("num--", "" + String.valueOf(num));
                }
            }
        });
        holder.textdescription.setTag(position);
        // Making the EditText non-focusable keeps the text from being edited; the edit and delete
        // icons are hidden as well.
        holder.textdescription.setFocusable(false);
        holder.textdescription.setFocusableInTouchMode(false);
        holder.textdescription.setTextColor(ContextCompat.getColor(mContext,R.color.trashcolor));
        holder.imedit.setVisibility(View.GONE);
        holder.image_delete.setVisibility(View.GONE);


    }


    @Override
    public int getItemCount() {
        return mDataSet.size();

    }

    public boolean getIsDelete() {
        return isdelete;
    }
    /**
     * Returns the live num list, including changes made by the listener and add.
     */
    public List<Integer> getModifyList() {

        return num;
    }

    public List<String> getStringlist() {

        return mDataSet;
    }


    /**
     * Caches the row views from update_checklist so binding does not repeat findViewById;
     * textdescription is an EditText used as a label.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView name_entry, icon_entry;
        EditText textdescription;

        ImageView imedit,image_delete;
        RelativeLayout cardView, relativeLayout;
        CheckBox checkBox;


        UserViewHolder(View itemView) {
            super(itemView);

            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);

            textdescription = (EditText) itemView.findViewById(R.id.desc);

            imedit = (ImageView) itemView.findViewById(R.id.imageView);

            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativ_Click);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            image_delete = (ImageView) itemView.findViewById(R.id.image_delete);

        }
    }

    /**
     * The integers are the new rows' states and go to num, and every row is then rebound.
     */
    public void add(ArrayList<String> slist,ArrayList<Integer> inte) {
        // Example: with 3 rows, adding 2 strings and 2 states gives rows 0 to 4; slist and inte
        // must be the same length, or num and mDataSet fall out of step.
        mDataSet.addAll(slist);
        num.addAll(inte);
        notifyDataSetChanged();
        Log.e("in", "ADD-");
        Log.e("mDataSet", "-" + mDataSet);
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
