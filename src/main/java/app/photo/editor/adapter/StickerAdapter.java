/*
 * Shows each FrameItem's image in a recycled row_photo_thumb ImageView and forwards taps to the
 * ItemSelectListener given at construction. Binding chooses per item how to load the image and
 * stores the item itself in the view tag. The click handler passes that tag on as a plain Object,
 * so listeners must cast it back to FrameItem.
 */
package app.photo.editor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;

import java.util.ArrayList;

import app.photo.editor.model.FrameItem;
import app.photo.editor.util.ItemSelectListener;

/**
 * The sticker strip: a thumbnail per sticker (a drawable id as digits, or a file path); a tap hands
 * the item to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    public Context context;
    public ArrayList<FrameItem> items;
    public ItemSelectListener listener;

    public StickerAdapter(Context context, ArrayList<FrameItem> items, ItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        FrameItem item = items.get(position);
        // A source of digits only is taken as a resource id; for example "2131230851" is parsed to
        // that int and loaded as a drawable. Any other source is decoded as a file path.
        if (TextUtils.isDigitsOnly(item.source)) {
            holder.imageView.setImageResource(Integer.parseInt(item.source));
        } else {
            // decodeFile returns null for a path it cannot read, which leaves the cell empty; the
            // file is decoded at full size on the main thread on every bind.
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(item.source));
        }
        // The tag is reset on each bind because a recycled holder may have shown a different item
        // before.
        holder.imageView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerHolder(View view) {
            super(view);
            imageView = (ImageView) view;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelected(v.getTag());
                    }
                }
            });
        }
    }
}
