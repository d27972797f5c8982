/*
 * Keeps the set of selected adapter positions and redraws rows when it changes. toggleSelection
 * flips one position and clearSelection empties the set, and both call notifyItemChanged so bound
 * rows can show their state through isSelected. Subclasses supply the view holders and binding.
 */
package co.quarotia.TeleNotes;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base that keeps which positions are selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Only selected positions are stored, each with the value true; unselected positions are
     * absent rather than kept as false, so size() is the selected count.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    public void toggleSelection(int position) {
        // Deleting instead of storing false keeps that rule: toggling position 3 twice leaves the
        // array empty, and the count goes back to 0.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // The positions are copied before clear(), because afterwards the array no longer knows
        // which rows need redrawing.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Selected positions in ascending order, in a new list.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        // SparseBooleanArray keeps its keys sorted, so reading keyAt for indices 0 up to size-1
        // yields the positions in order; selecting 7 and then 2 gives [2, 7].
        for (int i = 0; i < selectedItems.size(); ++i) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
