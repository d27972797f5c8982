/*
 * Binds checklist items to rows that each have a checkbox and a description, which is struck
 * through while the item is checked. On each bind, an item's checkid (1 checked, 0 not) decides
 * the row's starting state. Toggling the checkbox updates that item's checkid and selected flag
 * and writes the same 0 or 1 into the num list at the row's position. It also adds or removes that
 * position in integerArrayList. getModifyList hands back the same num list after these edits.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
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

public class newchecklistadpter  extends RecyclerView.Adapter<newchecklistadpter.UserViewHolder> {
    private DBHandler dbHandler;
    /**
     * Items shown, one per row. The list is kept by reference as passed to the constructor.
     */
    private ArrayList<Checkitem> mDataSet;
    private Context mContext;
    private ArrayList<Checkitem> ischacked;
    /**
     * Per-position 0/1 check flags passed into the constructor and edited in place. num.set(pos,
     * …) needs an entry at every item position, so this list must be at least as long as mDataSet.
     */
    private ArrayList<Integer> num;
    private ArrayList<Integer> listget;
    /**
     * Positions checked by the user while this adapter lives, in click order. Unchecking removes
     * the first matching entry; items already checked through checkid at bind time are not added.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();
    private ArrayList<Integer> list;
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView name_entry;
        TextView icon_entry;
        TextView textdescription;
        RelativeLayout cardView;
        RelativeLayout relativeLayout;
        ImageView imdelete;
        CheckBox checkBox;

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



    public newchecklistadpter(Context context,ArrayList<Checkitem> dataSet, ArrayList<Integer> list)
    {
        mDataSet = dataSet;
        mContext=context;
        num = list;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multidelete, parent, false);
        final UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {

        dbHandler = new DBHandler(mContext);
        listget = new ArrayList<>();
        holder.textdescription.setText(mDataSet.get(position).getDescription());

        holder.name_entry.setVisibility(View.GONE);

        listget.add(mDataSet.get(position).getCheckid());
        Log.e("Arraylist", "" + listget);
        Log.e("num*********", "" + num);
        Log.e("integerArrayList", "" + integerArrayList);


        // Row state is rebuilt from checkid on every bind because row views are recycled. A
        // checkid of 1 marks the item selected and spans a strikethrough over the whole
        // description; any other value shows the plain text and clears the flag.
        if (mDataSet.get(position).getCheckid() == 1)
        {
            mDataSet.get(position).setSelected(true);
            final int pos  = position;

            // Setting the text with BufferType.SPANNABLE makes getText() return a Spannable, which
            // the cast on the next line relies on.
            holder.textdescription.setText(mDataSet.get(pos).getDescription(), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.textdescription.getText();
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

            spannable.setSpan(strikethroughSpan, 0, mDataSet.get(pos).getDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.e("Selectes pod", "" + position);
            Log.e("Selectes pod22", "" + mDataSet.get(position).getCheckid());
        }
        else {
            mDataSet.get(position).setSelected(false);
            final int pos  = position;
            holder.textdescription.setText(mDataSet.get(pos).getDescription());
            Log.e("NOTSelectes pod", "" + position);
            Log.e("NOTSelectes pod22", "" + mDataSet.get(position).getCheckid());
        }

        holder.checkBox.setChecked(mDataSet.get(position).isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Uses the holder's current adapter position rather than the position it was bound
                // with, so the change lands on the item the row shows when clicked.
                final int pos = holder.getAdapterPosition();
                if(!isChecked)
                {
                    holder.textdescription.setText(mDataSet.get(pos).getDescription());

                    Log.e("posi", "" + pos);
                    num.set(pos,0);
                    Log.e("num--", ""+String.valueOf(num));
                    // Removes only the first occurrence of this position. In pos == value the
                    // Integer is unboxed, so positions compare by number.
                    Iterator<Integer> iterator = integerArrayList.iterator();
                    while (iterator.hasNext())
                    {
                        Integer value = iterator.next();
                        if(pos == value)
                        {
                            iterator.remove();
                            break;
                        }
                    }

                    Log.e("posi", "" + pos);
                    Log.e("integerArrayList", "" + integerArrayList);
                    mDataSet.get(pos).setCheckid(0);
                }
                else
                {
                    holder.textdescription.setText(mDataSet.get(pos).getDescription(), TextView.BufferType.SPANNABLE);

                    Log.e("posi", "" + pos);
                    Log.e("list", mDataSet.get(pos).getDescription());

                    Spannable spannable = (Spannable) holder.textdescription.getText();

                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    spannable.setSpan(strikethroughSpan, 0, mDataSet.get(pos).getDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    num.set(pos,1);
                    integerArrayList.add(pos);
                    Log.e("integerArrayList", "" + integerArrayList);
                    mDataSet.get(pos).setCheckid(1);
                    Log.e("num--", "" + String.valueOf(num));
                }

                // The selected flag follows the box. checkid was set above, so the next bind
                // redraws the same state.
                mDataSet.get(holder.getAdapterPosition()).setSelected(isChecked);
            }
        });
    }

    /**
     * Returns the same num list the constructor received, so it reflects every toggle made so far.
     */
    public ArrayList<Integer> getModifyList() {
        return num;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }



}
