/*
 * Lists trashed notes in a RecyclerView and marks the picked rows through the selection state of
 * SelectableAdapter. Each bind shades the row by selection and picks the title and round icon text
 * from the contact name or number. It also hides a secret note's text behind an image, sets text
 * sizes from the note's font code and slides the row in. Taps and long presses on a row go to the
 * ClickListener given to the constructor, with the row's adapter position. The list sits in a
 * static field that the static ViewHolder reads directly.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.CircularTextView;

import java.util.ArrayList;

public class TrashAdpter extends SelectableAdapter<TrashAdpter.ViewHolder>
{

    /**
     * Static so the static ViewHolder can reach it. Constructing any TrashAdpter replaces the list
     * that all holders see.
     */
    private static ArrayList<trash_been> mDataSet;
    private Context mContext;
    private DBHandler dbHandler;

    public static boolean isMultiSelect = false;
    private ViewHolder.ClickListener clickListener;
    /**
     * Default row layout, which the constructor always overwrites with the layout it is given.
     */
    int layout = R.layout.activity_view_record;
    /**
     * Position of the last bound row. It starts at -1 so that the first bind counts as moving down
     * the list.
     */
    private int lastPosition = -1;


    public TrashAdpter(Context context, ArrayList<trash_been> data, int trashview, ViewHolder.ClickListener clickListener)
    {
        this.mDataSet = data;
        this.mContext = context;
        this.layout = trashview;
        this.clickListener = clickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v,clickListener);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        dbHandler = new DBHandler(mContext);
        Log.e("mDataSet", mDataSet+"");
        // Both branches set the background, because holders are recycled and would otherwise keep
        // the previous row's shade.
        if (isSelected(position)) {

            holder.relativeLayout.setBackgroundColor(Color.parseColor("#eeeeee"));


            // A secret note's text is kept out of the log, as it is off the screen.
            if (mDataSet.get(position).getIssecret() != 2) {
                Log.e("Count text", mDataSet.get(position).getDescription()+"");
            }


        } else {

            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }


        String GetName = mDataSet.get(position).getName();
        // A real name such as "Alice" shows the name with icon "A". "Unknown" shows the number
        // with "?". A null or empty name, or the text "null", shows the number with its first
        // three characters, so "+15550100" gives "+15".
        if (GetName != null && !GetName.isEmpty() && !GetName.equals("null") && !GetName.equals("Unknown")) {

            holder.name_entry.setText( "" +mDataSet.get(position).getName());
            // charAt(0) cannot fail here, because the condition above rejects an empty name.
            holder.icon_entry.setText("" + mDataSet.get(position).getName().charAt(0));

            Log.e("NAME", "FOUND");
            Log.e("mDataSet", mDataSet.get(position).getName());


        } else if (GetName != null && !GetName.isEmpty() && !GetName.equals("null") && GetName.equals("Unknown")) {
            holder.name_entry.setText( "" +mDataSet.get(position).getNo());
            Log.e("NAME", "Unknown");
            String number = mDataSet.get(position).getNo();
            String prefix = number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText("?");

        } else {

            holder.name_entry.setText( "" +mDataSet.get(position).getNo());
            Log.e("NAME", "EMPTY OR NULL");
            String number = mDataSet.get(position).getNo();
            // A number shorter than three characters is shown whole.
            String prefix = number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText("" + prefix);


        }

        setsecretnote(position, holder);
        setfont(position, holder);

        holder.textdescription.setText(mDataSet.get(position).getDescription());

        if (mDataSet.get(position).getIssecret() != 2) {
            Log.e("getNo", mDataSet.get(position).getNo());
            Log.e("getTime", mDataSet.get(position).getTime()+"");
            Log.e("getDate", mDataSet.get(position).getDate()+"");
            Log.e("getId", mDataSet.get(position).getId()+"");
            Log.e("getDescription", mDataSet.get(position).getDescription()+"");
        }
        // The bound position is stored as a tag on these views and rewritten on every bind, since
        // a recycled holder may now show another row.
        holder.imdelete.setTag(position);

        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);



        Log.e("Count", getSelectedItemCount() + "");
        Log.e("Selected item", getSelectedItems().toString() + "<--");

        // The slide direction follows the list's movement. A position above the last one bound, as
        // when scrolling down, slides up from the bottom; any other position comes down from the
        // top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;


    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation when the row leaves the window stops a recycled view from still
        // running it when it is reused.
        holder.itemView.clearAnimation();
    }

    /**
     * Font code 0, 1 or 2 gives description sizes of 14, 11 or 22 sp, with the name half a unit
     * larger. Any other code changes nothing, so a recycled row keeps the sizes of the row it
     * showed before.
     */
    private void setfont(int position, ViewHolder holder) {
        if (mDataSet.get(position).getDefaultfont() == 0) {
            holder.textdescription.setTextSize(14);
            holder.name_entry.setTextSize((float) 14.5);
        } else if (mDataSet.get(position).getDefaultfont() == 1) {
            holder.textdescription.setTextSize(11);
            holder.name_entry.setTextSize((float) 11.5);
        } else if (mDataSet.get(position).getDefaultfont() == 2) {
            holder.textdescription.setTextSize(22);
            holder.name_entry.setTextSize((float) 22.5);
        }
    }

    /**
     * Code 2 marks a secret note, and the secret image replaces the description. Both views are
     * set in each branch, so a recycled row always shows the right one.
     */
    private void setsecretnote(int position, ViewHolder holder) {
        if (mDataSet.get(position).getIssecret() == 2) {
            holder.image_secret.setVisibility(View.VISIBLE);
            holder.textdescription.setVisibility(View.GONE);
        } else {
            holder.image_secret.setVisibility(View.GONE);
            holder.textdescription.setVisibility(View.VISIBLE);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {

        RelativeLayout cardView;
        TextView name_entry;
        TextView textdescription;
        ImageView imdelete;
        CircularTextView icon_entry;
        LinearLayout relativeLayout;
        ImageView image_alaram,image_secret;
        private ClickListener listener;

        public ViewHolder(View itemLayoutView, ClickListener listener) {
            super(itemLayoutView);
            this.listener = listener;
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete = (ImageView) itemView.findViewById(R.id.imageView);
            imdelete.setVisibility(View.GONE);
            icon_entry = (CircularTextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.relativ_Click);
            image_alaram = (ImageView) itemView.findViewById(R.id.image_alaram);
            image_secret=(ImageView)itemView.findViewById(R.id.image_secret);

            // These colors are set once per holder, not per bind, so every row shares the same
            // text and icon colors.
            name_entry.setTextColor(Color.parseColor("#E0E0E0"));
            textdescription.setTextColor(Color.parseColor("#E0E0E0"));
            icon_entry.setStrokeWidth(1);
            icon_entry.setStrokeColor("#ffffff");
            icon_entry.setSolidColor(Color.parseColor("#E0E0E0"));
            relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));


            // handle clicks
            relativeLayout.setOnClickListener(this);
            relativeLayout.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                mDataSet.get(getAdapterPosition()).isSelected();
                // getAdapterPosition gives the row's position at tap time, which can differ from
                // the position it was bound with after items move.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                mDataSet.get(getAdapterPosition()).isSelected();
                return listener.onItemLongClicked(getAdapterPosition());
            }
            // With no listener the long press is still reported as handled, so Android does not
            // follow it with a normal click.
            return true;
        }

        /**
         * This is the callback passed to the adapter's constructor. onItemLongClicked's boolean
         * becomes the long-click's handled result.
         */
        public interface ClickListener {
            void onItemClicked(int position);
            boolean onItemLongClicked(int position);
        }
    }
}
