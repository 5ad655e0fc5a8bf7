/*
 * Shows images in a four-column RecyclerView grid, with an overlay that marks which images are
 * selected. The constructor computes the cell size, and the holders read it when they are created.
 * Each bind loads the thumbnail with Glide, stores the image as the frame's tag and syncs the
 * overlay with the image's selected flag. It also attaches an ImageSelectClickListener, which
 * toggles selection, fills selectedItems and notifies the listener. Slide-in animations follow the
 * same first-reach rule as the folder grid, unless animationsDisabled is set.
 */
package app.gallery.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.gallery.helper.DisplayHelper;
import com.camera.app.gallery.helper.ItemClickListener;
import app.gallery.model.GalleryImage;

import com.mivetec.selfie_camera.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {

    public Context context;
    public ItemClickListener listener;
    /**
     * The constructor never sets selectedItems; it stays null until ImageSelectClickListener
     * creates it on the first selection.
     */
    public ArrayList<GalleryImage> items, selectedItems;
    //flag for multi select
    public boolean multiSelectEnabled, animationsDisabled;

    /**
     * helper for calculating image size
     */
    public DisplayHelper displayHelper;
    public int imageSize, spacing;
    public int lastAnimatedPosition = -1;


    public ImageSelectAdapter(Context context, ArrayList<GalleryImage> items, ItemClickListener listener, boolean multiSelectEnabled) {
        this.context = context;
        this.listener = listener;
        this.multiSelectEnabled = multiSelectEnabled;

        displayHelper = DisplayHelper.getInstance();
        DisplayMetrics metrics = displayHelper.getDisplayMetrics(context);
        spacing = displayHelper.dpToPx(context, 2);
        // On a 1080 px screen with spacing at 6 px, this gives 270 - 12 = 258 px per cell, plus a
        // margin of 6 px on each side.
        imageSize = metrics.widthPixels / 4;
        imageSize = imageSize - (spacing * 2);

        this.items = items;

    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's layout space, so the cell does not change
     * size when it is toggled.
     */
    public void showAlpha(View alphaView, boolean selected) {

        if (selected) {
            alphaView.setVisibility(View.VISIBLE);
        } else {
            alphaView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public ImageSelectAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageSelectAdapter.ImageViewHolder holder, int position) {
        GalleryImage image = items.get(position);
        // Defaults to false; nothing here changes it, so only outside code can turn the animations
        // off.
        if (!animationsDisabled) {

            if (position > lastAnimatedPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                holder.itemView.startAnimation(animation);
                lastAnimatedPosition = position;
            }

            // mark this position as already animated
            int animatePosition = 0;
            // Position 2 is used when there are more than two items, otherwise position 0; binding
            // it sets the marker to it, even downward.
            if (items.size() > 2) {
                animatePosition = 2;
            }
            if (position == animatePosition) {
                lastAnimatedPosition = position;
            }
        }
        // load thumbnail image
        Glide.with(context).load(image.path).placeholder(R.color.white).into(holder.imageView);
        holder.frameView.setTag(image);
        // Recycled holders may still show the previous image's overlay, so it is reset from
        // image.selected on every bind.
        showAlpha(holder.alphaView, image.selected);
        // A new listener is bound to this holder on every bind, so clicks act on the current
        // holder's overlay.
        holder.frameView.setOnClickListener(new ImageSelectClickListener(this, holder));

    }


    @Override
    public void onViewRecycled(ImageSelectAdapter.ImageViewHolder holder) {

        holder.rootView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder pattern for views
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View frameView, rootView, alphaView;

        public ImageViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.frameView = view.findViewById(R.id.frame);
            this.imageView = view.findViewById(R.id.image_view_image_select);
            this.alphaView = view.findViewById(R.id.view_alpha);

            frameView.getLayoutParams().height = imageSize;
            frameView.getLayoutParams().width = imageSize;

            // margins are only set on Lollipop and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The cast assumes the frame sits inside a FrameLayout; any other parent would
                // throw ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameView.getLayoutParams();
                params.setMargins(spacing, spacing, spacing, spacing);
            }
        }
    }
}
