/*
 * Shows each StickerItem of the given list as a square image in a RecyclerView and passes the
 * tapped item to the callback. The list reference is kept, so getItemCount and binding read its
 * current contents. A source made only of digits is treated as a drawable resource id, as
 * CollageTemplates produces; any other source is decoded as an image file on the UI thread while
 * binding.
 */
package app.photo.collage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;

import java.util.ArrayList;

import app.photo.collage.frame.StickerItem;
import app.photo.collage.util.ResultCallback;

/**
 * The stickers of the collage's sticker group; a tap hands the sticker on.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public final Context context;
    public final ArrayList<StickerItem> stickers;
    public final ResultCallback callback;

    public StickerAdapter(Context context, ArrayList<StickerItem> stickers, ResultCallback callback) {
        this.context = context;
        this.stickers = stickers;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.collage_item_size);
        ImageView view = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final StickerItem item = stickers.get(position);
        // For example "42" is shown as resource id 42; a digit string too long for an int makes
        // parseInt throw.
        if (TextUtils.isDigitsOnly(item.source)) {
            holder.view.setImageResource(Integer.parseInt(item.source));
        } else {
            // decodeFile returns null for a file it cannot decode, which leaves the image empty.
            holder.view.setImageBitmap(BitmapFactory.decodeFile(item.source));
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the StickerItem itself, not its source, to the callback.
                callback.onResult(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView view;

        public Holder(ImageView view) {
            super(view);
            this.view = view;
        }
    }
}
