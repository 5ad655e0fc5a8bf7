/*
 * Shows the collage background swatches in COLORS as square text tiles in a RecyclerView and
 * reports taps through the callback. onCreateViewHolder builds each tile in code at the
 * collage_item_size dimension. onBindViewHolder styles the tile for its position and sets a click
 * listener that passes on the colour resource id, or 0 for "none".
 */
package app.photo.collage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;

import app.photo.collage.util.ResultCallback;

/**
 * The collage's background colours; a tap hands the colour resource on, 0 for "none".
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {

    /**
     * Index 0 is the 0 sentinel drawn as the "none" tile; every other entry is a colour resource
     * id. getItemCount returns this length, so each position maps to one entry.
     */
    public static final int[] COLORS = {0, R.color.collage_bg_white, R.color.collage_bg_black,
            R.color.collage_bg_pink, R.color.collage_bg_yellow, R.color.collage_bg_green,
            R.color.collage_bg_blue, R.color.collage_bg_purple};

    public final Context context;
    public final ResultCallback callback;

    public BackgroundAdapter(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.collage_item_size);
        TextView view = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Margins are raw pixels, not scaled by screen density.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes sp, so this is 10sp.
        view.setTextSize(10);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Captured as final so the click reports the colour bound to this position.
        final int color = COLORS[position];
        if (color == 0) {
            holder.view.setText(R.string.collage_bg_none);
            holder.view.setBackgroundResource(R.drawable.collage_bg_none);
        } else {
            // Clears the "none" label left on a recycled view that was earlier bound to position
            // 0.
            holder.view.setText(null);
            holder.view.setBackgroundResource(color);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView view;

        public Holder(TextView view) {
            super(view);
            this.view = view;
        }
    }
}
