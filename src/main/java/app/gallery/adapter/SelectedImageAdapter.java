/*
 * Shows the chosen images as a row of square thumbnails, each about a quarter of the screen wide
 * and cropped to fill. Each bind loads the image with Glide and stores it as the frame's tag. The
 * frame's click handler reads that tag and forwards the image to the listener. Every cell also
 * shows its close button.
 */
package app.gallery.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.gallery.helper.DisplayHelper;
import com.camera.app.gallery.helper.ItemClickListener;
import app.gallery.model.GalleryImage;

import com.mivetec.selfie_camera.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

    public Context context;
    public ItemClickListener listener;
    public ArrayList<GalleryImage> images;
    public DisplayHelper displayHelper;

    public int imageSize, spacing;

    public SelectedImageAdapter(Context context, ArrayList<GalleryImage> images, ItemClickListener listener) {
        this.displayHelper = DisplayHelper.getInstance();
        this.context = context;
        this.listener = listener;
        DisplayMetrics metrics = displayHelper.getDisplayMetrics(context);
        spacing = displayHelper.dpToPx(context, 5);
        // Dividing by 4.5 leaves part of the next cell visible: a 1080 px screen gives 240 px,
        // minus 30 px of spacing gives 210 px.
        imageSize = (int) ((float) metrics.widthPixels / (4.5f));
        imageSize = imageSize - (spacing * 2);
        this.images = images;

    }


    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses row_image, a different layout from the grid adapters, which is where the close
        // button comes from.
        return new SelectedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedImageViewHolder holder, int position) {
        GalleryImage image = images.get(position);
        View view = holder.rootView;

        // load thumbnail image
        Glide.with(context).load(image.path).placeholder(R.color.white).into(holder.imageView);
        // The frame's click handler reads this tag, so it is refreshed on every bind for recycled
        // holders.
        holder.frameView.setTag(image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    // ViewHolder pattern for views
    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public FrameLayout frameView;
        public View rootView;

        public View closeButton;

        public SelectedImageViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.frameView = view.findViewById(R.id.frame);
            this.imageView = view.findViewById(R.id.image_view_image_select);
            this.closeButton = view.findViewById(R.id.btnClose);
            frameView.getLayoutParams().height = imageSize;
            frameView.getLayoutParams().width = imageSize;
            // The image view is given the same size as the frame, so the center crop fills the
            // whole cell.
            imageView.getLayoutParams().height = imageSize;
            imageView.getLayoutParams().width = imageSize;

            // The close button is made visible on every cell.
            closeButton.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cast assumes the frame is the row's root and sits directly in the RecyclerView.
            // There is no right margin, so neighbouring cells are separated by a single spacing.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) frameView.getLayoutParams();
            params.setMargins(spacing, spacing, 0, spacing);
            frameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((GalleryImage) v.getTag());
                    }
                }
            });

        }
    }
}
