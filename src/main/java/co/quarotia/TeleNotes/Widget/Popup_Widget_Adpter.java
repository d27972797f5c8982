/*
 * Binds a list of User notes into RecyclerView rows inflated from a layout chosen by the caller.
 * Each row shows a name or phone number, a short icon text, and a description that is hidden for
 * secret notes. The text size follows the note's font setting, and a slide animation plays whose
 * direction depends on the scroll direction. Taps and long presses on the row go to the
 * ClickListener with the adapter position, and the list lives in a static field so the static
 * ViewHolder can read it.
 */
package co.quarotia.TeleNotes.Widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.SelectableAdapter;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;

public class Popup_Widget_Adpter extends SelectableAdapter<Popup_Widget_Adpter.ViewHolder> {
    public static boolean isMultiSelect = false;
    int layout = R.layout.activity_view_record;
    /**
     * The position bound last, used to pick the slide direction; -1 makes the first bind count as
     * moving down.
     */
    int lastPosition = -1;
    private DBHandler dbHandler;
    private Context mContext;
    private ViewHolder.ClickListener clickListener;
    /**
     * Static so the static ViewHolder can reach it; each new adapter replaces it for every
     * instance.
     */
    private static ArrayList<User> mDataSet = new ArrayList<>();


    /**
     * This is Constructor
     */
    public Popup_Widget_Adpter(Context context, ArrayList<User> list, int layout, ViewHolder.ClickListener clickListener) {
        // The caller's list is kept by reference, so changes to it appear here after the adapter
        // is notified.
        mDataSet = list;
        mContext = context;
        this.layout = layout;
        this.clickListener = clickListener;
    }


    /**
     * Inflate The Layout
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v, clickListener);
        return viewHolder;
    }

    /**
     * Set All animation and Value On widget
     * With all conditions
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        dbHandler = new DBHandler(mContext);

        Log.e("mDataSet", "" + mDataSet);


        String GetName = mDataSet.get(position).getName();
        // Three cases: a real name shows the name and its first letter; "Unknown" shows the number
        // with "?"; null, empty or "null" shows the number with its first three characters.
        if (GetName != null && !GetName.isEmpty() && !GetName.equals("null") && !GetName.equals("Unknown")) {
            holder.name_entry.setText("" + mDataSet.get(position).getName());

            holder.icon_entry.setText("" + mDataSet.get(position).getName().charAt(0));
            Log.e("NAME", "FOUND");
            Log.e("mDataSet", mDataSet.get(position).getName());
        } else if (GetName != null && !GetName.isEmpty() && !GetName.equals("null") && GetName.equals("Unknown")) {


            holder.name_entry.setText("" + mDataSet.get(position).getNo());
            Log.e("NAME", "Unknown");
            String number = mDataSet.get(position).getNo();
            number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText("?");
        } else {


            holder.name_entry.setText("" + mDataSet.get(position).getNo());
            Log.e("NAME", "EMPTY OR NULL");
            String number = mDataSet.get(position).getNo();
            // The icon shows up to three characters of the number, e.g. "12345" gives "123" and
            // "12" gives "12".
            String prefix = number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText("" + prefix);
        }


        // Runs before the description text is set; a secret note keeps its text, which stays
        // hidden.
        setsecretnote(position, holder);


        // Runs on every bind because recycled rows keep the previous item's sizes.
        setfont(position, holder);

        holder.textdescription.setText(mDataSet.get(position).getDescription());


        Log.e("getNo", mDataSet.get(position).getNo());

        Log.e("getDur", "" + mDataSet.get(position).getDur());

        Log.e("getTime", "" + mDataSet.get(position).getTime());

        Log.e("getDate", "" + mDataSet.get(position).getDate());

        Log.e("getId", "" + mDataSet.get(position).getId());


        Log.e("getType", "" + mDataSet.get(position).getType());


        // Tags hold the bound position so views handled elsewhere can find their item.
        holder.imdelete.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag(position);
        Log.e("Count", "" + getSelectedItemCount());
        Log.e("Selected item", getSelectedItems().toString() + "<--");
        // Moving down, e.g. binding 5 after 4, slides up from the bottom; binding 3 after 5 slides
        // down from the top.
        Animation animation = AnimationUtils.loadAnimation(mContext,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

    }

    @Override
    public void onViewDetachedFromWindow(final ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a running slide so a recycled row does not carry the animation into its next bind.
        holder.itemView.clearAnimation();
    }

    /**
     * Grows a view from nothing to full size about its centre over one second.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Fades a view in from transparent over one second.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }


    /**
     * Font code 0 gives 14 sp, 1 gives 11 sp and 2 gives 20 sp, for both the description and the
     * name. Any other value keeps the sizes the view already had.
     */
    private void setfont(int position, ViewHolder holder) {
        if (mDataSet.get(position).getDefaultfont() == 0) {

            holder.textdescription.setTextSize(14);
            holder.name_entry.setTextSize(14);

        } else if (mDataSet.get(position).getDefaultfont() == 1) {

            holder.textdescription.setTextSize(11);

            holder.name_entry.setTextSize(11);


        } else if (mDataSet.get(position).getDefaultfont() == 2) {

            holder.textdescription.setTextSize(20);

            holder.name_entry.setTextSize(20);


        }

    }

    /**
     * Set image As Per Secret Note
     */
    private void setsecretnote(int position, ViewHolder holder) {
        // Only value 2 marks a secret note: the lock image replaces the description.
        if (mDataSet.get(position).getIssecret() == 2) {

            holder.image_secret.setVisibility(View.VISIBLE);
            holder.textdescription.setVisibility(View.GONE);
        } else {

            holder.image_secret.setVisibility(View.GONE);
            holder.textdescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is for Alaram image handling
     */
    private void setalaramimage(int pos, ViewHolder holder) {
        // Only value 1 shows the alarm image.
        if (mDataSet.get(pos).getISAlaram() == 1) {

            holder.image_alaram.setVisibility(View.VISIBLE);
        } else {

            holder.image_alaram.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * This is ViewHolder Where Items of List Initilize
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout cardView;
        TextView name_entry;
        ImageView imdelete;
        TextView textdescription;
        TextView icon_entry;
        ImageView image_alaram;
        ImageView image_secret;
        LinearLayout relativeLayout;
        private ClickListener listener;

        public ViewHolder(final View itemLayoutView, final ClickListener listener) {
            super(itemLayoutView);
            this.listener = listener;


            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete = (ImageView) itemView.findViewById(R.id.imageView);
            // The delete icon is always hidden in these rows.
            imdelete.setVisibility(View.GONE);
            icon_entry = (TextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.relativ_Click);
            image_alaram = (ImageView) itemView.findViewById(R.id.image_alaram);
            image_secret = (ImageView) itemView.findViewById(R.id.image_secret);

            // Only the relativ_Click area reacts; taps elsewhere in the row do nothing.
            relativeLayout.setOnClickListener(this);
            relativeLayout.setOnLongClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (listener != null) {


                mDataSet.get(getAdapterPosition()).isSelected();
                // Passes the current adapter position, which can differ from the position stored
                // in the tags after items move.
                listener.onItemClicked(getAdapterPosition());

            }
        }


        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {

                mDataSet.get(getAdapterPosition()).isSelected();


                return listener.onItemLongClicked(getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        /**
         * Implemented by the list's host to react to row taps and long presses; the long-press
         * result tells the system whether the press was consumed.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
