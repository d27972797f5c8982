/*
 * Shows checklist items in a RecyclerView with one checkbox per row and keeps two records of the
 * ticks as the user toggles them. Each bind fills the row from mDataSet, strikes through a
 * selected item's text and installs a listener that updates the item, the strike-through and both
 * records. num holds one 1 or 0 per item in item order and is handed out by getModifyList.
 * integerArrayList lists the positions ticked through the checkbox, in the order they were ticked.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Checkitem;

import java.util.ArrayList;
import java.util.Iterator;

public class TempCheckList extends RecyclerView.Adapter<TempCheckList.UserViewHolder> {

    private ArrayList<Checkitem> mDataSet;
    private ArrayList<Integer> list;
    private ArrayList<Checkitem> ischacked;

    private ArrayList<Integer> listget;
    private Context mContext;
    private DBHandler dbHandler;
    /**
     * Positions ticked through the checkbox: each tick appends the position and each untick
     * removes one matching entry, so the order shows when items were ticked.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();
    /**
     * Per-item tick flags in the same order as mDataSet, 1 for ticked and 0 for not; for example,
     * three items with only the second selected give [0, 1, 0].
     */
    private ArrayList<Integer> num;


    public TempCheckList(Context context, ArrayList<Checkitem> data) {
        this.mDataSet = data;
        this.mContext = context;
        this.num = new ArrayList<>();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multidelete, parent, false);
        UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {

        dbHandler = new DBHandler(mContext);
        listget = new ArrayList<Integer>();

        holder.textdescription.setText(mDataSet.get(position).getDescription());
        holder.name_entry.setVisibility(View.GONE);

        // One entry per item: only items not yet counted are added, so repeated binds keep num
        // the same length as mDataSet.
        for (int i = num.size(); i < mDataSet.size(); i++) {
            num.add(mDataSet.get(i).isSelected() ? 1 : 0);
        }
        Log.e("num", "" + num);
        // The previous row's listener is detached so restoring the box does not run it, and a
        // selected item is struck through here.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mDataSet.get(position).isSelected());
        if (mDataSet.get(position).isSelected()) {
            holder.textdescription.setText(mDataSet.get(position).getDescription(), TextView.BufferType.SPANNABLE);
            ((Spannable) holder.textdescription.getText()).setSpan(new StrikethroughSpan(), 0, mDataSet.get(position).getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // getAdapterPosition is read when the box changes, so the listener acts on the
                // item's current position even if items moved after this bind.
                int pos = holder.getAdapterPosition();
                if (!isChecked) {
                    holder.textdescription.setText(mDataSet.get(pos).getDescription());
                    Log.e("posi", "" + pos);

                    // num.set needs an entry at pos already. The fill loop above adds one for
                    // every item present when any row was bound, so an item added later gets its
                    // entry on the next bind.
                    num.set(pos, 0);
                    Log.e("num--", "" + num.toString());
                    // Only the first matching entry is removed. The Integer is unboxed for the ==
                    // test, so positions are compared by value.
                    Iterator<Integer> iterator = integerArrayList.iterator();
                    while (iterator.hasNext()) {
                        Integer value = iterator.next();
                        if(pos == value){
                            iterator.remove();
                            break;
                        }
                    }

                    Log.e("posi", pos+"" );
                    Log.e("integerArrayList", integerArrayList+"" );
                    // The item's own check id mirrors the 0 written into num, so the item and the
                    // list agree.
                    mDataSet.get(pos).setCheckid(0);
                } else {
                    holder.textdescription.setText(mDataSet.get(pos).getDescription(), TextView.BufferType.SPANNABLE);
                    Log.e("posi", "" + pos);
                    Log.e("list", mDataSet.get(pos).getDescription());
                    Spannable spannable = (Spannable) holder.textdescription.getText();
                    spannable.setSpan(new StrikethroughSpan(), 0, mDataSet.get(pos).getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // With num at [0, 1, 0], ticking the third row gives [0, 1, 1] and appends 2
                    // to integerArrayList.
                    num.set(pos, 1);
                    integerArrayList.add(pos);
                    Log.e("integerArrayList", integerArrayList+"" );
                    mDataSet.get(pos).setCheckid(1);
                    Log.e("num--", "" + num.toString());
                }

                // Storing the new state on the item is what lets the next bind of this position
                // restore the box and the strike-through through setChecked above.
                mDataSet.get(holder.getAdapterPosition()).setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Returns the live list, not a copy, so later ticks show up in it. It stays empty until the
     * first row is bound.
     */
    public ArrayList<Integer> getModifyList() {
        return this.num;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class UserViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout cardView;
        TextView name_entry;
        TextView textdescription;
        ImageView imdelete;
        TextView icon_entry;
        RelativeLayout relativeLayout;
        CheckBox checkBox;

        /**
         * Every child view is looked up once per holder, so binds reuse these references instead
         * of searching the layout each time.
         */
        UserViewHolder(View itemView) {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete = (ImageView) itemView.findViewById(R.id.imageView);
            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativ_Click);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
