/*
 * Shows checklist lines in a RecyclerView, each row a checkbox beside its text, and tracks which
 * lines are ticked. Every bind reads the font-size code from the user session, restores the row's
 * checkbox and strikethrough from the item's selected flag, and rebuilds num as one 0 or 1 per
 * item. Ticking or unticking a row updates the item's selected flag and check id, strikes or
 * clears the text, and keeps num and integerArrayList in step. The hosting screen reads num
 * through getModifyList to save the ticks.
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
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.UserViewHolder> {

    /**
     * Backing items; its size is the row count, and each item's selected flag is where a row's
     * tick state is restored from.
     */
    private ArrayList<Checkitem> mDataSet;
    /**
     * Row texts shown in the description view, read at the same position as mDataSet, so it must
     * be at least as long as mDataSet.
     */
    private ArrayList<String> stringArrayList;

    private Context mContext;
    private DBHandler dbHandler;
    /**
     * One 0 or 1 per item in mDataSet order. It is replaced with a fresh list on every bind and
     * changed in place by the checkbox listeners, which read this field when they fire.
     */
    private ArrayList<Integer> num;
    private ArrayList<Integer> list;
    /**
     * Adapter positions ticked through the listener, in the order ticked; unticking removes the
     * first matching position. This list is not rebuilt on bind.
     */
    ArrayList<Integer> integerArrayList=new ArrayList<>();
    /**
     * Font-size code from the session, set on each bind before setfont reads it.
     */
    String getDefaultvalue = null;
    UserSessionManager session;
    HashMap<String, String> user;
    /**
     * Holds the row views, found once per inflated row, so binding does not search the layout
     * again.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder  {

        TextView name_entry;
        RelativeLayout cardView;
        TextView textdescription;
        TextView icon_entry;
        ImageView imdelete;
        RelativeLayout relativeLayout;
        CheckBox checkBox;

        UserViewHolder(final View itemView) {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete = (ImageView) itemView.findViewById(R.id.imageView);
            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativ_Click);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);

        }


    }
    /**
     * Keeps the passed lists by reference, so the caller sees the selected flags the listeners
     * write into mDataSet.
     */
    public CheckListAdapter(Context context, ArrayList<Checkitem> mDataSet, ArrayList<String> stringArrayList) {
        this.mDataSet = mDataSet;
        this.mContext = context;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching to parent, because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multidelete, parent, false);
        CheckListAdapter.UserViewHolder userViewHolder = new CheckListAdapter.UserViewHolder(v);
        return userViewHolder;
    }
    @Override
    public void onBindViewHolder(final CheckListAdapter.UserViewHolder holder, int position) {
        // The session is read again on every bind, so a changed font code applies to rows bound
        // after the change.
        session = new UserSessionManager(mContext);
        user = session.getUserDetails();
        getDefaultvalue = user.get(Globleclass.Defaultfont);
        Log.e("getDefaultvalue",getDefaultvalue+"<");
        // Rebuilt on every bind from each item's selected flag, so ticks made before a bind are
        // kept.
        num = new ArrayList<>();

        setfont(position, holder);

        holder.textdescription.setText((stringArrayList.get(position)));
        Log.e("temp", mDataSet.get(position).getDescription() + "<--");
        Log.e("se", mDataSet.get(position).getId() + "<--");
        // Only the description is shown; the title view stays hidden.
        holder.name_entry.setVisibility(View.GONE);
        Log.e("Length",mDataSet.size()+" <-");
        // For three items where only the second is selected, num becomes [0, 1, 0].
        for (int i = 0; i < mDataSet.size(); i++) {
            num.add(mDataSet.get(i).isSelected() ? 1 : 0);
        }
        Log.e("num", ""+num);
        Log.e("integerArrayList", ""+integerArrayList);

        // Views are recycled, so the box state is always restored from the item rather than left
        // from the previous row. The previous row's listener is detached first so the restore
        // does not run it, and a selected item is struck through here.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mDataSet.get(position).isSelected());
        if (mDataSet.get(position).isSelected()) {
            holder.textdescription.setText((stringArrayList.get(position)), TextView.BufferType.SPANNABLE);
            ((Spannable) holder.textdescription.getText()).setSpan(new StrikethroughSpan(), 0, stringArrayList.get(position).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The listener reads the position from the holder when the box changes, not the bind-time
        // position, because the row may have moved since it was bound.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean cheked) {
                int pos = holder.getAdapterPosition();
                // Unticking sets plain text again, which drops the strikethrough span, puts 0 in
                // this item's slot of num and removes one occurrence of the position from
                // integerArrayList.
                if (!cheked) {
                    holder.textdescription.setText((stringArrayList.get(pos)));
                    Log.e("posi", "" + pos);
                    num.set(pos, 0);
                    Log.e("num--",""+String.valueOf(num));
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // break stops after the first match.
                    Iterator<Integer> iterator = integerArrayList.iterator();
                    while (iterator.hasNext()) {
                        Integer value = iterator.next();
                        if (pos == (value.intValue())) {
                            iterator.remove();
                            break;
                        }
                    }
                    Log.e("posi",""+pos);
                    Log.e("integerArrayList",""+integerArrayList);
                    // The check id mirrors the tick as 0 or 1.
                    mDataSet.get(pos).setCheckid(0);

                } else {
                    // BufferType.SPANNABLE makes getText return a Spannable, which the cast below
                    // needs.
                    holder.textdescription.setText((stringArrayList.get(pos)), TextView.BufferType.SPANNABLE);
                    Log.e("posi",""+pos);
                    Log.e("list",stringArrayList.get(pos));
                    Spannable spannable = (Spannable) holder.textdescription.getText();

                    // The span covers the whole text. With SPAN_EXCLUSIVE_EXCLUSIVE,
                    // text inserted at either end is not struck through.
                    spannable.setSpan(new StrikethroughSpan(),0,stringArrayList.get(pos).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Ticking puts 1 in this item's slot of num and appends the position to
                    // integerArrayList.
                    num.set(pos, 1);
                    integerArrayList.add(pos);
                    Log.e("integerArrayList",""+integerArrayList);
                    mDataSet.get(pos).setCheckid(1);
                    Log.e("num--",""+String.valueOf(num));

                }

                // The selected flag is written after either branch, so the next bind restores this
                // tick.
                mDataSet.get(holder.getAdapterPosition()).setSelected(cheked);
            }
        });

    }

    /**
     * Sizes are in sp: code "0" gives 14, "1" gives 11 and "2" gives 22 for the description, with
     * the title half a point larger each time; any other code leaves the current sizes.
     * getDefaultvalue must not be null here, or equals throws.
     */
    private void setfont(int position, CheckListAdapter.UserViewHolder holder) {

        if(getDefaultvalue.equals("0")){
            holder.textdescription.setTextSize(14);
            holder.name_entry.setTextSize(14.5f);
        }else if(getDefaultvalue.equals("1")){
            holder.textdescription.setTextSize(11);
            holder.name_entry.setTextSize(11.5f);

        }else if(getDefaultvalue.equals("2")){
            holder.textdescription.setTextSize(22);
            holder.name_entry.setTextSize(22.5f);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * Returns the live num list, not a copy: the 0/1 state as of the last bind plus any ticks made
     * since.
     */
    public ArrayList<Integer> getModifyList() {
        return num;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }


}
