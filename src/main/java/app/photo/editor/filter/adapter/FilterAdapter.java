/*
 * Lists the filter types as text cells, each labelled with its enum name in lower case with the
 * first letter capitalised. The adapter keeps one selected index. A tap first moves that mark
 * through selectPosition, which rebinds only the old and new cells, and then reports the tapped
 * type to the listener. Positions travel from bind to click through the view tag.
 */
package app.photo.editor.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;
import com.seu.magicfilter.filter.helper.MagicFilterType;

import java.util.Locale;

/**
 * The filter strip: one named cell per filter type; the picked one is marked and reported to the
 * listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface Listener {
        void onFilterSelected(MagicFilterType filterType);
    }

    public Context context;
    public MagicFilterType[] filterTypes;
    public Listener listener;
    /**
     * Index into filterTypes of the marked cell; it starts on the first entry.
     */
    public int selected = 0;

    public FilterAdapter(Context context, MagicFilterType[] filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
    }

    /** Marks the filter at this position as the picked one. */
    public void selectPosition(int position) {
        int previous = selected;
        selected = position;
        // Both cells are rebound so the old one loses its selected state; when position equals
        // previous, the same cell is simply notified twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Locale.ROOT keeps the lower-casing the same on every device language. For example, a
        // constant named WARM_TONE becomes "warm_tone" and then "Warm_tone"; underscores are kept.
        String name = filterTypes[position].name().toLowerCase(Locale.ROOT);
        holder.nameView.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
        // The flag is set on every bind, so a recycled cell never keeps the mark of another
        // position.
        holder.nameView.setSelected(position == selected);
        holder.nameView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return filterTypes.length;
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FilterHolder(View view) {
            super(view);
            nameView = (TextView) view;
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // The mark moves before the listener runs, so the strip shows the new choice
                    // even while the listener is still working.
                    selectPosition(position);
                    if (listener != null) {
                        listener.onFilterSelected(filterTypes[position]);
                    }
                }
            });
        }
    }
}
