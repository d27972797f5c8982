/*
 * Binds a list of User entries (name, number, description and flags) into RecyclerView rows and
 * passes row taps to a listener. onCreateViewHolder inflates the chosen layout and builds a
 * ViewHolder that looks up its child views once. onBindViewHolder then fills those views from the
 * entry at that position, calls helpers for the alarm image, the secret-note state and the text
 * size, and starts an entrance animation. The list sits in a static field so the static ViewHolder
 * can read it from its click handlers. Selection state is inherited from SelectableAdapter and
 * only changes the row background here.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.graphics.Color;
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

import co.quarotia.TeleNotes.Globle.CircularTextView;
import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;

public class MultiSelectRecyclerViewAdapter extends
        SelectableAdapter<MultiSelectRecyclerViewAdapter.ViewHolder> {

    /**
     * Static because the static nested ViewHolder reads it in onClick and onLongClick; each
     * constructor call overwrites it, so the most recently built adapter decides what every holder
     * sees.
     */
    private static ArrayList<User> mDataSet = new ArrayList<>();
    public static boolean isMultiSelect = false;
    private DBHandler dbHandler;
    /**
     * Default layout; the constructor replaces it with its layout argument.
     */
    int layout = R.layout.activity_view_record;
    private Context mContext;
    private ViewHolder.ClickListener clickListener;

    /**
     * Position of the last bound row, starting at -1 so the first bind at position 0 counts as
     * moving down the list.
     */
    int lastPosition = -1;
    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show after the adapter is notified.
     */
    public MultiSelectRecyclerViewAdapter(Context mContext, ArrayList<User> dataSet,
                                          int layout, ViewHolder.ClickListener clickListener) {
        mDataSet = dataSet;
        this.mContext = mContext;
        this.layout = layout;
        this.clickListener = clickListener;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent to get layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v, clickListener);
        return vh;
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        dbHandler = new DBHandler(mContext);

        Log.e("mDataSet", "" + mDataSet);
        // Selected rows get a light grey background and the rest are transparent; both branches
        // are needed because holders are reused and would otherwise keep another row's color.
        if (isSelected(position)) {
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            Log.e("Count text", "" + mDataSet.get(position).getDescription());

        } else {
            holder.relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        }


        // Chooses the title and icon text from the name: a real name shows the name and its first
        // letter; the literal "Unknown", which both note screens store when no name is given,
        // shows the number with a "?" icon; null, empty or the text "null" shows the number with
        // up to its first three characters, e.g. "9876543" gives "987" and "12" gives "12".
        String GetName = mDataSet.get(position).getName();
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
            String prefix = number.substring(0, Math.min(3, number.length()));
            holder.icon_entry.setText("" + prefix);

        }
        // The description text is filled after the helpers run even when setsecretnote has hidden
        // it.
        setalaramimage(position, holder);
        setsecretnote(position, holder);
        setfont(position, holder);
        holder.textdescription.setText(mDataSet.get(position).getDescription());
        Log.e("getNo", mDataSet.get(position).getNo());
        Log.e("getDur", mDataSet.get(position).getDur() + "dur");
        Log.e("getTime", "" + mDataSet.get(position).getTime());
        Log.e("getDate", "" + mDataSet.get(position).getDate());
        Log.e("getId", "" + mDataSet.get(position).getId());
        Log.e("getType", "" + mDataSet.get(position).getType());
        Log.e("getDescription", "" + mDataSet.get(position).getDescription());
        holder.imdelete.setTag(position);
        holder.cardView.setTag(position);
        holder.relativeLayout.setTag((position));
        Log.e("Count", "" + getSelectedItemCount());
        Log.e("Selected item", getSelectedItems().toString() + "<--");


        // Picks the animation from the scroll direction: binding 3 then 4 uses up_from_bottom,
        // while binding 2 right after 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom
                : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

        // Styles the round icon on every bind with a white stroke of width 1 and a fill from the
        // theme accent color returned by Globleclass.
        holder.icon_entry.setStrokeWidth(1);
        holder.icon_entry.setStrokeColor("#ffffff");
        int color = Globleclass.getThemeAccentColor(mContext);
        Log.e("color", color + "<");
        holder.icon_entry.setSolidColor(color);


    }

    @Override
    public void onViewDetachedFromWindow(final ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the entrance animation when the row leaves the screen so a recycled view does not
        // resume it when reattached.
        holder.itemView.clearAnimation();
    }

    /**
     * Grows the view from zero to full size around its center over 1000 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f
                ,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Fades the view in from fully transparent over 1000 ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }



    /**
     * Maps the stored font choice to sizes in sp: 0 gives 14 and 14.5, 1 gives 11 and 11.5, 2
     * gives 22 and 22.5; any other value leaves whatever sizes the recycled holder already had.
     */
    private void setfont(int position, ViewHolder holder) {
        if (  mDataSet.get(position).getDefaultfont() == 0) {
            holder.textdescription.setTextSize(14);
            holder.name_entry.setTextSize(14.5f);

        } else if (  mDataSet.get(position).getDefaultfont() == 1) {
            holder.textdescription.setTextSize(11);
            holder.name_entry.setTextSize(11.5f);

        } else if (  mDataSet.get(position).getDefaultfont() == 2) {
            holder.textdescription.setTextSize(22);
            holder.name_entry.setTextSize(22.5f);
        }

    }

    /**
     * A value of 2 shows the secret image in place of the description; any other value shows the
     * description and hides the image.
     */
    private void setsecretnote(int position, ViewHolder holder) {

        if (  mDataSet.get(position).getIssecret() == 2) {
            holder.image_secret.setVisibility(View.VISIBLE);
            holder.textdescription.setVisibility(View.GONE);

        } else {
            holder.image_secret.setVisibility(View.GONE);
            holder.textdescription.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The alarm image shows only when getISAlaram() returns 1.
     */
    private void setalaramimage(int pos, ViewHolder holder) {
        if (  mDataSet.get(pos).getISAlaram() == 1) {
            holder.image_alaram.setVisibility(View.VISIBLE);
        } else {
            holder.image_alaram.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the static list, so it follows whichever list the latest constructor set.
        return mDataSet.size();
    }

    /**
     * Caches a row's child views once per inflated row and turns clicks on the inner LinearLayout
     * into listener calls carrying the adapter position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView name_entry;
        TextView textdescription;
        ImageView imdelete;
        LinearLayout relativeLayout;
        RelativeLayout cardView;
        CircularTextView icon_entry;
        private ClickListener listener;
        ImageView image_alaram;
        ImageView image_secret;

        public ViewHolder(View itemLayoutView, ClickListener listener) {
            super(itemLayoutView);

            this.listener = listener;
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_list);
            name_entry = (TextView) itemView.findViewById(R.id.title);
            textdescription = (TextView) itemView.findViewById(R.id.desc);
            imdelete = (ImageView) itemView.findViewById(R.id.imageView);
            // The delete image is hidden for every row, and onBindViewHolder never shows it.
            imdelete.setVisibility(View.GONE);
            icon_entry = (CircularTextView) itemView.findViewById(R.id.icon_entry);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.relativ_Click);
            image_alaram = (ImageView) itemView.findViewById(R.id.image_alaram);
            image_secret = (ImageView) itemView.findViewById(R.id.image_secret);

            // Only this inner layout gets the listeners, so touches elsewhere in the row are not
            // reported.
            relativeLayout.setOnClickListener(this);
            relativeLayout.setOnLongClickListener(this);
        }


        @Override
        public boolean onLongClick(View v) {
            // Perform action on long click; consumed when no listener is set
            if (listener != null) {
                mDataSet.get(getAdapterPosition()).isSelected();
                // getAdapterPosition gives the row's current position even if items moved since it
                // was bound; the listener's return value decides whether the long press is
                // consumed.
                return listener.onItemLongClicked(getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                mDataSet.get(getAdapterPosition()).isSelected();

                // With no listener set, a tap does nothing.
                listener.onItemClicked(getAdapterPosition());

            }
        }

        /**
         * Implemented by the hosting screen, which gets the adapter position of the touched row.
         */
        public interface ClickListener {

            boolean onItemLongClicked(int position);

            void onItemClicked(int position);
        }


    }


}
