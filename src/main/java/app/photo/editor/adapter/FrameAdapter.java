/*
 * Fills a RecyclerView strip with one image cell per drawable id in frames, each inflated from
 * row_photo_thumb, whose root must be an ImageView. Binding stores the row position in the view's
 * tag. The holder's single click listener reads that tag back, so a tap reports the position bound
 * last. The listener field is read at click time, so it may be set after construction; taps before
 * then are dropped.
 */
package app.photo.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;

import java.util.List;

/**
 * The frame strip: a thumbnail per low-resolution frame drawable; a tap tells the listener its
 * position.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    public interface Listener {
        void onFrameSelected(int position);
    }

    public Context context;
    public List<Integer> frames;
    public Listener listener;

    public FrameAdapter(Context context, List<Integer> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        holder.imageView.setImageResource(frames.get(position));
        // Holders are recycled for other rows, so the tag is rewritten on every bind; the click
        // handler depends on it being current.
        holder.imageView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class FrameHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public FrameHolder(View view) {
            super(view);
            // The cast throws ClassCastException if the layout's root view is not an ImageView.
            imageView = (ImageView) view;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFrameSelected((Integer) v.getTag());
                    }
                }
            });
        }
    }
}
