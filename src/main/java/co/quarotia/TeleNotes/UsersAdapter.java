/*
 * Lists note records as rows inflated from the layout given to the constructor. Binding takes the
 * title and icon from the record's name or, failing that, its number. It then shows or hides the
 * alarm and secret markers and sets text sizes from the record's flags. While
 * MainActivity.haslongcli is set, the row at Globleclass.globalPosition turns light gray and every
 * other row is cleared. A confirmed delete removes the record through DBHandler by id and restarts
 * MainActivity in a cleared task, without touching mDataSet.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UserViewHolder>{


    /**
     * This default is always overwritten by the constructor's layout argument.
     */
    int layout= R.layout.activity_view_record;

    /**
     * The caller's list; each bind reads it by position, and nothing here modifies it.
     */
    private ArrayList<User> mDataSet;


    private int selectedPos=0;
    private DBHandler dbHandler;

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardView;
        TextView name_entry;
        TextView textdescription;
        ImageView imdelete;
        TextView icon_entry;
        LinearLayout relativeLayout;
        ImageView image_alaram;
        ImageView image_secret;

        UserViewHolder(View itemView)
        {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById( R.id.desc );
            imdelete = (ImageView) itemView.findViewById( R.id.imageView );
            imdelete.setVisibility(View.GONE);
            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout=(LinearLayout) itemView.findViewById(R.id.relativ_Click);
            image_alaram = (ImageView) itemView.findViewById(R.id.image_alaram);
            image_secret= (ImageView) itemView.findViewById(R.id.image_secret);


        }
    }

    public UsersAdapter(Context context,ArrayList<User> dataSet,int layout) {
        mDataSet = dataSet;
        mContext = context;
        this.layout=layout;

    }

    private Context mContext;

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false );
        UserViewHolder userViewHolder = new UserViewHolder(v);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        dbHandler= new DBHandler(mContext);

        // Every path sets a background, so a recycled row never keeps a highlight from its
        // previous position.
        if (MainActivity.haslongcli ){

            if(position== Globleclass.globalPosition){
                holder.relativeLayout.setBackgroundColor(Color.LTGRAY);

            }

            else{
                holder.relativeLayout.setBackgroundColor(Color.TRANSPARENT);

            }

        }

        else{

            holder.relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        Log.e("mDataSet",""+mDataSet);
        String GetName=mDataSet.get(position).getName();
        // A real name gives the name and its first letter, for example "Delta" gives "D". The
        // exact text "Unknown" shows the number with a "?" icon. Null, empty or the text "null"
        // falls to the last branch.
        if(GetName!=null && !GetName.isEmpty() && !GetName.equals("null") && !GetName.equals("Unknown"))
        {
            holder.name_entry.setText( ""+ mDataSet.get(position).getName() );
            holder.icon_entry.setText(""+ mDataSet.get(position).getName().charAt(0));
            Log.e("NAME","FOUND");
            Log.e("mDataSet",mDataSet.get(position).getName());
        }
        else if(GetName!=null && !GetName.isEmpty() && !GetName.equals("null") && GetName.equals("Unknown") )
        { holder.name_entry.setText( ""+ mDataSet.get(position).getNo() );
            Log.e("NAME","Unknown");
            String number = mDataSet.get(position).getNo();
            number.substring(0,Math.min(3,number.length()));
            holder.icon_entry.setText("?");


        }
        else
        {
            // A missing name shows the number, with its first three characters (or all of a
            // shorter number) as the icon, for example "5551234" gives "555". getNo() must be
            // non-null here.
            holder.name_entry.setText( ""+ mDataSet.get(position).getNo() );
            Log.e("NAME","EMPTY OR NULL");
            String number = mDataSet.get(position).getNo();
            String prefix = number.substring(0,Math.min(3,number.length()));
            holder.icon_entry.setText(""+prefix);
        }
        setalaramimage(position,holder);
        setsecretnote(position,holder);
        setfont(position,holder);


        holder.textdescription.setText(mDataSet.get(position).getDescription());

        // The "" + prefix turns a null value into the text "null".
        Log.e("getNo",""+mDataSet.get(position).getNo());
        Log.e("getDur",""+mDataSet.get(position).getDur());
        Log.e("getTime",""+mDataSet.get(position).getTime());
        Log.e("getDate",""+mDataSet.get(position).getDate());
        Log.e("getId",""+mDataSet.get(position).getId());
        Log.e("getType",""+mDataSet.get(position).getType());
        Log.e("getDescription",""+mDataSet.get(position).getDescription());


        // The tags hold the bind position for the delete handler to read.
        holder.imdelete.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);



        holder.imdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final int posi = (int) view.getTag();
                Log.e("TESETS",String.valueOf(mDataSet.get(posi).getNo()));

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        mContext);


                alertDialogBuilder
                        .setMessage("Are you sure,You Want to Delete?");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialogInterface, int i) {

                                // Deletes by the id of the record at the tagged index, read from
                                // mDataSet before the activity restarts.
                                dbHandler.deleteContact(mDataSet.get(posi).getId());
                                Log.e("getId in the--->>",""+mDataSet.get(posi).getId());

                                Intent i1 = new Intent(mContext,MainActivity.class);
                                // NEW_TASK lets startActivity run from a context that may not be
                                // an Activity; CLEAR_TASK makes the fresh MainActivity replace the
                                // current task.
                                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(i1);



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



        // Setting a listener, even an empty one, makes the row clickable without doing anything on
        // click.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Values 0, 1 and 2 give 14, 11 and 20 sp to both title and description; any other value
     * leaves the sizes from the row's previous bind.
     */
    private void setfont(int position, UserViewHolder holder) {

        if(mDataSet.get(position).getDefaultfont()==0){
            holder.textdescription.setTextSize(14);
            holder.name_entry.setTextSize(14);

        }else if(mDataSet.get(position).getDefaultfont()==1){
            holder.textdescription.setTextSize(11);
            holder.name_entry.setTextSize(11);
        }else if(mDataSet.get(position).getDefaultfont()==2){
            holder.textdescription.setTextSize(20);
            holder.name_entry.setTextSize(20);
        }
    }

    /**
     * A value of 2 swaps the description for the secret image. Both branches set both views, so a
     * recycled row is always reset.
     */
    private void setsecretnote(int position, UserViewHolder holder) {

        if(mDataSet.get(position).getIssecret()==2){
            holder.image_secret.setVisibility(View.VISIBLE);
            holder.textdescription.setVisibility(View.GONE);

        }else {
            holder.image_secret.setVisibility(View.GONE);
            holder.textdescription.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Both branches set the icon's visibility, so a recycled row never keeps a stale alarm icon.
     */
    private void setalaramimage(int pos, UserViewHolder holder) {
        if(mDataSet.get(pos).getISAlaram()==1){

            holder.image_alaram.setVisibility(View.VISIBLE);

        }else
            holder.image_alaram.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount()
    {
        return mDataSet.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }



}
