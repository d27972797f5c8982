/*
 * Shows a checklist as rows of editable text, each with a checkbox, an edit icon and a delete
 * icon. Each row's text comes from mDataSet, and its checked flag comes from num at the same
 * index. Binding reads the font choice for the note Id from DBHandler and strikes through checked
 * rows. Toggling a box rewrites num and checkedStates in place, and the edit dialog replaces an
 * item's text. A confirmed delete removes the same index from mDataSet, num and checkedStates. The
 * caller reads the changed lists back through getStringlist and getModifyList, and getIsDelete
 * tells it whether an edit or delete happened.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class UpdateChecklistad extends RecyclerView.Adapter<UpdateChecklistad.UserViewHolder>{


    private ArrayList <Checkitem> ischacked;
    private ArrayList<Integer> list;
    /**
     * Set to true by an edit or a delete and never reset to false here, so getIsDelete reports
     * whether either has happened since construction.
     */
    private boolean isdelete=false;
    private ArrayList<Integer> listget;
    /**
     * Note id used to look up the font; when it is null, binding leaves the text size as the
     * layout or the previous bind set it.
     */
    String Id=null;
    int font=0;


    private DBHandler dbHandler;

    /**
     * mDataSet and num are kept index-aligned: num.get(i) is 0 for an unchecked item and any other
     * value marks mDataSet.get(i) as checked. Both are the caller's own list objects and are
     * changed in place.
     */
    private List<String> mDataSet;
    private List<Integer> num;
    private Context mContext;
    /**
     * Caches one row's views, looked up once from the inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardView;
        TextView name_entry;
        ImageView image_delete;
        EditText textdescription;
        ImageView imedit;
        TextView icon_entry;
        RelativeLayout relativeLayout;
        CheckBox checkBox;

        UserViewHolder(View itemView) {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (EditText) itemView.findViewById(R.id.desc);
            imedit = (ImageView) itemView.findViewById( R.id.imageView );
            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativ_Click);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            image_delete=(ImageView)itemView.findViewById(R.id.image_delete);

        }
    }

    /**
     * dataSet and com must be the same length, because binding calls num.get(position) for every
     * position below mDataSet.size().
     */
    public UpdateChecklistad(Context context ,List<String> dataSet, List<Integer> com,  String id) {
        mDataSet = dataSet;
        mContext = context;
        num=com;
        Id=id;

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_update_chcklist, viewGroup, false );
        UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }
    /**
     * checkedStates mirrors each row's checked state. integerArrayList collects the positions checked
     * through the checkbox, plus whatever add() passes in.
     */
    ArrayList<Boolean> checkedStates=new ArrayList<>();
    List<Integer> integerArrayList= new ArrayList<Integer>();

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final int pos = position;
        dbHandler= new DBHandler(mContext);

        if(Id!=null){
            font= dbHandler.get_Defaultfont(Id);
            setfont(holder);
        }
        // Each tag stores the position at bind time; the edit and delete handlers read it back, so
        // they act on the index from the row's latest bind.
        holder.imedit.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);
        holder.image_delete.setTag(position);

        Log.e("mDataSet",""+mDataSet);
        holder.textdescription.setText(mDataSet.get(position));



        Log.e("num",""+num);


        for(int i=0;i<num.size();i++){

        }
        // Appends a slot on every bind; set(pos, ...) below needs checkedStates to hold more than
        // pos entries or it throws IndexOutOfBoundsException.
        checkedStates.add(false);
        Log.e("booleen",""+checkedStates);



        // A num value of 0 gives a plain row; any other value, such as 1, gives a checked row with
        // strikethrough.
        if(num.get(position)==0){

            checkedStates.set(pos,false);
            holder.textdescription.setText(mDataSet.get(pos));
            Log.e("booleen",""+checkedStates);

            Log.e("NOTSelectes pod",""+position);

            Log.e("NOTSelectes pod22",""+mDataSet.get(position));

        }

        else {

            checkedStates.set(pos,true);
            // The spannable buffer lets the span below be attached to the text in place.
            holder.textdescription.setText(mDataSet.get(pos), TextView.BufferType.SPANNABLE);
            Spannable spannable= (Spannable) holder.textdescription.getText();
            // The span covers the whole text, for example 0 to 5 for "Bread"; EXCLUSIVE_EXCLUSIVE
            // keeps it from spreading over text added at either end.
            spannable.setSpan(new StrikethroughSpan(), 0, mDataSet.get(pos).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.e("booleen",""+checkedStates);

        }



        listget=new ArrayList<>();

        Log.e("num*********",""+num);
        holder.checkBox.setChecked(checkedStates.get(position));
        // Fires on user toggles and on setChecked calls that change the state. It writes 0 or 1
        // into num, so getModifyList reflects each toggle.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The position is read when the event fires rather than taken from the bind, so it
                // follows any shift in the data since then.
                final int pos = holder.getAdapterPosition();
                if (!b) {


     // Replacing the text with a plain string drops the strikethrough span.
     holder.textdescription.setText(mDataSet.get(pos));

                     Log.e("posi",""+pos);
                    num.set(pos,0);
                    checkedStates.set(pos,false);
                    Log.e("num--",""+num);
                    Iterator<Integer> iterator = integerArrayList.iterator();
                    while (iterator.hasNext()) {
                        Integer value = iterator.next();
                        // value is unboxed for ==, so this compares numbers, not Integer identity;
                        // break removes only the first matching entry.
                        if (pos==value) {
                            iterator.remove();
                            break;
                        }
                    }
                    Log.e("posi",""+pos);

                    Log.e("integerArrayList",""+integerArrayList);

                }
                else {

                    holder.textdescription.setText(mDataSet.get(pos), TextView.BufferType.SPANNABLE);
                    Log.e("posi",""+pos);
                    Log.e("list",mDataSet.get(pos));
                    Spannable spannable= (Spannable) holder.textdescription.getText();
                    spannable.setSpan(new StrikethroughSpan(), 0, mDataSet.get(pos).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    num.set(pos,1);
                    // Appended without a duplicate check; toggling on, off and on again still
                    // leaves one entry for pos.
                    integerArrayList.add(pos);
                    Log.e("integerArrayList",""+integerArrayList);

                    checkedStates.set(pos,true);
                    Log.e("num--",""+num);


                }

            }

        });



        holder.textdescription.setTag(position);
        // With focus off, the row's EditText only displays text, and changes go through the edit
        // dialog instead.
        holder.textdescription.setFocusable(false);
        holder.textdescription.setFocusableInTouchMode(false);
        // Opens a dialog prefilled with the item's text; OK writes the new text into mDataSet at
        // the tagged index and rebinds every row.
        holder.imedit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                final int posi = (int) view.getTag();

                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.raw_edit_check);
                dialog.setTitle("Select your Default Font Size ");
                dialog.setCancelable(true);

                final EditText editText = (EditText) dialog.findViewById(R.id.edTExt);
                editText.setText(mDataSet.get(posi));

                Button btnok = (Button) dialog.findViewById(R.id.btnok);

                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the text changes; num keeps the item's checked flag at the same
                        // index.
                        mDataSet.set(posi,editText.getText().toString());
                        notifyDataSetChanged();
                        isdelete=true;
                        Log.e("mDataSet",String.valueOf(mDataSet)+"<--");

                        dialog.dismiss();
                    }
                });


                dialog.show();


                Log.e("po",""+posi);
            }
        } );

