/*
 * Adapts a list of User records to rows with a checkbox each, so several entries can be chosen at
 * once. onCreateViewHolder inflates the multidelete layout and the holder caches its views.
 * onBindViewHolder fills the title, an icon text and the description, then ties the checkbox to
 * the record's selected flag. Selection is stored in the User objects of the list passed in, so
 * the caller holding that list can read which rows are checked.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MultiDeleteAdapter extends RecyclerView.Adapter<MultiDeleteAdapter.UserViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so setSelected calls made here change the caller's own User objects.
     */
    private ArrayList<User> mDataSet;
    private DBHandler dbHandler;

    public MultiDeleteAdapter(Context context, ArrayList<User> dataSet){
        this.mDataSet=dataSet;
        this.mContext=context;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder{

        TextView name_entry,icon_entry;
        RelativeLayout cardView,relativeLayout;
        ImageView imdelete;
        TextView textdescription;
        CheckBox checkBox;
        /**
         * Looks each child view up once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        UserViewHolder(View itemView){
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete=(ImageView)itemView.findViewById(R.id.imageView);
            icon_entry =(TextView)itemView.findViewById(R.id.icon_entry);
            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relativ_Click);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multidelete,parent,false);
        UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        dbHandler = new DBHandler(mContext);
        Log.e("mDataSet",""+mDataSet);
        String GetName=mDataSet.get(position).getName();
        // A name counts as present only if it is non-null, non-empty and not the literal text
        // "null"; otherwise the row falls back to the number.
        if((GetName!=null&&!GetName.isEmpty())&&!GetName.equals("null")){
            holder.name_entry.setText(mDataSet.get(position).getName());
            // The icon shows the name's first character, so "Alice" gives "A".
            holder.icon_entry.setText(""+mDataSet.get(position).getName().charAt(0));
            Log.e("NAME","FOUND");
            Log.e("mDataSet",mDataSet.get(position).getName());
        }
        else {
            holder.name_entry.setText(""+mDataSet.get(position).getNo());
            Log.e("NAME","EMPTY OR NULL");
            String number = mDataSet.get(position).getNo();
            // Math.min keeps substring in bounds for short numbers: "5551234" gives "555", while
            // "12" gives "12".
            String prefix = number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText(""+prefix);
        }

        holder.textdescription.setText(mDataSet.get(position).getDescription());
        Log.e("getNo",mDataSet.get(position).getNo());
        Log.e("getDur",mDataSet.get(position).getDur());
        Log.e("getTime",""+mDataSet.get(position).getTime());
        Log.e("getDate",""+mDataSet.get(position).getDate());
        Log.e("getId",""+mDataSet.get(position).getId());
        Log.e("getType",""+mDataSet.get(position).getType());
        Log.e("getDescription",""+mDataSet.get(position).getDescription());

        // Each clickable view carries its bound position as a tag, so a shared handler can tell
        // which row was hit.
        holder.imdelete.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);
        // Removing the listener before setChecked stops a recycled row's old listener from writing
        // this row's state into the record it was previously bound to.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mDataSet.get(position).isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box is toggled, not captured at bind time, so the
                // right record is updated even after rows shift.
                mDataSet.get(holder.getAdapterPosition()).setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per User, so an empty list shows no rows.
        return mDataSet.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