Log.e("isdelete",isdelete+"<");

        // Yes removes the same bind-time index from mDataSet, num and checkedStates so the three
        // stay aligned; for example, deleting index 1 of [a, b, c] leaves [a, c].
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int posi = (int) view.getTag();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        mContext);
                alertDialogBuilder
                        .setMessage("Are you sure,You Want to Delete?");
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialogInterface, int i) {


                                mDataSet.remove(posi);
                                num.remove(posi);
                                checkedStates.remove(pos);
                                notifyItemRemoved(posi);
                                // Rebinding every row rewrites the position tags with the shifted
                                // indices, so later clicks hit the right items.
                                notifyDataSetChanged();
                                isdelete=true;

                                Log.e("isdelete",isdelete+"<");


                            }
                        });
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });

    }

    /**
     * Font 0 gives 14 sp, 1 gives 11 sp and 2 gives 22 sp; any other value leaves the size the
     * recycled view already had.
     */
    private void setfont(UserViewHolder holder) {
        Log.e("font",font+"<");
        if(font==0){
            holder.textdescription.setTextSize(14);

        }else if(font ==1)

            holder.textdescription.setTextSize(11);
        else if(font ==2)
            holder.textdescription.setTextSize(22);
    }


    @Override
    public int getItemCount()
    {
        return mDataSet.size();
    }

    public boolean getIsDelete() {
        return isdelete;
    }

    /**
     * Returns the live num list rather than a copy, so it reflects toggles and deletes made so
     * far.
     */
    public List<Integer> getModifyList() {
        return num;
    }

   public List<String> getStringlist(){

        return  mDataSet;

   }
    /**
     * Appends texts to mDataSet and integers to integerArrayList only; num is not extended, so the
     * caller must add matching flags to num before binding reaches the new rows.
     */
    public void add(ArrayList<String> slist, ArrayList<Integer> inte) {

        mDataSet.addAll(slist);
        integerArrayList.addAll(inte);
        notifyDataSetChanged();
        Log.e("in","ADD-");
        Log.e("mDataSet","-"+mDataSet);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

}
